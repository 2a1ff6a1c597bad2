/*
 * Receives the current video's details for a LectureFragment and starts the video player with
 * them. The fragment's loading dialog is closed first on every outcome. The player opens only for
 * a successful HTTP response with a body whose status is true; any other reply shows nothing.
 */
package app.exam.ui;

import android.content.Intent;

import com.vallenix.tutorial.activity.VideoPlayerActivity;

import d.x.AppHelper;

import app.api.model.PackageDetailResponse;
import app.network.NetworkException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLinkCallback implements Callback<PackageDetailResponse> {

    public final LectureFragment fragment;

    public VideoLinkCallback(LectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<PackageDetailResponse> call, Response<PackageDetailResponse> response) {
        try {
            fragment.loadingHelper.dialog.dismiss();
        } catch (Exception e) {
            // dismissing the progress dialog may fail; ignored
        }
        // All three checks must pass; a false status or an empty body closes the dialog and does
        // nothing more.
        if (response.isSuccessful() && response.body() != null && response.body().status) {
            AppHelper.logResponse(response.body());

            Intent intent = new Intent(fragment.requireContext(), VideoPlayerActivity.class);
            intent.putExtra("videoUrl", response.body().currentVideoData.video_file);
            intent.putExtra("VideoName", response.body().currentVideoData.video_title);
            // The video id and remaining duration are sent as strings, while OrderId and PackageId
            // come from the fragment's own arguments rather than from the reply.
            intent.putExtra("VideoId", String.valueOf(response.body().currentVideoData.video_id));
            intent.putExtra("OrderId", fragment.getArguments().getString("OrderId"));
            intent.putExtra("PackageId", fragment.getArguments().getString("PackageId"));
            intent.putExtra("RemainingDuration", String.valueOf(response.body().packageDetail.remainingDuration));
            intent.putExtra("IsFromDemoVideo", false);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Call<PackageDetailResponse> call, Throwable t) {
        try {
            fragment.loadingHelper.dialog.dismiss();
        } catch (Exception e) {
            // dismissing the progress dialog may fail; ignored
        }
        // Only NetworkException failures are shown to the user; any other failure just closes the
        // dialog.
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(fragment.requireActivity(), t.getMessage());
        }
    }
}
