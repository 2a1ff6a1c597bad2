package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Checkout uses the cart and logout toolbar variant.
 */
public final class CheckoutBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarHomeBinding toolbar;

    public CheckoutBinding(RelativeLayout spareLayout, RecyclerView recyclerView, ToolbarHomeBinding toolbar) {
        this.rootLayout = spareLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
