/*
 * Holds only a final screen reference fixed at construction, and adds no methods to the Listener.
 */
package app.screens;

import adapters.MyCoursesAdapter;

/**
 * Adapter listener of MyCoursesScreen; the row click listener reaches the screen through its screen field.
 */
public class MyCourseClickHandler implements MyCoursesAdapter.Listener {
    public final MyCoursesScreen screen;

    public MyCourseClickHandler(MyCoursesScreen screen) {
        this.screen = screen;
    }
}
