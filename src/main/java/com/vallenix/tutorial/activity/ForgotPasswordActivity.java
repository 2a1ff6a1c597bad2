/*
 * Resets a forgotten password in two steps on one screen. The send-OTP button posts the trimmed
 * login name and hands the reply to ForgotPasswordCallback. The reset button posts userId with the
 * OTP, the new password and its confirmation to ResetPasswordCallback. userId is not assigned in
 * this class; while it is null, String.valueOf sends the text "null".
 */
package com.vallenix.tutorial.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.callback.ForgotPasswordCallback;
import app.callback.ResetPasswordCallback;
import app.data.request.ChangeForgotPasswordRequest;
import app.data.request.ForgotPasswordRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.text.StringHelper;
import app.ui.binding.ForgotPasswordBinding;
import app.ui.binding.ToolbarBinding;

/** Forgot password: an OTP for the login name (ForgotPasswordCallback), then the new password (ResetPasswordCallback). */
public class ForgotPasswordActivity extends AppCompatActivity {

    public ForgotPasswordBinding binding;
    /**
     * Replaced on each showProgress call, so it always points at the most recently shown dialog.
     */
    public Dialog progressDialog;
    /**
     * Boxed, and not assigned anywhere in this class.
     */
    public Integer userId;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        binding = new ForgotPasswordBinding(findViewById(R.id.root_layout),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.username_input),
                findViewById(R.id.send_otp_button), findViewById(R.id.otp_input),
                findViewById(R.id.new_password_input), findViewById(R.id.confirm_password_input),
                findViewById(R.id.reset_button));
        binding.toolbar.titleView.setText("Forgot Password");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        binding.sendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the username is checked for this step. A blank value shows the error and
                // sends nothing.
                if (filled(binding.usernameInput)) {
                    showProgress();
                    apiService.getForgotPassword(new ForgotPasswordRequest(StringHelper.trimmedText(binding.usernameInput)))
                            .enqueue(new ForgotPasswordCallback(ForgotPasswordActivity.this));
                }
            }
        });
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the OTP, new password and confirmation in that order. The two passwords
                // are not compared here; the server receives both.
                if (filled(binding.otpInput, binding.newPasswordInput, binding.confirmPasswordInput)) {
                    showProgress();
                    apiService.changeForgotPassword(new ChangeForgotPasswordRequest(String.valueOf(userId),
                            StringHelper.trimmedText(binding.otpInput), StringHelper.trimmedText(binding.newPasswordInput),
                            StringHelper.trimmedText(binding.confirmPasswordInput)))
                            .enqueue(new ResetPasswordCallback(ForgotPasswordActivity.this));
                }
            }
        });
    }

    /** Whether every input is filled; the first empty one gets an error. */
    boolean filled(EditText... inputs) {
        // Stops at the first empty input, so with several blanks only the first one gets the error
        // and focus.
        for (EditText input : inputs) {
            if (StringHelper.isTextEmpty(input)) {
                input.setError("Please enter " + input.getHint());
                input.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new helper on every call instead of keeping one.
     */
    void showProgress() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        progressDialog = progress.dialog;
    }
}
