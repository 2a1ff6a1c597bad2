package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the cart screen root, list and plain toolbar.
 */
public final class CartBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;

    public CartBinding(RelativeLayout spareLayout, RecyclerView cartRecyclerView, ToolbarBinding toolbar) {
        this.rootLayout = spareLayout;
        this.recyclerView = cartRecyclerView;
        this.toolbar = toolbar;
    }
}
