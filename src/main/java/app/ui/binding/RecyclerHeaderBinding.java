package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and a nested ToolbarHomeBinding under a relative root. Its fields are final and set
 * once.
 */
public final class RecyclerHeaderBinding {
    public final ToolbarHomeBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    public RecyclerHeaderBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarHomeBinding innerBinding, TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
    }
}
