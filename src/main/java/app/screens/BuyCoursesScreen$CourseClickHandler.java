package app.screens;

import com.vallenix.tutorial.activity.BuyCoursesListActivity;

import adapters.BuyCoursesAdapter;

/**
 * Adapter listener of BuyCoursesListActivity; the row click listener reaches the screen through this$0.
 */
public class BuyCoursesScreen$CourseClickHandler implements BuyCoursesAdapter.Listener {
    public final BuyCoursesListActivity this$0;

    public BuyCoursesScreen$CourseClickHandler(BuyCoursesListActivity activity) {
        this.this$0 = activity;
    }
}
