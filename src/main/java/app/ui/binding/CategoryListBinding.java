package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the category list screen views. The root is the rootLayout argument.
 */
public final class CategoryListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;
    /** The list under the name the book category callback uses. */
    public final RecyclerView categoriesList;

    public CategoryListBinding(RelativeLayout rootLayout, RecyclerView categoryRecyclerView,
                               ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = categoryRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.categoriesList = categoryRecyclerView;
    }
}
