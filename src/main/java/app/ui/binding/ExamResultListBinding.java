package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the exam result list screen views. The root is the rootLayout argument.
 */
public final class ExamResultListBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;
    public final TextView titleView;
    /** The "no data" text; set by the screen after construction. */
    public View emptyView;

    public ExamResultListBinding(RelativeLayout rootLayout, RecyclerView examResultRecyclerView, ToolbarBinding toolbar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.recyclerView = examResultRecyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
