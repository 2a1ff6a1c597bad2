/*
 * Retrofit callback for the requested-video call sent by VideoClickListener: both paths dismiss
 * the progress dialog, then a successful body's message is shown in an OK dialog, and a
 * NetworkException failure is reported through AppHelper.showError.
 */
package app.video.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vallenix.tutorial.requestvideo.activity.RvVideoDetailsActivity;

import app.api.model.RequestedVideoResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class VideoDetailsCallback implements Callback<RequestedVideoResponse> {
    public final RvVideoDetailsActivity activity;

    public VideoDetailsCallback(RvVideoDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Call<RequestedVideoResponse> call, Response<RequestedVideoResponse> response) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // When response.isSuccessful() is false, no message is shown.
        if (response.isSuccessful()) {
            // A successful response with a null body shows nothing beyond dismissing the progress
            // dialog.
            if(response.body() != null){
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so only OK, whose handler cancels it, does.
                builder.setMessage(response.body().message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

    }

    @Override
    public void onFailure(Call<RequestedVideoResponse> call, Throwable t) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // Other throwables end with only the progress dialog dismissed.
        if (t instanceof NetworkException){
            t.printStackTrace();
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
