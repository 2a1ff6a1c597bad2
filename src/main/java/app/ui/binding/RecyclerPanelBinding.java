/*
 * Holds a RelativeLayout root, a RecyclerView and a nested ToolbarBinding in final fields so a
 * panel can reach its list directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    public RecyclerPanelBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
