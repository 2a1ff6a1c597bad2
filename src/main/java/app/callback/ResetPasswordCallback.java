package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.vallenix.tutorial.activity.ForgotPasswordActivity;
import com.vallenix.tutorial.activity.LoginActivity;

import app.api.model.ChangeForgotPasswordResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class ResetPasswordCallback implements f_2<ChangeForgotPasswordResponse> {

    public final ForgotPasswordActivity activity;

    public ResetPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ChangeForgotPasswordResponse> call, final c0<ChangeForgotPasswordResponse> response) {

        if (!response.a()) {
            return;
        }

        activity.progressDialog.dismiss();

        if (response.b == null) {
            return;
        }
        if (response.b.status) {

            d.x.t.s0(response.b);

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.b.message)
                    .setCancelable(false)
                    .setTitle("Forgot Password")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(intent);
                                }
                            });

            final AlertDialog alert = alertDialogBuilder.create();
            alert.show();

        } else {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(response.b.message)
                    .setCancelable(false)
                    .setTitle("Forgot Password")
                    .setPositiveButton("OK",

                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();


                                }
                            });

            final AlertDialog alert = alertDialogBuilder.create();
            alert.show();

            Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void b(d_2<ChangeForgotPasswordResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
