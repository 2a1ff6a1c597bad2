package app.screens;

import adapters.StreamAdapter;

/**
 * Adapter listener of the home screen's stream list; the row click listener reaches the screen through this$0.
 */
public class StreamsScreen$StreamClickHandler implements StreamAdapter.Listener {
    public final StreamsScreen this$0;

    public StreamsScreen$StreamClickHandler(StreamsScreen screen) {
        this.this$0 = screen;
    }
}
