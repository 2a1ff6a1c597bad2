/*
 * Shows the test maker history as a vertical list, or the empty view when the reply holds no
 * entries or reports failure. Each reply sets the visibility of both views, so exactly one of them
 * is visible afterward. List items get a ResultActionHandler built around this callback.
 */
package app.zalnotra.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraHistoryActivity;

import app.exam.question.ResultsAdapter;
import app.api.model.ZalnoTraHistoryResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Lists the test maker history in {@link ZalnoTraHistoryActivity}, or shows the empty view.
 */
public class ZalnoTraHistoryCallback implements Callback<ZalnoTraHistoryResponse> {

    /**
     * Public, unlike the other callbacks' activity field, so code holding this callback can reach
     * the activity.
     */
    public final ZalnoTraHistoryActivity activity;

    public ZalnoTraHistoryCallback(ZalnoTraHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The progress dialog closes on every reply.
     * Nothing else changes unless response.isSuccessful() holds and response.body() is non-null.
     */
    @Override
    public void onResponse(Call<ZalnoTraHistoryResponse> call, final Response<ZalnoTraHistoryResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // The list is shown first; the empty branch below reverses this when data has
                    // no items.
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    // A vertical layout that is not reversed, set again on every successful reply.
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    if (response.body().data.size() > 0) {
                        // The handler is built around this callback, and it handles actions from
                        // the list items.
                        ResultsAdapter resultsAdapter = new ResultsAdapter(activity, response.body().data, new ResultActionHandler(this));
                        activity.binding.recyclerView.setAdapter(resultsAdapter);
                    } else {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        activity.binding.recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // A false success flag shows the empty view with no toast, unlike the other
                    // callbacks here.
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Prints every throwable, but only a NetworkException goes on to d.x.AppHelper.showError.
     */
    @Override
    public void onFailure(Call<ZalnoTraHistoryResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // The stack trace is printed for every failure type before the network check.
        t.printStackTrace();
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
