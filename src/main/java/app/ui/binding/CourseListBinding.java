/*
 * Bundles the course list screen's root, list, plain toolbar binding and title into final fields,
 * each set once in the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the course list screen views. The root is the rootLayout argument.
 */
public final class CourseListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;

    public CourseListBinding(RelativeLayout rootLayout, RecyclerView courseRecyclerView,
                             ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        // The course list argument is exposed under the shared name recyclerView, matching the
        // other list bindings.
        this.recyclerView = courseRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
