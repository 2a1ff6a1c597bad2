package app.video.callbacks;

import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.requestvideo.activity.RvPackageListActivity;

import app.api.model.RequestVideoDetailsResponse;
import app.network.NetworkException;
import app.video.adapters.PackageListAdapter;
import l.c0;
import l.d_2;
import l.f_2;

/**
 * Drives the package list screen from one response. Every UI change goes through the activity
 * passed in, which is held until the callback is released.
 */
public class PackageListCallback  implements f_2<RequestVideoDetailsResponse> {
    public final RvPackageListActivity activity;

    public PackageListCallback(RvPackageListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(d_2<RequestVideoDetailsResponse> call, c0<RequestVideoDetailsResponse> response) {
        // When response.a() is false, nothing below runs, including the dialog dismissal.
        if (response.a()) {
            try {
                activity.progressHelper.progressDialog.dismiss();
            } catch (Exception e) {
                // the dialog may already be gone
            }
            if(response.b != null){
                // A false status empties the list and shows the server's message in place of rows.
                if (response.b.status){
                    PackageListAdapter mAdapter = new PackageListAdapter(
                            activity, response.b.data,
                            new PackageListAdapter.PackageListener() {
                            });
                    activity.binding.recyclerView.setAdapter(mAdapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                }else {
                    // Clearing the adapter keeps rows from an earlier load from staying behind the
                    // empty view.
                    activity.binding.recyclerView.setAdapter(null);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity,response.b.message,Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    @Override
    public void b(d_2<RequestVideoDetailsResponse> call, Throwable t) {
        try {
            activity.progressHelper.progressDialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // Only NetworkException failures reach the user; other throwables end silently after the
        // dismissal.
        if (t instanceof NetworkException){
            t.printStackTrace();
            d.x.t.D0(activity, t.getMessage());
        }
    }

}
