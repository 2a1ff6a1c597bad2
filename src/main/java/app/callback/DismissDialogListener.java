/*
 * Click handler that closes the OTP dialog held by RegistrationActivity. otpDialog must be created
 * before the click arrives, and RegistrationCallback creates it before attaching this listener.
 */
package app.callback;

import android.view.View;

import com.vallenix.tutorial.activity.RegistrationActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final RegistrationActivity activity;

    public DismissDialogListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.otpDialog.dismiss();
    }
}
