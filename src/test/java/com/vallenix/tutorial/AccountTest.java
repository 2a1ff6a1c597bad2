package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.EditProfileActivity;
import com.vallenix.tutorial.activity.ForgotPasswordActivity;
import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.RegistrationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Registering with an OTP, resetting a forgotten password, editing the profile, signing out. */
public class AccountTest extends AppTestBase {

    /**
     * Registration stores the user as unverified and opens the OTP dialog. Spinner position 2,
     * chosen in fillRegistration, is saved as branch_id 2.
     */
    @Test
    public void registerVerifyOtpThenSignIn() {
        RegistrationActivity registration = openRegistration();
        fillRegistration(registration);
        click(registration.binding.registerButton);
        waitFor(() -> registration.otpDialog != null && registration.otpDialog.isShowing());
        JsonObject user = user("ravi@example.com");
        assertEquals("0", user.get("is_mobile_otp_verified").getAsString());
        assertEquals(2, user.get("branch_id").getAsInt());
        ((EditText) registration.otpDialog.findViewById(R.id.edt_otp)).setText(user.get("mobile_otp").getAsString());
        click(registration.otpDialog.findViewById(R.id.btn_verify_otp));
        // This taps OK on the success dialog, after which registration starts LoginActivity.
        confirm();
        assertEquals(LoginActivity.class.getName(), waitForStarted(registration).getComponent().getClassName());
        assertEquals("1", user.get("is_mobile_otp_verified").getAsString());
        assertEquals(MenuActivity.class.getName(), signIn("ravi@example.com", "ravi-pass").getComponent().getClassName());
    }

