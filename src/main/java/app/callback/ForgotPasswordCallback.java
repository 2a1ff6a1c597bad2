package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.ForgotPasswordActivity;

import app.api.model.OtpResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class ForgotPasswordCallback implements f_2<OtpResponse> {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<OtpResponse> call, final c0<OtpResponse> response) {

        if (!response.a()) {
            return;
        }

        activity.progressDialog.dismiss();

        if (response.b == null) {
            return;
        }
        if (response.b.status) {

            d.x.t.s0(response.b);
            activity.binding.otpInput.setVisibility(View.VISIBLE);
            activity.binding.newPasswordInput.setVisibility(View.VISIBLE);
            activity.binding.confirmPasswordInput.setVisibility(View.VISIBLE);
            activity.binding.usernameInput.setEnabled(false);
            activity.binding.resetButton.setVisibility(View.VISIBLE);
            activity.binding.sendOtpButton.setVisibility(View.GONE);
            activity.userId = response.b.userId;
        } else
        {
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

            Toast.makeText(activity,response.b.message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void b(d_2<OtpResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
