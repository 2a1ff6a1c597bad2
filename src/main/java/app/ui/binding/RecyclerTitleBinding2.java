/*
 * Binds a titled list screen: a RelativeLayout root, a RecyclerView, a nested ToolbarBinding and a
 * title TextView. The constructor also stores the list a second time as bookList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTitleBinding2 {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;
    /** The list under the name the my-books callback uses, and its empty state, found by MyBooksListActivity. */
    public final RecyclerView bookList;
    /**
     * emptyView is not final and the constructor does not set it, so it is null until outside code
     * assigns it.
     */
    public View emptyView;

    public RecyclerTitleBinding2(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding, TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
        this.bookList = recyclerView;
    }
}
