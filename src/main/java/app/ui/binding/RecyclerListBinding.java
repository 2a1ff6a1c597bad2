/*
 * Holds a RelativeLayout root, a RecyclerView and a nested ToolbarHomeBinding in final fields for
 * direct access from a list screen.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    public final ToolbarHomeBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    public RecyclerListBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarHomeBinding innerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
