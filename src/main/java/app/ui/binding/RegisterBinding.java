/*
 * Holds the registration screen's views through two constructors. The short one sets the final
 * root, button, name inputs, form layout and title. The long one chains to it and then fills the
 * mutable email, password, mobile, student radio and branch spinner fields. Those extra fields
 * stay null when only the short constructor is used.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class RegisterBinding {
    public final LinearLayout rootLayout;
    public final AppCompatButton registerButton;
    public final EditText firstNameInput, lastNameInput;
    public final TextView titleView;
    public final LinearLayout formLayout;

    public RegisterBinding(LinearLayout rootLayout, AppCompatButton registerButton,
                           EditText firstNameInput, EditText lastNameInput,
                           ImageView logoView, LinearLayout formLayout, TextView titleView) {
        this.rootLayout = rootLayout;
        this.registerButton = registerButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.formLayout = formLayout;
        this.titleView = titleView;
    }

    /** The views the registration screen and its callbacks read besides the ones above. */
    public EditText emailInput, passwordInput, edtMobileNumber;
    public RadioButton internalStudentRadio;
    public Spinner spinnerBranch;

    public RegisterBinding(LinearLayout rootLayout, AppCompatButton registerButton,
                           EditText firstNameInput, EditText lastNameInput,
                           ImageView logoView, LinearLayout formLayout, TextView titleView,
                           EditText emailInput, EditText passwordInput, EditText edtMobileNumber,
                           RadioButton internalStudentRadio, Spinner spinnerBranch) {
        // Delegating assigns every final field. Java forbids this constructor from setting them
        // again after this(), so only the non-final fields are set below.
        this(rootLayout, registerButton, firstNameInput, lastNameInput, logoView, formLayout, titleView);
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.edtMobileNumber = edtMobileNumber;
        this.internalStudentRadio = internalStudentRadio;
        // When the spinner argument is null, spinnerBranch stays null, so callers that read it
        // must have passed a real view.
        this.spinnerBranch = spinnerBranch;
    }
}
