/*
 * Plays a YouTube video named by the intent and, for lecture videos, reports progress to the
 * server. onCreate reads the extras and initializes the player view with this activity as its
 * listener. A successful initialization loads the video and reports it as watched. onResume and
 * onPause bracket each visible stretch, and the elapsed whole seconds are sent on every pause.
 * Demo videos skip both reports.
 */
package com.vallenix.tutorial.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.vallenix.tutorial.R;

import app.api.model.VideoPageDurationResponse;
import app.api.model.VideoStatusResponse;
import app.data.request.VideoPageDurationRequest;
import app.data.request.WatchedVideoRequest;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.VideoPlayerBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a demo video or a lecture video. For a lecture (not IsFromDemoVideo) it reports the video as watched
 * once the player starts, and the seconds spent on the page each time the page is left.
 */
public class VideoPlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /** The key the player is initialized with. */
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";

    public VideoPlayerBinding binding;
    public SessionPrefs session;
    public MainApiService apiService;
    /**
     * All of these are read from extras, and the keys are case sensitive: "videoUrl" starts
     * lowercase while the other keys are capitalized.
     */
    public String videoUrl, videoName, videoId, orderId, packageId;
    public boolean isFromDemoVideo;
    /**
     * The elapsedRealtime value at the latest onResume; onPause measures from it.
     */
    public long shownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        binding = new VideoPlayerBinding(findViewById(R.id.root_layout),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.player_view));
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("VideoName");
        videoId = getIntent().getStringExtra("VideoId");
        orderId = getIntent().getStringExtra("OrderId");
        packageId = getIntent().getStringExtra("PackageId");
        isFromDemoVideo = getIntent().getBooleanExtra("IsFromDemoVideo", false);
        binding.toolbar.titleView.setText(videoName);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        binding.playerView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, it keeps the video it had, and loading again
        // would restart it.
        if (!wasRestored) {
            player.loadVideo(videoUrl);
        }
        // Sent on every successful initialization, so recreating the activity reports the same
        // video again.
        if (!isFromDemoVideo) {
            // The user id comes from the session as a number and is sent as text.
            WatchedVideoRequest request = new WatchedVideoRequest(String.valueOf(session.getUserId()), orderId, packageId, videoId);
            AppHelper.logRequest(request);
            apiService.watchedVideo(request).enqueue(new Callback<VideoStatusResponse>() {
                @Override
                public void onResponse(Call<VideoStatusResponse> call, Response<VideoStatusResponse> response) {
                    AppHelper.logResponse(response.body());
                }

                @Override
                public void onFailure(Call<VideoStatusResponse> call, Throwable throwable) {
                    // the next watch reports it again
                }
            });
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        AppHelper.showError(this, "The video cannot be played: " + result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the measured span is
        // not upset when the user changes the time.
        shownAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFromDemoVideo) {
            // Integer division truncates: 95,400 ms on screen gives "95", and a visit shorter than
            // a second gives "0".
            String seconds = String.valueOf((SystemClock.elapsedRealtime() - shownAt) / 1000);
            // One request is sent per pause, so a page left and reopened three times reports three
            // separate durations.
            VideoPageDurationRequest request = new VideoPageDurationRequest(String.valueOf(session.getUserId()), orderId, packageId, seconds);
            AppHelper.logRequest(request);
            apiService.videoPageDuration(request).enqueue(new Callback<VideoPageDurationResponse>() {
                @Override
                public void onResponse(Call<VideoPageDurationResponse> call, Response<VideoPageDurationResponse> response) {
                    AppHelper.logResponse(response.body());
                }

                @Override
                public void onFailure(Call<VideoPageDurationResponse> call, Throwable throwable) {
                    // this visit's time is lost
                }
            });
        }
    }
}
