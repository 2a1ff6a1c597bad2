package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the cart screen root, list and plain toolbar.
 */
public final class CartBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    /** The rest of the cart screen, found by CartActivity: the empty state and the total with the checkout button. */
    public TextView emptyView, totalText;
    public View bottomBar, checkoutButton;

    public CartBinding(RelativeLayout rootLayout, RecyclerView cartRecyclerView, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = cartRecyclerView;
        this.toolbar = toolbar;
    }
}
