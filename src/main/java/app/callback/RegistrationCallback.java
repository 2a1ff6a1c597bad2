/*
 * Processes the registration response and chooses between OTP verification and a direct return to
 * login. When status is true and errorStatus is 3, it stores the returned userId on
 * RegistrationActivity and builds an OTP dialog that cannot be cancelled. It wires the dialog's
 * close icon to DismissDialogListener and its verify button to OtpVerifyClickListener, which later
 * reads userId and otpDialog from the activity. Any other true status shows the message in an
 * alert that leads to LoginActivity; a false status only shows the message in a toast.
 */
package app.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.RegistrationActivity;

import app.api.model.OtpResponse2;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class RegistrationCallback implements Callback<OtpResponse2> {
    public final RegistrationActivity activity;

    public RegistrationCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<OtpResponse2> call, Response<OtpResponse2> response) {
        // progressDialog must already exist, because both callback paths dismiss it without a
        // check.
        activity.progressDialog.dismiss();
        if (!response.isSuccessful()) return;

        d.x.AppHelper.logRequest(response.body());

        if (response.body() != null) {
            if (response.body().status) {
                // An errorStatus of 3 is the only value that opens the OTP dialog; every other
                // value with a true status goes to the alert branch.
                if (response.body().errorStatus == 3) {
                    // userId must be set before the dialog is wired, because
                    // OtpVerifyClickListener sends it along with the entered code.
                    activity.userId = response.body().data.userId;
                    // The number is read from the registration form so the dialog can show the
                    // number the user entered.
                    String mobileNumber = activity.binding.edtMobileNumber.getText().toString();
                    try {
                        activity.otpDialog = new Dialog(activity);
                        activity.otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Back presses and taps outside the dialog do not close it. Only the close
                        // icon or a verified code dismisses it.
                        activity.otpDialog.setCancelable(false);
                        activity.otpDialog.setContentView(R.layout.dialog_otp_verification);
                        EditText otpInput = activity.otpDialog.findViewById(R.id.edt_otp);
                        ImageView dialogClose = activity.otpDialog.findViewById(R.id.img_close);
                        Button btnVerifyOtp = activity.otpDialog.findViewById(R.id.btn_verify_otp);
                        TextView txtMobileNo = activity.otpDialog.findViewById(R.id.txt_mobile_number);
                        TextView txtMessage = activity.otpDialog.findViewById(R.id.txt_message);
                        ProgressBar progressBar = activity.otpDialog.findViewById(R.id.progressbar_forgot_password);
                        txtMobileNo.setText(mobileNumber);
                        dialogClose.setOnClickListener(new DismissDialogListener(activity));
                        btnVerifyOtp.setOnClickListener(new OtpVerifyClickListener(activity, otpInput, progressBar, txtMessage));
                        // getWindow can return null, so the animation and full-width layout are
                        // applied only when a window exists.
                        if (activity.otpDialog.getWindow() != null) {
                            activity.otpDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            activity.otpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        activity.otpDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(response.body().message).setCancelable(false).setTitle("Registration").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                    builder.create().show();
                }
            } else {
                Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<OtpResponse2> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
