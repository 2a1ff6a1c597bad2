/*
 * Stores only a final activity reference set at construction. The Listener's methods are not
 * overridden here.
 */
package app.screens;

import com.vallenix.tutorial.activity.ParentCourseListActivity;

import adapters.LayerAdapter;

/**
 * Adapter listener of ParentCourseListActivity; the row click listener reaches the screen through its activity field.
 */
public class LayerClickHandler implements LayerAdapter.Listener {
    public final ParentCourseListActivity activity;

    public LayerClickHandler(ParentCourseListActivity activity) {
        this.activity = activity;
    }
}
