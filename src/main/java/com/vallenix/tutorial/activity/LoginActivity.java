/*
 * Signs the user in with the typed login name, the password and details about the device. onCreate
 * hides the toolbar's back button, shows the app name, and links the footer to
 * RegistrationActivity and the forgot-password text to ForgotPasswordActivity. login checks both
 * fields, shows a progress dialog, builds the request and leaves the reply to LoginCallback, which
 * is given this activity.
 */
package com.vallenix.tutorial.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.callback.LoginCallback;
import app.data.request.LoginRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.LoginBinding;
import app.ui.binding.ToolbarBinding;

/** Sign-in with email (or mobile) and password through LoginCallback. */
public class LoginActivity extends AppCompatActivity {

    public LoginBinding binding;
    public SessionPrefs session;
    /**
     * The dialog shown by the latest login attempt; it is replaced on every attempt.
     */
    public Dialog progressDialog;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding = new LoginBinding(findViewById(R.id.root_layout),
                findViewById(R.id.login_button), findViewById(R.id.username_field),
                findViewById(R.id.password_field), findViewById(R.id.username_layout),
                findViewById(R.id.password_layout), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view), findViewById(R.id.footer_view));
        binding.toolbar.backButton.setVisibility(View.GONE);
        binding.toolbar.titleView.setText(R.string.app_name);
        session = new SessionPrefs(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        binding.footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
            }
        });
        findViewById(R.id.txt_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }

    void login() {
        // The username is checked first, so when both fields are empty only it gets an error.
        // These errors don't request focus, unlike the errors on the other forms.
        if (StringHelper.isTextEmpty(binding.usernameField)) {
            binding.usernameField.setError("Please enter your email");
            return;
        }
        if (StringHelper.isTextEmpty(binding.passwordField)) {
            binding.passwordField.setError("Please enter your password");
            return;
        }
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        progressDialog = progress.dialog;
        // IpAddress and FirebaseToken come from the default shared preferences, falling back to a
        // blank value and "0" when missing. The IMEI and Android ID come from SessionPrefs.
        LoginRequest request = new LoginRequest(StringHelper.trimmedText(binding.usernameField),
                StringHelper.trimmedText(binding.passwordField),
                PreferenceManager.getDefaultSharedPreferences(this).getString("IpAddress", ""),
                session.getImei(),
                PreferenceManager.getDefaultSharedPreferences(this).getString("FirebaseToken", "0"),
                session.getAndroidId());
        apiService.login(request).enqueue(new LoginCallback(this));
    }
}
