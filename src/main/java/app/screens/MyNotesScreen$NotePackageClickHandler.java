package app.screens;

import adapters.DocumentAdapter;

/**
 * Adapter listener of MyNotesScreen; the row click listener reaches the screen through this$0.
 */
public class MyNotesScreen$NotePackageClickHandler implements DocumentAdapter.Listener {
    public final MyNotesScreen this$0;

    public MyNotesScreen$NotePackageClickHandler(MyNotesScreen screen) {
        this.this$0 = screen;
    }
}
