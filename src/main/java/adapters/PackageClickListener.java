/*
 * Opens CourseDetailsActivity for a tapped my-courses row. The adapter's listener is cast to
 * MyCourseClickHandler, and the context of its screen starts the activity with the package id, the
 * title and an IntentType of "1".
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.activity.CourseDetailsActivity;

import app.api.model.OrderListResponse;
import app.screens.MyCourseClickHandler;

public class PackageClickListener implements View.OnClickListener {
    public final MyCoursesAdapter.Listener listener;
    public final OrderListResponse.OrderItem packageItem;
    public final int position;

    public PackageClickListener(MyCoursesAdapter.ViewHolder holder, MyCoursesAdapter.Listener listener, OrderListResponse.OrderItem packageItem, int position) {
        this.listener = listener;
        this.packageItem = packageItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is the host screen's handler; its screen field supplies the context
        MyCourseClickHandler handler = (MyCourseClickHandler) listener;
        // Only the exact text "Learn Now" opens the course, and any other status makes the tap do
        // nothing. A null status throws NullPointerException because equals is called on it.
        if (packageItem.packageAccessStatus.equals("Learn Now")) {
            Intent intent = new Intent(handler.screen.context, CourseDetailsActivity.class);
            intent.putExtra("packageId", packageItem.packageId);
            intent.putExtra("PackageName", packageItem.package_title);
            intent.putExtra("IntentType", "1");
            handler.screen.context.startActivity(intent);
        }
    }

}
