/*
 * Holds nothing but a final activity reference fixed at construction. It overrides none of the
 * Listener's methods, so the interface supplies every behaviour.
 */
package app.screens;

import com.vallenix.tutorial.activity.BuyCoursesListActivity;

import adapters.BuyCoursesAdapter;

/**
 * Adapter listener of BuyCoursesListActivity; the row click listener reaches the screen through its activity field.
 */
public class BuyCourseClickHandler implements BuyCoursesAdapter.Listener {
    public final BuyCoursesListActivity activity;

    public BuyCourseClickHandler(BuyCoursesListActivity activity) {
        this.activity = activity;
    }
}
