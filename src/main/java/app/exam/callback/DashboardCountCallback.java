/*
 * Fills the exam dashboard's dropped, finished and total counters from a count response. The views
 * change only when the HTTP status is successful, the body is non-null and its success flag is
 * set. Any other response leaves the counters unchanged. On failure, only a NetworkException is
 * shown to the user, and other errors pass silently.
 */
package app.exam.callback;

import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;

import app.api.model.DropCountResponse;
import app.network.NetworkException;

import d.x.AppHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class DashboardCountCallback implements Callback<DropCountResponse> {
    /**
     * Host screen whose binding holds the three counter views written on success.
     */
    public final ExamDashBoardActivity activity;


    public DashboardCountCallback(ExamDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DropCountResponse> call, Response<DropCountResponse> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // Prefixing each count with an empty string turns it into text for setText,
                    // whatever the count's type.
                    activity.binding.dashboard.counts.dropCount.setText("" + response.body().data.countDrop);
                    activity.binding.dashboard.counts.finishCount.setText("" + response.body().data.countFinish);
                    activity.binding.dashboard.counts.totalCount.setText("" + response.body().data.countTotal);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<DropCountResponse> call, Throwable throwable) {
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
