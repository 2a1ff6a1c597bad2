package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the subject list screen views. The root is the rootLayout argument and the toolbar is the
 * plain one.
 */
public final class SubjectListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;

    public SubjectListBinding(RelativeLayout rootLayout, RecyclerView subjectRecyclerView,
                              ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = subjectRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
