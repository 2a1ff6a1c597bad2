/*
 * Loads the signed-in user's profile into an edit form and sends the edited values back. onCreate
 * shows a progress dialog, requests the profile with the user id from SessionPrefs and hands this
 * activity to ProfileLoadCallback. The country, state and branch selections and the name lists and
 * adapters are read or held here, but no code in this class assigns them. pickBirthdate keeps
 * formattedBirthdate in dd-MM-yyyy form. save checks four required inputs, then sends every field
 * to ProfileUpdateCallback, with empty strings for anything not chosen.
 */
package com.vallenix.tutorial.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.callback.ProfileLoadCallback;
import app.callback.ProfileUpdateCallback;
import app.data.request.EditProfileRequest;
import app.data.request.OrderRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.EditProfileBinding;
import app.ui.binding.ToolbarBinding;

/**
 * Edit profile: loads the profile (ProfileLoadCallback, which loads the countries, states and
 * branches) and saves it (ProfileUpdateCallback).
 */
public class EditProfileActivity extends AppCompatActivity {

    public EditProfileBinding binding;
    /**
     * The one dialog from the helper built in onCreate; save shows it again instead of making a
     * new one.
     */
    public Dialog progressDialog;
    /**
     * Set to true when save shows the dialog; nothing in this class resets it or reads it.
     */
    public boolean progressShown;
    public MainApiService api;
    public SessionPrefs session;
    /**
     * Neither field is read or written in this class.
     */
    public int profileStateId, profileCountryId;
    /**
     * Boxed so that null can mean nothing chosen; save sends null as an empty string.
     */
    public Integer selectedCountryId, selectedStateId;
    public String selectedBranchId;
    /**
     * When set by the picker, always zero-padded dd-MM-yyyy, for example 05-03-2001. Null means no
     * date has been set.
     */
    public String formattedBirthdate;
    public List<String> countryNames, stateNames, branchNames;
    public ArrayAdapter<String> countryAdapter, stateAdapter, branchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        binding = new EditProfileBinding(findViewById(R.id.root_layout),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.first_name_input),
                findViewById(R.id.last_name_input), findViewById(R.id.email_input),
                findViewById(R.id.mobile_input), findViewById(R.id.birthdate_input),
                findViewById(R.id.student_type_group), findViewById(R.id.internal_student_radio),
                findViewById(R.id.external_student_radio), findViewById(R.id.branch_spinner),
                findViewById(R.id.address_input), findViewById(R.id.country_spinner),
                findViewById(R.id.state_spinner), findViewById(R.id.city_input),
                findViewById(R.id.pincode_input), findViewById(R.id.save_button));
        binding.toolbar.titleView.setText("Edit Profile");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        api = MainApiClient.getRetrofit(this).create(MainApiService.class);
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        progressDialog = progress.dialog;
        api.getProfile(new OrderRequest(String.valueOf(session.getUserId()))).enqueue(new ProfileLoadCallback(this));
        binding.birthdateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthdate();
            }
        });
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /** A date picker on the shown birthdate (dd-MM-yyyy), or on today when there is none. */
    void pickBirthdate() {
        // Starts from today and moves to the stored date if there is one.
        Calendar calendar = Calendar.getInstance();
        if (formattedBirthdate != null) {
            // "05-03-2001" splits into day 5, month 3 and year 2001. The month is lowered to 2
            // because Calendar counts months from 0.
            String[] parts = formattedBirthdate.split("-");
            calendar.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker also gives a 0-based month, so +1 restores it: day 5, month 2, year
                // 2001 formats to "05-03-2001". Locale.US keeps the digits ASCII on any device
                // locale.
                formattedBirthdate = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year);
                binding.birthdateInput.setText(formattedBirthdate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void save() {
        // Only the two names, email and mobile are required. Birthdate, address, country, state,
        // city, pincode and branch may be blank.
        EditText[] required = {binding.firstNameInput, binding.lastNameInput, binding.emailInput, binding.mobileInput};
        for (EditText input : required) {
            if (StringHelper.isTextEmpty(input)) {
                input.setError("Please enter " + input.getHint());
                input.requestFocus();
                return;
            }
        }
        progressShown = true;
        // Reuses the dialog from the profile load; nothing in this class dismisses it.
        progressDialog.show();
        // The student type is "yes" only when the internal radio is checked, so it is "no" even
        // when neither radio is checked.
        api.editProfile(new EditProfileRequest(String.valueOf(session.getUserId()),
                StringHelper.trimmedText(binding.firstNameInput), StringHelper.trimmedText(binding.lastNameInput),
                StringHelper.trimmedText(binding.emailInput), StringHelper.trimmedText(binding.mobileInput),
                formattedBirthdate == null ? "" : formattedBirthdate, StringHelper.trimmedText(binding.addressInput),
                selectedCountryId == null ? "" : String.valueOf(selectedCountryId),
                selectedStateId == null ? "" : String.valueOf(selectedStateId),
                StringHelper.trimmedText(binding.cityInput), StringHelper.trimmedText(binding.pincodeInput),
                binding.internalStudentRadio.isChecked() ? "yes" : "no",
                selectedBranchId == null ? "" : selectedBranchId)).enqueue(new ProfileUpdateCallback(this));
    }
}
