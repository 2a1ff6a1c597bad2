/*
 * Requests a video when its row image is tapped: it shows the screen's progress dialog, builds a
 * RequestedVideoRequest from the session's user id, the package, batch and layer ids in the
 * screen's extras and this video's id, and sends it asynchronously through the screen's API
 * service, with VideoDetailsCallback handling the answer.
 */
package app.video.adapters;

import android.view.View;

import com.vallenix.tutorial.requestvideo.activity.RvVideoDetailsActivity;

import app.api.model.RequestVideoDetailsResponse;
import app.data.request.RequestedVideoRequest;
import app.video.callbacks.VideoDetailsCallback;

public class VideoClickListener implements View.OnClickListener {

    public final VideoListAdapter.VideoListener listener;
    public final RequestVideoDetailsResponse.LectureVideo videoItem;
    public final int position;

    public VideoClickListener(VideoListAdapter.VideoViewHolder holder, VideoListAdapter.VideoListener listener, RequestVideoDetailsResponse.LectureVideo videoItem, int position) {
        this.listener = listener;
        this.videoItem = videoItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // item views are inflated from the video details screen's context
        RvVideoDetailsActivity activity = (RvVideoDetailsActivity) v.getContext();
        String videoId = String.valueOf(videoItem.videoId);
        activity.progressHelper.show();
        // Every field is sent as a string; a missing extras key becomes "0" because Bundle.getInt
        // defaults to 0.
        RequestedVideoRequest request = new RequestedVideoRequest(String.valueOf(activity.sessionManager.getUserId()),
                String.valueOf(activity.extras.getInt("PackageId")), String.valueOf(activity.extras.getInt("BatchId")),
                String.valueOf(activity.extras.getInt("LayerId")), videoId);
        activity.apiService.addRequestedVideo(request).enqueue(new VideoDetailsCallback(activity));
    }
}
