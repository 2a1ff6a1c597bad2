/*
 * Opens the video details screen when a lecture row is tapped, handing on the package name,
 * package id and batch id from the lecture list screen's extras together with the lecture's layer
 * id.
 */
package app.video.adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.requestvideo.activity.RvLectureListActivity;
import com.vallenix.tutorial.requestvideo.activity.RvVideoDetailsActivity;

import app.api.model.RequestVideoDetailsResponse;
import com.google.gson.Gson;

/**
 * Opens the video details screen for one lecture, passing the lecture's videos as produced by new
 * Gson().toJson.
 */
public class LectureClickListener implements View.OnClickListener {

    public final LectureListAdapter.LectureListener listener;
    public final RequestVideoDetailsResponse.Lecture lecture;
    public final int position;

    public LectureClickListener(LectureListAdapter.LectureViewHolder holder, LectureListAdapter.LectureListener listener, RequestVideoDetailsResponse.Lecture lecture, int position) {
        this.listener = listener;
        this.lecture = lecture;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // item views are inflated from the lecture list screen's context
        RvLectureListActivity activity = (RvLectureListActivity) v.getContext();
        Intent intent = new Intent(activity, RvVideoDetailsActivity.class);
        intent.putExtra("LectureVideo", new Gson().toJson(lecture.lectureVideos));
        // extras must be non-null here; a missing PackageId or BatchId comes through as 0, since
        // Bundle.getInt defaults to 0, and a missing PackageName as null.
        intent.putExtra("PackageName", activity.extras.getString("PackageName"));
        intent.putExtra("PackageId", activity.extras.getInt("PackageId"));
        intent.putExtra("BatchId", activity.extras.getInt("BatchId"));
        intent.putExtra("LayerId", lecture.layerId);
        activity.startActivity(intent);
    }
}
