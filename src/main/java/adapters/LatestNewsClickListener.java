/*
 * Click handler for a news card that only checks that the adapter's listener is set, casting it to
 * NewsScreen.NewsCallbacks.
 */
package adapters;

import android.view.View;

import app.api.model.NewsListResponse;
import app.callback.NewsScreen;

public class LatestNewsClickListener implements View.OnClickListener {

    public final LatestNewsAdapter.Listener listener;
    public final NewsListResponse.NewsItem news;
    public final int position;

    public LatestNewsClickListener(LatestNewsAdapter.ViewHolder holder, LatestNewsAdapter.Listener listener, NewsListResponse.NewsItem news, int position) {
        this.listener = listener;
        this.news = news;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener only has to be present; the click has no further effect
        if ((NewsScreen.NewsCallbacks) listener == null) {
            throw new NullPointerException();
        }
    }
}
