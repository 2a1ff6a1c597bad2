package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Order list views. The root is the listRootLayout argument.
 */
public final class OrderListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public OrderListBinding(RelativeLayout listRootLayout, RecyclerView orderRecyclerView,
                            TextView titleView) {
        this.rootLayout = listRootLayout;
        this.recyclerView = orderRecyclerView;
        this.titleView = titleView;
    }
}
