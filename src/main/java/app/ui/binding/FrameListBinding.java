package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * FrameLayout root around a single list.
 */
public final class FrameListBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public FrameListBinding(FrameLayout spareLayout, RecyclerView spareRecyclerView) {
        this.rootLayout = spareLayout;
        this.recyclerView = spareRecyclerView;
    }
}
