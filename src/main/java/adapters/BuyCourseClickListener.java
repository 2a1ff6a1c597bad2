/*
 * Opens the course details screen for one package row of the buy-courses list. BuyCoursesAdapter
 * creates one instance per bound row, holding that row's package and position. On click, the
 * adapter's listener is cast to BuyCourseClickHandler, and the context of its activity builds and
 * starts a CourseDetailsActivity intent carrying the package id and title.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.activity.CourseDetailsActivity;

import app.api.model.PackageFromLayerResponse;
import app.screens.BuyCourseClickHandler;

public class BuyCourseClickListener implements View.OnClickListener {
    public final BuyCoursesAdapter.Listener listener;
    public final PackageFromLayerResponse.PackageItem packageItem;
    public final int position;

    public BuyCourseClickListener(BuyCoursesAdapter.ViewHolder holder, BuyCoursesAdapter.Listener listener, PackageFromLayerResponse.PackageItem packageItem, int position) {
        this.listener = listener;
        this.packageItem = packageItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is the host screen's handler; its activity field supplies the context
        BuyCourseClickHandler handler = (BuyCourseClickHandler) listener;
        Intent intent = new Intent(handler.activity.context, CourseDetailsActivity.class);
        intent.putExtra("packageId", packageItem.packageId);
        intent.putExtra("PackageName", packageItem.packageTitle);
        // IntentType is the string "2" here, while PackageClickListener sends "1" when it opens
        // the same activity from the my-courses list; it is the only extra that differs between
        // the two launches.
        intent.putExtra("IntentType", "2");
        handler.activity.context.startActivity(intent);
    }

}
