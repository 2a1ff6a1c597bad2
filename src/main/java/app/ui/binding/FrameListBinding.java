/*
 * Pairs a FrameLayout root with one RecyclerView, exposed as rootView and rvQueWiseList.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameListBinding {
    public final FrameLayout rootView;
    public final RecyclerView rvQueWiseList;

    public FrameListBinding(FrameLayout rootLayout, RecyclerView recyclerView) {
        this.rootView = rootLayout;
        this.rvQueWiseList = recyclerView;
    }
}
