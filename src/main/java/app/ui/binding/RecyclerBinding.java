/*
 * Holds a RelativeLayout root, a RecyclerView and a nested ToolbarHomeBinding in final fields so a
 * list screen can use them directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final ToolbarHomeBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    public RecyclerBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarHomeBinding innerBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
