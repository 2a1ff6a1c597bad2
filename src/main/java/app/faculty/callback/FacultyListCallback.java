/*
 * Retrofit callback that loads the package list for AFPackageListActivity and starts the package,
 * faculty and question flow. A successful response with a true status sets a FacultyPackageAdapter
 * whose listener is a PackageSelectionListener pointing back to this callback. The click listeners
 * later follow that link to reach the activity, its facultyListAdapter field and
 * selectedFacultyId. A false status clears the list, shows the empty view and toasts the message;
 * failures show an error only for NetworkException.
 */
package app.faculty.callback;

import android.view.View;
import android.widget.Toast;

import app.api.model.FacultyPackageListResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import com.vallenix.tutorial.askfaculty.activity.AFPackageListActivity;

import d.x.AppHelper;

import app.faculty.adapter.FacultyPackageAdapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FacultyListCallback implements Callback<FacultyPackageListResponse> {
    public final AFPackageListActivity activity;

    public FacultyListCallback(AFPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<FacultyPackageListResponse> call, Response<FacultyPackageListResponse> response) {
        // The progress helper must exist before the request is sent; null throws before any view
        // changes.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Everything below runs only when response.isSuccessful()
        // is true.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {
                    // Passing this callback lets the later selection dialog and the question
                    // screen launch from this callback's activity.
                    FacultyPackageAdapter adapter = new FacultyPackageAdapter(activity, response.body().data, new PackageSelectionListener(this));
                    activity.binding.recyclerView.setAdapter(adapter);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // Clearing the adapter removes earlier packages so none stay visible behind
                    // the empty view.
                    activity.binding.recyclerView.setAdapter(null);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<FacultyPackageListResponse> call, Throwable error) {
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw new NullPointerException();
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Only NetworkException is logged and shown; other failures just close the progress
        // dialog.
        if (error instanceof NetworkException) {
            error.printStackTrace();
            AppHelper.showError(activity, error.getMessage());
        }
    }

    /**
     * Package listener handed to the package list; the item click builds the faculty dialog through it.
     */
    public static class PackageSelectionListener implements FacultyPackageAdapter.PackageListener {
        /**
         * This is the only state. FacultySelectClickListener reads callback.activity from it, and
         * FacultyClickListener reaches it as owner.callback.activity.
         */
        public final FacultyListCallback callback;

        public PackageSelectionListener(FacultyListCallback callback) {
            this.callback = callback;
        }
    }
}
