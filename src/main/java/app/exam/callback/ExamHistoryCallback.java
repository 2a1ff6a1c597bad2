/*
 * Shows the user's past exam attempts in a vertical list. After the progress dialog is closed, a
 * successful response swaps the empty view for the list. If the data has any items, they are bound
 * to an ExamResultAdapter; otherwise the empty view returns. A body whose success flag is false
 * also shows the empty view, but a failed HTTP status or a null body leaves the views as they
 * were.
 */
package app.exam.callback;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamHistoryActivity;

import d.x.AppHelper;

import app.exam.list.ExamResultAdapter;
import app.api.model.ExamAttemptListResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ExamHistoryCallback implements Callback<ExamAttemptListResponse> {
    public final ExamHistoryActivity activity;

    public ExamHistoryCallback(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExamAttemptListResponse> call, Response<ExamAttemptListResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // The list is made visible before the item count is checked; an empty result
                    // switches back just below.
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    // A null data list would throw here rather than show the empty view.
                    if(response.body().data.size() > 0) {
                        // The holder gives the adapter the host activity on demand, so it can open
                        // details from a row.
                        ExamResultAdapter resultAdapter = new ExamResultAdapter(activity, response.body().data, new ExamDetailsHolder() {
                            @Override
                            public Activity getHostActivity() {
                                return activity;
                            }
                        });
                        activity.binding.recyclerView.setAdapter(resultAdapter);
                    } else {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        activity.binding.recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamAttemptListResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // The stack trace is always logged, while only a NetworkException reaches the user.
        throwable.printStackTrace();
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
