/*
 * Retrofit callback for the package list request of RvPackageListActivity. Both paths first
 * dismiss the progress dialog; a successful body with status true fills the list with a
 * PackageListAdapter and hides the empty view, status false clears the list, shows the empty view
 * and toasts the server's message, and a NetworkException failure is shown through
 * AppHelper.showError.
 */
package app.video.callbacks;

import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.requestvideo.activity.RvPackageListActivity;

import app.api.model.RequestVideoDetailsResponse;
import app.network.NetworkException;
import app.video.adapters.PackageListAdapter;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PackageListCallback  implements Callback<RequestVideoDetailsResponse> {
    public final RvPackageListActivity activity;

    public PackageListCallback(RvPackageListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<RequestVideoDetailsResponse> call, Response<RequestVideoDetailsResponse> response) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // When response.isSuccessful() is false, nothing below runs.
        if (response.isSuccessful()) {
            // A successful response can still carry a null body; then neither the list nor the
            // empty view is changed.
            if(response.body() != null){
                if (response.body().status){
                    // The listener is an empty anonymous PackageListener, as the interface
                    // declares no methods.
                    PackageListAdapter adapter = new PackageListAdapter(
                            activity, response.body().data,
                            new PackageListAdapter.PackageListener() {
                            });
                    activity.binding.recyclerView.setAdapter(adapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                }else {
                    // Removing the adapter drops rows from any earlier load before the empty view
                    // is shown.
                    activity.binding.recyclerView.setAdapter(null);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity,response.body().message,Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    @Override
    public void onFailure(Call<RequestVideoDetailsResponse> call, Throwable t) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // Any other throwable is not reported, so the screen stays as it was.
        if (t instanceof NetworkException){
            t.printStackTrace();
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }

}
