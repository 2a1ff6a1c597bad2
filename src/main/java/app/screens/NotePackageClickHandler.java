/*
 * Carries one MyNotesScreen reference, fixed at construction, as the listener given to
 * DocumentAdapter; its body declares no methods of its own.
 */
package app.screens;

import adapters.DocumentAdapter;

/**
 * Adapter listener of MyNotesScreen; the row click listener reaches the screen through its screen field.
 */
public class NotePackageClickHandler implements DocumentAdapter.Listener {
    public final MyNotesScreen screen;

    public NotePackageClickHandler(MyNotesScreen screen) {
        this.screen = screen;
    }
}
