package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.vallenix.tutorial.activity.EditProfileActivity;

import app.api.model.SimpleStatusResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class ProfileUpdateCallback implements f_2<SimpleStatusResponse> {

    public final EditProfileActivity activity;

    public ProfileUpdateCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<SimpleStatusResponse> call, final c0<SimpleStatusResponse> response) {

        if (!response.a()) {
            return;
        }

        activity.progressDialog.dismiss();
        if (response.b == null) {
            return;
        }
        if (response.b.status) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.b.message)
                    .setCancelable(false)
                    .setTitle("Edit Profile")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                    activity.finish();


                                }
                            });

            final AlertDialog alert = alertDialogBuilder.create();
            alert.show();


        } else
            Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(d_2<SimpleStatusResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
