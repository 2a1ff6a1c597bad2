/*
 * Handles the result of the contact-us submission by closing the progress dialog. On a true status
 * it shows the server message in an alert that cannot be cancelled, and its OK button closes
 * ContactUsActivity. A false status or empty body gives no visible feedback, and a
 * NetworkException failure is shown through AppHelper.showError.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vallenix.tutorial.activity.ContactUsActivity;

import app.api.model.StatusResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ContactUsCallback implements Callback<StatusResponse> {
    public final ContactUsActivity activity;

    public ContactUsCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // Dismissal errors are swallowed, so a dialog that is missing or already gone cannot stop
        // the response handling.
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (!response.isSuccessful()) return;

        if (response.body() != null && response.body().status) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // setCancelable(false) forces the user through OK, which is the only path here that
            // finishes the activity.
            builder.setMessage(response.body().message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    activity.finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
