package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Order list views. The root is the listRootLayout argument.
 */
public final class OrderListBinding {
    public final RelativeLayout rootView;
    public final RecyclerView rvDocuments;
    public final TextView tvNoFound;

    public OrderListBinding(RelativeLayout listRootLayout, RecyclerView orderRecyclerView,
                            TextView titleView) {
        this.rootView = listRootLayout;
        this.rvDocuments = orderRecyclerView;
        this.tvNoFound = titleView;
    }
}
