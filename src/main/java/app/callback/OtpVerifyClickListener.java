package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.RegistrationActivity;

import app.api.model.ErrorStatusResponse;
import app.api.request.OtpVerificationRequest;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class OtpVerifyClickListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    public final EditText otpInput;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public OtpVerifyClickListener(RegistrationActivity activity, EditText otpInput, ProgressBar progressBar, TextView messageView) {
        this.activity = activity;
        this.otpInput = otpInput;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    public void onClick(View view) {
        if (otpInput.getText().toString().trim().isEmpty()) {
            otpInput.setError("Enter OTP");
            otpInput.requestFocus();
            return;
        }
        try {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(otpInput.getWindowToken(), 0);
        } catch (Exception e) {
        }

        // Block touches while the request runs
        try {
            activity.getWindow().setFlags(16, 16);
        } catch (Exception e2) {
        }
        progressBar.setVisibility(View.VISIBLE);
        OtpVerificationRequest request = new OtpVerificationRequest(String.valueOf(activity.userId), otpInput.getText().toString().trim());
        d_2<ErrorStatusResponse> verifyCall = activity.apiService.verifyOtp(request);
        d.x.t.r0(request);
        verifyCall.R(new f_2<ErrorStatusResponse>() {
            @Override
            public void a(d_2<ErrorStatusResponse> call, c0<ErrorStatusResponse> response) {
                if (!response.a()) return;

                progressBar.setVisibility(View.GONE);
                try {
                    activity.getWindow().clearFlags(16);
                } catch (Exception e) {
                }
                d.x.t.s0(response.b);

                if (response.b != null) {
                    if (response.b.status) {
                        activity.otpDialog.dismiss();
                        
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(response.b.message).setCancelable(false).setTitle("Otp verification").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(response.b.message);
                        Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void b(d_2<ErrorStatusResponse> call, Throwable throwable) {
            	progressBar.setVisibility(View.GONE);
                try {
                    activity.getWindow().clearFlags(16);
                } catch (Exception e) {
                }
                if (throwable instanceof NetworkException) {
                    d.x.t.D0(activity, throwable.getMessage());
                }
            }
        });
    }
}
