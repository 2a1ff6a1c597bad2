/*
 * Collects the registration form and sends it to the server, loading the branch list first.
 * onCreate shows a progress dialog and starts the branch request, whose BranchListCallback
 * receives this activity. The register button validates the required fields and then sends a
 * RegisterRequest handled by a RegistrationCallback, which is also given this activity. The login
 * link simply closes the screen.
 */
package com.vallenix.tutorial.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import java.util.List;

import app.callback.BranchListCallback;
import app.callback.RegistrationCallback;
import app.data.request.RegisterRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.text.StringHelper;
import app.ui.binding.RegisterBinding;

/** Registration: the branches (BranchListCallback), then register and the OTP dialog (RegistrationCallback). */
public class RegistrationActivity extends AppCompatActivity {

    public RegisterBinding binding;
    /**
     * Always holds the dialog from the most recent showProgress call; each call replaces the
     * reference.
     */
    public Dialog progressDialog;
    public Dialog otpDialog;
    public Integer userId;
    /**
     * While this is null, register sends an empty string as the branch id.
     */
    public Integer selectedBranchId;
    public List<String> branchNames;
    public ArrayAdapter<String> branchAdapter;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        binding = new RegisterBinding(findViewById(R.id.root_layout),
                findViewById(R.id.register_button), findViewById(R.id.first_name_input),
                findViewById(R.id.last_name_input), findViewById(R.id.logo_view),
                findViewById(R.id.form_layout), findViewById(R.id.title_view),
                findViewById(R.id.email_input), findViewById(R.id.password_input),
                findViewById(R.id.edt_mobile_number), findViewById(R.id.rb_internal_student),
                findViewById(R.id.spinner_branch));
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        showProgress();
        apiService.getBranchData().enqueue(new BranchListCallback(this));
        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        findViewById(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh helper on each call and keeps only its dialog, so anything that dismisses it
     * must go through progressDialog.
     */
    void showProgress() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        progressDialog = progress.dialog;
    }

    void register() {
        // The fields are checked in this order, so when several are blank only the first one, for
        // example the first name, gets the error and focus.
        EditText[] required = {binding.firstNameInput, binding.lastNameInput, binding.emailInput,
                binding.edtMobileNumber, binding.passwordInput};
        for (EditText input : required) {
            if (StringHelper.isTextEmpty(input)) {
                // The message reuses the field's hint text, so the hint wording decides the error
                // wording.
                input.setError("Please enter " + input.getHint());
                input.requestFocus();
                return;
            }
        }
        // Shown only after validation passes, so an invalid form never opens a dialog.
        showProgress();
        // Every text field is trimmed, and the radio button becomes "yes" or "no".
        RegisterRequest request = new RegisterRequest(StringHelper.trimmedText(binding.firstNameInput),
                StringHelper.trimmedText(binding.lastNameInput), StringHelper.trimmedText(binding.emailInput),
                StringHelper.trimmedText(binding.passwordInput), StringHelper.trimmedText(binding.edtMobileNumber),
                binding.internalStudentRadio.isChecked() ? "yes" : "no",
                selectedBranchId == null ? "" : String.valueOf(selectedBranchId));
        apiService.register(request).enqueue(new RegistrationCallback(this));
    }
}