    @Test
    public void wrongOtpIsRefusedAndEmptyFieldIsNotSent() {
        RegistrationActivity registration = openRegistration();
        fillRegistration(registration);
        registration.binding.passwordInput.setText("  ");
        click(registration.binding.registerButton);
        assertNotNull(registration.binding.passwordInput.getError());
        assertNull(user("ravi@example.com"));
        registration.binding.passwordInput.setText("ravi-pass");
        click(registration.binding.registerButton);
        waitFor(() -> registration.otpDialog != null && registration.otpDialog.isShowing());
        String otp = user("ravi@example.com").get("mobile_otp").getAsString();
        ((EditText) registration.otpDialog.findViewById(R.id.edt_otp)).setText(otp.equals("1234") ? "4321" : "1234");
        click(registration.otpDialog.findViewById(R.id.btn_verify_otp));
        TextView message = registration.otpDialog.findViewById(R.id.txt_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Invalid OTP", message.getText().toString());
        assertEquals("0", user("ravi@example.com").get("is_mobile_otp_verified").getAsString());
        // The user is still unverified, so sign-in is refused with a toast.
        signIn("ravi@example.com", "ravi-pass");
        assertEquals("Please verify your mobile number first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetForgottenPasswordThenSignInWithTheNewOne() {
        ForgotPasswordActivity forgot = openForgotPassword();
        forgot.binding.usernameInput.setText("asha@example.com");
        click(forgot.binding.sendOtpButton);
        waitFor(() -> forgot.binding.resetButton.getVisibility() == View.VISIBLE);
        assertEquals(Integer.valueOf(1), forgot.userId);
        forgot.binding.otpInput.setText(user("asha@example.com").get("reset_otp").getAsString());
        forgot.binding.newPasswordInput.setText("fresh456");
        forgot.binding.confirmPasswordInput.setText("fresh456");
        click(forgot.binding.resetButton);
        confirm();
        assertEquals(LoginActivity.class.getName(), waitForStarted(forgot).getComponent().getClassName());
        assertEquals(MenuActivity.class.getName(), signIn("asha@example.com", "fresh456").getComponent().getClassName());
        // signIn returns null because the refused old password starts no screen and only shows a
        // toast.
        assertNull(signIn("asha@example.com", "secret123"));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownEmailGetsNoOtp() {
        ForgotPasswordActivity forgot = openForgotPassword();
        forgot.binding.usernameInput.setText("nobody@example.com");
        click(forgot.binding.sendOtpButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No account is registered with this email or mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, forgot.binding.otpInput.getVisibility());
        assertNull(forgot.userId);
    }

    @Test
    public void editProfileSavesWhatGetProfileReturnsNext() {
        EditProfileActivity profile = fromMenu(R.id.nav_edit_profile);
        waitFor(() -> profile.stateAdapter != null && profile.branchAdapter != null && !profile.progressDialog.isShowing());
        assertEquals("Asha", profile.binding.firstNameInput.getText().toString());
        assertEquals("15-01-2000", profile.binding.birthdateInput.getText().toString());
        assertEquals("Maharashtra", profile.binding.stateSpinner.getSelectedItem());
        assertEquals("Pune", profile.binding.branchSpinner.getSelectedItem());
        profile.binding.firstNameInput.setText("Asha K");
        profile.binding.cityInput.setText("Bengaluru");
        profile.binding.stateSpinner.setSelection(2);
        profile.binding.branchSpinner.setSelection(3);
        profile.binding.internalStudentRadio.setChecked(true);
        // Spinner selections are delivered through posted work, so the looper runs before saving.
        idleFor(100);
        click(profile.binding.saveButton);
        confirm();
        assertTrue(profile.isFinishing());

        // A new screen loads the profile from the backend again, which proves the save went
        // through.
        EditProfileActivity again = open(new Intent(profile, EditProfileActivity.class));
        waitFor(() -> again.stateAdapter != null && again.branchAdapter != null && !again.progressDialog.isShowing());
        assertEquals("Asha K", again.binding.firstNameInput.getText().toString());
        assertEquals("Bengaluru", again.binding.cityInput.getText().toString());
        assertEquals("Karnataka", again.binding.stateSpinner.getSelectedItem());
        assertEquals("Bengaluru", again.binding.branchSpinner.getSelectedItem());
        assertTrue(again.binding.internalStudentRadio.isChecked());
        assertEquals("2000-01-15", user("asha@example.com").get("birthdate").getAsString());
    }

    @Test
    public void signOutClearsSessionAndNextStartGoesToLogin() {
        backend.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("is_login", "1");
        MenuActivity menu = home();
        click(menu.binding.toolbar.logoutIcon);
        assertEquals(LoginActivity.class.getName(), waitForStarted(menu).getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(menu);
        assertFalse(prefs.getBoolean("IsLogin", true));
        assertEquals(0, prefs.getInt("user_id", -1));
        assertEquals("0", user("asha@example.com").get("is_login").getAsString());
        // After the launcher's delay, the launcher goes to LoginActivity because the session was
        // cleared.
        android.app.Activity splash = launch();
        idleFor(1000);
        assertEquals(LoginActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void serverErrorStatusClosesTheRegistrationSpinners() throws IOException {
        RegistrationActivity registration = openRegistration();
        fillRegistration(registration);
        click(registration.binding.registerButton);
        waitFor(() -> registration.otpDialog != null && registration.otpDialog.isShowing());
        RegistrationActivity second = openRegistration();
        fillRegistration(second);
        serverAnswers(503);

        ((EditText) registration.otpDialog.findViewById(R.id.edt_otp)).setText("1234");
        click(registration.otpDialog.findViewById(R.id.btn_verify_otp));
        ProgressBar otpProgress = registration.otpDialog.findViewById(R.id.progressbar_forgot_password);
        waitFor(() -> otpProgress.getVisibility() == View.GONE);
        // A zero result means FLAG_NOT_TOUCHABLE was cleared and the screen takes touches again.
        assertEquals(0, registration.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        click(second.binding.registerButton);
        waitFor(() -> !second.progressDialog.isShowing());
        RegistrationActivity third = open(new Intent(registration, RegistrationActivity.class));
        waitFor(() -> !third.progressDialog.isShowing());
    }

    @Test
    public void serverErrorStatusClosesTheAccountSpinners() throws IOException {
        ForgotPasswordActivity reset = openForgotPassword();
        reset.binding.usernameInput.setText("asha@example.com");
        click(reset.binding.sendOtpButton);
        waitFor(() -> reset.binding.resetButton.getVisibility() == View.VISIBLE);
        reset.binding.otpInput.setText("1234");
        reset.binding.newPasswordInput.setText("fresh456");
        reset.binding.confirmPasswordInput.setText("fresh456");
        MenuActivity menu = home();
        EditProfileActivity profile = fromDrawer(menu, R.id.nav_edit_profile);
        waitFor(() -> profile.stateAdapter != null && profile.branchAdapter != null && !profile.progressDialog.isShowing());
        serverAnswers(503);

        click(reset.binding.resetButton);
        waitFor(() -> !reset.progressDialog.isShowing());
        ForgotPasswordActivity forgot = open(new Intent(reset, ForgotPasswordActivity.class));
        forgot.binding.usernameInput.setText("asha@example.com");
        click(forgot.binding.sendOtpButton);
        waitFor(() -> !forgot.progressDialog.isShowing());
        // Changing the country starts a request, whose dialog must close after the 503.
        profile.binding.countrySpinner.setSelection(2);
        idleFor(100);
        waitFor(() -> !profile.progressDialog.isShowing());
        click(profile.binding.saveButton);
        waitFor(() -> !profile.progressDialog.isShowing());
        EditProfileActivity again = open(new Intent(profile, EditProfileActivity.class));
        waitFor(() -> !again.progressDialog.isShowing());
        click(menu.binding.toolbar.logoutIcon);
        waitFor(() -> !menu.progress.dialog.isShowing());
    }

    @Test
    public void birthdateInAnotherFormatLeavesTheFieldEmpty() {
        user("asha@example.com").addProperty("birthdate", "15/01/2000");
        EditProfileActivity profile = fromMenu(R.id.nav_edit_profile);
        waitFor(() -> profile.branchAdapter != null);
        assertEquals("Asha", profile.binding.firstNameInput.getText().toString());
        assertEquals("", profile.binding.birthdateInput.getText().toString());
    }

    // ---- helpers ----

    /** Signs in through LoginActivity; the screen it opens, or null when refused. */
    private static Intent signIn(String email, String password) {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.binding.usernameField.setText(email);
        login.binding.passwordField.setText(password);
        // The toast record is cleared first, so a toast from an earlier step cannot end the wait
        // below.
        ShadowToast.reset();
        click(login.binding.loginButton);
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity gives null when the login only showed a toast.
        return shadowOf(login).getNextStartedActivity();
    }

    private RegistrationActivity openRegistration() {
        LoginActivity login = loginScreen();
        click(login.binding.footerView);
        RegistrationActivity registration = open(shadowOf(login).getNextStartedActivity());
        // The branch spinner is filled by a request, and fillRegistration selects position 2 in
        // it, so its adapter must exist first.
        waitFor(() -> registration.branchAdapter != null);
        return registration;
    }

    private ForgotPasswordActivity openForgotPassword() {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.txt_forgot_password));
        return open(shadowOf(login).getNextStartedActivity());
    }

    private static void fillRegistration(RegistrationActivity registration) {
        registration.binding.firstNameInput.setText("Ravi");
        registration.binding.lastNameInput.setText("Kumar");
        registration.binding.emailInput.setText("ravi@example.com");
        registration.binding.edtMobileNumber.setText("9123456780");
        registration.binding.passwordInput.setText("ravi-pass");
        registration.binding.spinnerBranch.setSelection(2);
        // Lets the posted spinner selection event run, so the chosen branch is what gets sent.
        idleFor(100);
    }

    /**
     * Searches the backend's users by email and returns null when none matches. The object
     * returned is the table's own element, so changes to it, as in the birthdate test, change the
     * backend's data.
     */
    private JsonObject user(String email) {
        for (JsonElement e : backend.db.getAsJsonArray("users")) {
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
