/*
 * Holds no state and no code beyond the nested interface, which adds nothing to
 * LatestNewsAdapter.Listener.
 */
package app.callback;

import adapters.LatestNewsAdapter;

/**
 * Holds the row handler type of the news list; LatestNewsClickListener expects the adapter's
 * listener to be a NewsCallbacks.
 */
public final class NewsScreen {
    public interface NewsCallbacks extends LatestNewsAdapter.Listener {
    }
}
