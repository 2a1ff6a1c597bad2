/*
 * Shows a five-field enquiry form and posts it to the server. onCreate binds the views, wires the
 * back and submit buttons and builds the API service. send checks each field in order and stops at
 * the first empty one; otherwise it shows the progress dialog and enqueues the request. The reply
 * goes to ContactUsCallback, which is given this activity.
 */
package com.vallenix.tutorial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.callback.ContactUsCallback;
import app.data.request.ContactUsEnquiryRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.text.StringHelper;
import app.ui.binding.EditFormBinding;
import app.ui.binding.ToolbarBinding;

/** Contact us: name, email, subject, mobile and message, sent through ContactUsCallback. */
public class ContactUsActivity extends AppCompatActivity {

    public EditFormBinding binding;
    public ProgressDialogHelper progressDialogHelper;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        binding = new EditFormBinding(findViewById(R.id.root_layout),
                findViewById(R.id.submit_button), findViewById(R.id.first_input),
                findViewById(R.id.second_input), findViewById(R.id.third_input),
                findViewById(R.id.fourth_input), findViewById(R.id.fifth_input),
                ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.innerBinding.titleView.setText("Contact Us");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressDialogHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    /**
     * Checks the inputs first to fifth and returns at the first empty one, so one tap shows at
     * most one error and sends nothing. The error is built from that input's hint: a hint "Email"
     * gives "Please enter Email". The input also takes focus.
     */
    void send() {
        EditText[] inputs = {binding.firstInput, binding.secondInput, binding.thirdInput, binding.fourthInput,
                binding.fifthInput};
        for (EditText input : inputs) {
            if (StringHelper.isTextEmpty(input)) {
                input.setError("Please enter " + input.getHint());
                input.requestFocus();
                return;
            }
        }
        // The dialog is shown before the call is enqueued, and nothing in this class dismisses it.
        progressDialogHelper.show();
        // Each value is trimmed before sending and passed in the same first-to-fifth order as the
        // inputs array.
        apiService.sendContactUsEnquiry(new ContactUsEnquiryRequest(StringHelper.trimmedText(binding.firstInput),
                StringHelper.trimmedText(binding.secondInput), StringHelper.trimmedText(binding.thirdInput),
                StringHelper.trimmedText(binding.fourthInput), StringHelper.trimmedText(binding.fifthInput)))
                .enqueue(new ContactUsCallback(this));
    }
}
