/*
 * Holds a list screen's RelativeLayout root, a FloatingActionButton, a RecyclerView and a nested
 * ToolbarBinding. Each is a final field set once by the constructor, so callers can wire the
 * button and the list directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabListBinding {
    public final FloatingActionButton addButton;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;

    public FabListBinding(RelativeLayout rootView, FloatingActionButton addButton, RecyclerView recyclerView, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
