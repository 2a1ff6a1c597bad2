/*
 * Opens the lecture list screen when a package row is tapped, passing the package's lectures as
 * Gson JSON under LectureList together with its title, package id and batch id.
 */
package app.video.adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.requestvideo.activity.RvLectureListActivity;
import com.vallenix.tutorial.requestvideo.activity.RvPackageListActivity;

import app.api.model.RequestVideoDetailsResponse;
import com.google.gson.Gson;

public class PackageClickListener implements View.OnClickListener {

    public final PackageListAdapter.PackageListener listener;
    public final RequestVideoDetailsResponse.CourseItem packageItem;
    public final int position;

    public PackageClickListener(PackageListAdapter.PackageViewHolder holder, PackageListAdapter.PackageListener listener, RequestVideoDetailsResponse.CourseItem packageItem, int position) {
        this.listener = listener;
        this.packageItem = packageItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // item views are inflated from the package list screen's context
        RvPackageListActivity activity = (RvPackageListActivity) v.getContext();
        Intent intent = new Intent(activity, RvLectureListActivity.class);
        // The lecture list travels as one JSON string, so the receiving screen must parse it back
        // with a matching type.
        intent.putExtra("LectureList", new Gson().toJson(packageItem.lectures));
        intent.putExtra("PackageName", packageItem.packageTitle);
        intent.putExtra("PackageId", packageItem.packageId);
        intent.putExtra("BatchId", packageItem.batchId);
        // startActivity is called on the list activity itself, taken from the clicked view's
        // context.
        activity.startActivity(intent);
    }
}
