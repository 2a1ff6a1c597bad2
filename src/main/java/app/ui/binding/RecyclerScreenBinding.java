/*
 * Holds a RelativeLayout root, a RecyclerView and a nested ToolbarBinding in final fields so a
 * screen can reach its list directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    public RecyclerScreenBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
