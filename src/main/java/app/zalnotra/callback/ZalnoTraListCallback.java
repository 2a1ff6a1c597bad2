/*
 * Handles the reply to a test maker request on the list screen. On success it calls loadTestMakers
 * so the list reloads; on a false flag it shows the server message.
 */
package app.zalnotra.callback;

import android.widget.Toast;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;

import app.api.model.SubmitZalnoTraResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reloads the list of {@link ZalnoTraListActivity} when the request succeeds.
 */
public class ZalnoTraListCallback implements Callback<SubmitZalnoTraResponse> {

    private final ZalnoTraListActivity activity;

    public ZalnoTraListCallback(ZalnoTraListActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog closes on every reply. Only a successful, non-null body with success true
     * triggers the reload.
     */
    @Override
    public void onResponse(Call<SubmitZalnoTraResponse> call, final Response<SubmitZalnoTraResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // The list is reloaded through the activity, not updated from this reply's
                    // body.
                    activity.loadTestMakers();
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Only a NetworkException is passed to d.x.AppHelper.showError with its message.
     */
    @Override
    public void onFailure(Call<SubmitZalnoTraResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Other throwables only close the dialog.
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
