/*
 * Turns a tap on a video row of the expandable lecture list into a request for that video's link.
 * It reaches the owning LectureFragment through the adapter's listener and shows the fragment's
 * loading indicator. It then builds a request from the signed-in user id, the fragment's order and
 * package arguments and the video id, and enqueues it with a VideoLinkCallback that receives the
 * reply.
 */
package adapters;

import android.view.View;

import app.exam.ui.LectureFragment;
import app.exam.ui.VideoLinkCallback;
import app.network.ExpandableDataSource;
import app.network.LayerDataSource;
import app.data.request.LearningVideoRequest;
import app.api.model.PackageDetailResponse;

import retrofit2.Call;

public class ChildClickListener implements View.OnClickListener {

    public final int childPosition;
    public final ExpandableAdapter adapter;
    public final ExpandableDataSource.ChildItem item;

    public ChildClickListener(
        ExpandableAdapter adapter,
        ExpandableDataSource.ChildItem item, int childPosition) {

        this.adapter = adapter;
        this.item = item;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be a LectureFragment.LectureListener and the item a
        // LayerDataSource.VideoItem, or these casts throw ClassCastException.
        LectureFragment fragment = ((LectureFragment.LectureListener) adapter.listener).fragment;
        String videoId = String.valueOf(((LayerDataSource.VideoItem) item).videoId);
        // The indicator is shown before the call is enqueued, so it is already visible while the
        // request is in flight.
        fragment.loadingHelper.show();
        // Request the link for the clicked item of the ordered package
        LearningVideoRequest request = new LearningVideoRequest(String.valueOf(fragment.sessionManager.getUserId()),
                fragment.getArguments().getString("OrderId"),
                fragment.getArguments().getString("PackageId"), videoId);
        Call<PackageDetailResponse> call = fragment.apiService.learningVideo(request);
        d.x.AppHelper.logRequest(request);
        call.enqueue(new VideoLinkCallback(fragment));
    }
}
