package app.screens;

import com.vallenix.tutorial.activity.ParentCourseListActivity;

import adapters.LayerAdapter;

/**
 * Adapter listener of ParentCourseListActivity; the row click listener reaches the screen through this$0.
 */
public class LayersScreen$LayerClickHandler implements LayerAdapter.Listener {
    public final ParentCourseListActivity this$0;

    public LayersScreen$LayerClickHandler(ParentCourseListActivity activity) {
        this.this$0 = activity;
    }
}
