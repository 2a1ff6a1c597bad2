/*
 * Holds the video screen's root layout, plain toolbar binding and YouTubePlayerView, each stored
 * once from the constructor argument in the same position.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubePlayerView;

public final class VideoPlayerBinding {
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbar;
    public final YouTubePlayerView playerView;

    public VideoPlayerBinding(RelativeLayout rootLayout, ToolbarBinding toolbar, YouTubePlayerView playerView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }
}
