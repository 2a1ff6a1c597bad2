/*
 * Handles the result of the free video package request for FreeVideoPackageListActivity, whose
 * progress dialog and binding must exist before the call completes. Both outcomes first dismiss
 * the dialog. A successful response then either fills packageList with a PackageAdapter or swaps
 * it for the empty view. Tapping a package opens FreeVideoListActivity with that package's videos
 * serialized to JSON.
 */
package app.fenvenex.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.fenvenex.activity.FreeVideoListActivity;
import com.vallenix.tutorial.fenvenex.activity.FreeVideoPackageListActivity;

import app.api.model.FreeVideoListResponse;
import app.fenvenex.adapter.PackageAdapter;
import app.network.NetworkException;

import com.google.gson.Gson;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fills the package list of {@link FreeVideoPackageListActivity} from the free video response.
 */
public class FreeVideoPackageCallback implements Callback<FreeVideoListResponse> {

    public final FreeVideoPackageListActivity activity;

    public FreeVideoPackageCallback(FreeVideoPackageListActivity activity) {
        this.activity = activity;
    }

    /**
     * With status true, the list shows the packages. With status false, the list is cleared, the
     * empty view shows and the server message is toasted. When response.isSuccessful() is false or the body
     * is null, only the dialog is dismissed.
     */
    @Override
    public void onResponse(Call<FreeVideoListResponse> call, Response<FreeVideoListResponse> response) {

        // Any exception while dismissing, such as from a null dialog, is swallowed so the list is
        // still updated below.
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // ignore failures while dismissing
        }

        if (response.isSuccessful()) {
            FreeVideoListResponse body = response.body();
            if (body != null) {

                if (body.status) {
                    PackageAdapter adapter = new PackageAdapter(activity,
                            body.data,
                            new PackageAdapter.PackageItemListener() {
                                @Override
                                public void onItemClick(FreeVideoListResponse.FreeVideoPackage item) {
                                    Intent intent = new Intent(activity, FreeVideoListActivity.class);
                                    // The package's fenveNex field goes out as a Gson JSON string
                                    // under "FreeVideo" and its title under "PackageTitle", so the
                                    // receiving activity must read those same keys.
                                    intent.putExtra("FreeVideo", new Gson().toJson(item.fenveNex));
                                    intent.putExtra("PackageTitle", item.packageTitle);
                                    activity.startActivity(intent);
                                }
                            });
                    activity.binding.packageList.setAdapter(adapter);
                    activity.binding.packageList.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // Removing the adapter clears rows left over from an earlier successful
                    // response.
                    activity.binding.packageList.setAdapter(null);
                    activity.binding.packageList.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<FreeVideoListResponse> call, Throwable t) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // ignore failures while dismissing
        }

        // Only a NetworkException is logged and its message passed to AppHelper.showError; any
        // other failure just dismisses the dialog.
        if (t instanceof NetworkException) {
            t.printStackTrace();
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
