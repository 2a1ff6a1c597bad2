/*
 * Reports the result of saving EditProfileActivity's profile. With status true it shows the server
 * message in a non-cancelable dialog whose OK button closes the dialog and finishes the activity.
 * With status false it only toasts the message and leaves the form open. The progress dialog is
 * dismissed first on every path, including HTTP errors and empty bodies, which then return
 * silently.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.vallenix.tutorial.activity.EditProfileActivity;

import app.api.model.SimpleStatusResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ProfileUpdateCallback implements Callback<SimpleStatusResponse> {

    public final EditProfileActivity activity;

    public ProfileUpdateCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SimpleStatusResponse> call, final Response<SimpleStatusResponse> response) {

        activity.progressDialog.dismiss();

        if (!response.isSuccessful()) {
            return;
        }
        if (response.body() == null) {
            return;
        }
        if (response.body().status) {
            // Because the dialog can't be cancelled, OK is the only way to close it, so a
            // successful save always ends with the screen finishing.
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.body().message)
                    .setCancelable(false)
                    .setTitle("Edit Profile")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                    // Finishing returns the user to whatever screen opened the
                                    // editor.
                                    activity.finish();


                                }
                            });

            alertDialogBuilder.create().show();


        } else
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<SimpleStatusResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        // Other throwables only close the progress dialog.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
