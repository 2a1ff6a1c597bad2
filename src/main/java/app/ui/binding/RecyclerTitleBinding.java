/*
 * Binds a titled list screen: a RelativeLayout root, a RecyclerView, a nested ToolbarBinding and a
 * title TextView. It has two constructors; only the five-argument one also fills the news screen's
 * extra fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTitleBinding {
    public final ToolbarBinding innerBinding;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;

    public RecyclerTitleBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding, TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
    }

    /** The news screen's names for the list and its empty view. */
    public RecyclerView newsList;
    public View emptyView;

    /**
     * Delegates the four shared fields first, then makes newsList an alias of recyclerView and
     * stores emptyView. Built with the four-argument constructor, both fields stay null.
     */
    public RecyclerTitleBinding(RelativeLayout rootView, RecyclerView recyclerView, ToolbarBinding innerBinding, TextView titleText, View emptyView) {
        this(rootView, recyclerView, innerBinding, titleText);
        this.newsList = recyclerView;
        this.emptyView = emptyView;
    }
}
