/*
 * Handles the reply to the request that sends a reset OTP for ForgotPasswordActivity, working
 * directly on that activity's public fields. A reply with status true reveals the OTP, new
 * password and confirm password inputs and the reset button, disables the username input, hides
 * the send button and stores the returned userId on the activity. A reply with status false shows
 * the server message in a non-cancelable dialog and also in a toast. Every path first dismisses
 * the activity's progressDialog, so that dialog must exist before the request is enqueued.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.ForgotPasswordActivity;

import app.api.model.OtpResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPasswordCallback implements Callback<OtpResponse> {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<OtpResponse> call, final Response<OtpResponse> response) {

        // Dismissed before any check so the spinner closes even for an HTTP error or an empty
        // body; those two cases then return without showing anything.
        activity.progressDialog.dismiss();

        if (!response.isSuccessful()) {
            return;
        }

        if (response.body() == null) {
            return;
        }
        if (response.body().status) {

            d.x.AppHelper.logResponse(response.body());
            activity.binding.otpInput.setVisibility(View.VISIBLE);
            activity.binding.newPasswordInput.setVisibility(View.VISIBLE);
            activity.binding.confirmPasswordInput.setVisibility(View.VISIBLE);
            // Locking the username keeps it matched to the OTP that was just sent.
            activity.binding.usernameInput.setEnabled(false);
            activity.binding.resetButton.setVisibility(View.VISIBLE);
            activity.binding.sendOtpButton.setVisibility(View.GONE);
            // userId is the only value from this reply that is kept after the callback ends; it is
            // stored on the activity.
            activity.userId = response.body().userId;
        } else
        {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.body().message)
                    .setCancelable(false)
                    .setTitle("Forgot Password")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();


                                }
                            });

            alertDialogBuilder.create().show();

            Toast.makeText(activity,response.body().message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<OtpResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        // Only a NetworkException produces a message; any other throwable only closes the progress
        // dialog.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
