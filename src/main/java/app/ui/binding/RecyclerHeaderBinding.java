package app.ui.binding;

import android.view.View;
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
    /** The list under the name the book list callback uses, and its empty state, found by BookListActivity. */
    public final RecyclerView booksList;
    public View emptyText;

    public RecyclerHeaderBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarHomeBinding innerBinding, TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.booksList = recyclerView;
    }
}
