package app.screens;

import adapters.MyCoursesAdapter;

/**
 * Adapter listener of MyCoursesScreen; the row click listener reaches the screen through this$0.
 */
public class MyCoursesScreen$CourseClickHandler implements MyCoursesAdapter.Listener {
    public final MyCoursesScreen this$0;

    public MyCoursesScreen$CourseClickHandler(MyCoursesScreen screen) {
        this.this$0 = screen;
    }
}
