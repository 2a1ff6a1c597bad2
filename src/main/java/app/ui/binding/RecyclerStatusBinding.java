/*
 * Holds a list screen's RelativeLayout root, RecyclerView, nested ToolbarBinding and a status
 * TextView in final fields, so the screen can update the list and the status text directly.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerStatusBinding {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView statusText;

    public RecyclerStatusBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding, TextView statusText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.statusText = statusText;
    }
}
