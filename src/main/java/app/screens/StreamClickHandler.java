/*
 * StreamsScreen.load builds a new one each time it shows the stream list, so each adapter gets a
 * listener bound to that screen.
 */
package app.screens;

import adapters.StreamAdapter;

/**
 * Adapter listener of the home screen's stream list; the row click listener reaches the screen through its screen field.
 */
public class StreamClickHandler implements StreamAdapter.Listener {
    public final StreamsScreen screen;

    public StreamClickHandler(StreamsScreen screen) {
        this.screen = screen;
    }
}
