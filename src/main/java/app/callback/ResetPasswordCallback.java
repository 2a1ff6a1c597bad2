/*
 * Handles the reply to the password reset sent from ForgotPasswordActivity. With status true it
 * logs the body and shows the server message in a non-cancelable dialog whose OK button opens
 * LoginActivity with FLAG_ACTIVITY_CLEAR_TOP. With status false it shows the message both in a
 * dialog that only closes itself and in a toast, leaving the form unchanged. HTTP errors and empty
 * bodies only dismiss the progress dialog.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.vallenix.tutorial.activity.ForgotPasswordActivity;
import com.vallenix.tutorial.activity.LoginActivity;

import app.api.model.ChangeForgotPasswordResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ResetPasswordCallback implements Callback<ChangeForgotPasswordResponse> {

    public final ForgotPasswordActivity activity;

    public ResetPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChangeForgotPasswordResponse> call, final Response<ChangeForgotPasswordResponse> response) {

        activity.progressDialog.dismiss();

        if (!response.isSuccessful()) {
            return;
        }

        if (response.body() == null) {
            return;
        }
        if (response.body().status) {

            // The body is logged only on success.
            d.x.AppHelper.logResponse(response.body());

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.body().message)
                    .setCancelable(false)
                    .setTitle("Forgot Password")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    // With CLEAR_TOP, if a LoginActivity already exists in this
                                    // task, the activities above it, including this one, are
                                    // finished. Otherwise a new LoginActivity is started on top.
                                    // This activity is not finished explicitly.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(intent);
                                }
                            });

            alertDialogBuilder.create().show();

        } else {
            // This dialog has the same title and also can't be cancelled, but its OK button only
            // closes it, so the user stays on the reset form.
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

            // The same message is also shown in a toast alongside the dialog.
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<ChangeForgotPasswordResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        // Only a NetworkException produces a message; other failures only close the progress
        // dialog.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
