/*
 * Holds every view of the edit-profile form as final fields, built once from views passed in by
 * the screen. The toolbar comes as its own ToolbarBinding and the student type as a RadioGroup
 * with its two buttons. The place fields are three spinners plus the address, city and pincode
 * inputs.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Edit-profile screen views: the personal fields, the student type, and the branch, country and
 * state spinners.
 */
public final class EditProfileBinding {
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbar;
    public final EditText firstNameInput, lastNameInput, emailInput, mobileInput, birthdateInput;
    public final RadioGroup studentTypeGroup;
    public final RadioButton internalStudentRadio, externalStudentRadio;
    public final Spinner branchSpinner, countrySpinner, stateSpinner;
    public final EditText addressInput, cityInput, pincodeInput;
    public final AppCompatButton saveButton;

    /**
     * Argument order follows the form, not the field list: addressInput sits between branchSpinner
     * and countrySpinner, and cityInput and pincodeInput come after stateSpinner. With eight
     * EditTexts and three Spinners sharing types, a misplaced argument compiles and binds the
     * wrong view.
     */
    public EditProfileBinding(RelativeLayout rootLayout, ToolbarBinding toolbar, EditText firstNameInput,
                              EditText lastNameInput, EditText emailInput, EditText mobileInput,
                              EditText birthdateInput, RadioGroup studentTypeGroup,
                              RadioButton internalStudentRadio, RadioButton externalStudentRadio,
                              Spinner branchSpinner, EditText addressInput, Spinner countrySpinner,
                              Spinner stateSpinner, EditText cityInput, EditText pincodeInput,
                              AppCompatButton saveButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.mobileInput = mobileInput;
        this.birthdateInput = birthdateInput;
        this.studentTypeGroup = studentTypeGroup;
        this.internalStudentRadio = internalStudentRadio;
        this.externalStudentRadio = externalStudentRadio;
        this.branchSpinner = branchSpinner;
        this.addressInput = addressInput;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.cityInput = cityInput;
        this.pincodeInput = pincodeInput;
        this.saveButton = saveButton;
    }
}
