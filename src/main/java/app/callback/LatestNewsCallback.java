/*
 * Fills LatestNewsActivity's news list from a news list reply. With status true it sets a new
 * LatestNewsAdapter over the returned data and shows the list in place of the empty view. With
 * status false it clears the adapter, shows the empty view and toasts the server message. Both
 * paths first dismiss the activity's progress dialog inside a try, because it may already be
 * closed.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LatestNewsActivity;

import adapters.LatestNewsAdapter;
import app.api.model.NewsListResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LatestNewsCallback  implements Callback<NewsListResponse> {

    public final LatestNewsActivity activity;

    public LatestNewsCallback(LatestNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<NewsListResponse> call, final Response<NewsListResponse> response) {

        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }

        if (!response.isSuccessful()) {
            return;
        }

        if (response.body() == null) {
            return;
        }
        if (response.body().status) {
            // A fresh adapter is built for every successful reply, so a repeated load replaces the
            // list outright.
            activity.binding.newsList.setAdapter(new LatestNewsAdapter(activity, response.body().data, new NewsScreen.NewsCallbacks() {

            }));
            activity.binding.newsList.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        } else {
            // A null adapter drops rows from an earlier successful load so none remain behind the
            // empty view.
            activity.binding.newsList.setAdapter(null);
            activity.binding.newsList.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<NewsListResponse> call, Throwable throwable) {
        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }
        if (throwable instanceof NetworkException) {
            // Only network failures are reported; the stack trace is printed before the message is
            // shown.
            throwable.printStackTrace();
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
