package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the exam list screen views. The root is the rootLayout argument.
 */
public final class ExamListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;
    /** The "no data" text; set by the screen after construction. */
    public View emptyView;

    public ExamListBinding(RelativeLayout rootLayout, RecyclerView examRecyclerView,
                           ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = examRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
