// Stand-in for the YouTube Android Player API: a plain box showing only its background; its player just records the video id it was given (not the real library; only the members the app calls)
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class YouTubePlayerView extends ViewGroup implements YouTubePlayer.Provider {

    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Succeeds at once, handing the listener this view's player. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Calls back before returning, ignoring developerKey and never failing; the real view
        // binds to the YouTube service and answers later.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
            }
        }, false);
    }

    /** The id last loaded through this view's player, or null (lets the screen show which video plays). */
    public String getVideoId() {
        return videoId;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
