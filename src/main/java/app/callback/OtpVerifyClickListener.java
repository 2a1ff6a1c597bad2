/*
 * Handles the verify button in the OTP dialog. It checks that a code was typed, sends the code
 * with the activity's userId to the otpVerification endpoint, and acts on the result. While the
 * request runs, the window ignores touches and the progress bar is visible; both callback paths
 * undo this first, so the screen does not stay locked after a response or failure. A true status
 * closes the OTP dialog and, through an alert, opens LoginActivity. A false status keeps the
 * dialog open and shows the server message inline and in a toast.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.RegistrationActivity;

import app.api.model.ErrorStatusResponse;
import app.data.request.OtpVerificationRequest;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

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
        // Input made only of whitespace counts as empty; the field shows an error and no request
        // is sent.
        if (otpInput.getText().toString().trim().isEmpty()) {
            otpInput.setError("Enter OTP");
            otpInput.requestFocus();
            return;
        }
        // Hiding the keyboard is best effort; any failure is ignored and verification still goes
        // ahead.
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(otpInput.getWindowToken(), 0);
        } catch (Exception e) {
        }

        // Block touches while the request runs
        try {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
        }
        progressBar.setVisibility(View.VISIBLE);
        // The trimmed code is sent, which matches the emptiness check above. userId is converted
        // with String.valueOf.
        OtpVerificationRequest request = new OtpVerificationRequest(String.valueOf(activity.userId), otpInput.getText().toString().trim());
        Call<ErrorStatusResponse> verifyCall = activity.apiService.otpVerification(request);
        d.x.AppHelper.logRequest(request);
        verifyCall.enqueue(new Callback<ErrorStatusResponse>() {
            @Override
            public void onResponse(Call<ErrorStatusResponse> call, Response<ErrorStatusResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                }
                // A non-2xx response returns here without any message, after the progress bar and
                // touch lock have already been undone.
                if (!response.isSuccessful()) return;

                d.x.AppHelper.logResponse(response.body());

                if (response.body() != null) {
                    if (response.body().status) {
                        // The OTP dialog closes before the alert opens, so the alert is the only
                        // dialog left on screen.
                        activity.otpDialog.dismiss();
                        
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(response.body().message).setCancelable(false).setTitle("Otp verification").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                // finish() removes the registration screen. CLEAR_TOP clears any
                                // activities above an existing LoginActivity instance.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        });
                        builder.create().show();
                    } else {
                        // The message view stays hidden until the first rejected code. The dialog
                        // stays open so the user can try again.
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(response.body().message);
                        Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ErrorStatusResponse> call, Throwable throwable) {
            	progressBar.setVisibility(View.GONE);
                try {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } catch (Exception e) {
                }
                if (throwable instanceof NetworkException) {
                    d.x.AppHelper.showError(activity, throwable.getMessage());
                }
            }
        });
    }
}
