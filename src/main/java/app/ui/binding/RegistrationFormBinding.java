/*
 * Binds a long order form: text inputs, two spinners, a MultiLineRadioGroup, an agreement
 * checkbox, next and back buttons, three AppCompatTextView labels and a nested ToolbarBinding. The
 * constructor stores each view under its general name, then again under the names the order
 * summary code reads, so both sets point to the same instances. Fields the constructor does not
 * set stay null until outside code fills them.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.tutorial.util.MultiLineRadioGroup;

public final class RegistrationFormBinding {
    public final EditText addressInput;
    public final CheckBox agreeCheckBox;
    public final AppCompatButton backButton;
    public final EditText cityInput;
    public final EditText emailInput;
    public final MultiLineRadioGroup paymentGatewayGroup;
    public final Spinner countrySpinner;
    public final EditText countryInput;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final ToolbarBinding innerBinding;
    public final AppCompatButton nextButton;
    public final EditText nameInput;
    public final EditText noteInput;
    public final LinearLayout optionsLayout;
    public final EditText phoneInput;
    public final RelativeLayout rootView;
    public final Spinner stateSpinner;
    public final EditText zipInput;
    /** The names the book order summary callbacks use: the same views (both promo name sets), plus the ones BooksOrderSummaryActivity finds. */
    public final EditText firstNameField, emailField, mobileField, addressField, cityField, pincodeField;
    public final Spinner spinnerCountry;
    public final MultiLineRadioGroup gatewayGroup;
    public final AppCompatTextView bookPriceText, txtBookPrice, discountText, txtPromoAmount, payableText, txtTotalAmount;
    /**
     * lastNameField, applyButton and btnApply are not final and the constructor does not set them,
     * so they are null until assigned elsewhere.
     */
    public EditText lastNameField;
    public Button applyButton, btnApply;

    /**
     * Arguments are positional and many share a type. labelThree is the last parameter and comes
     * after two plain TextViews, so swapping same-typed arguments at a call site compiles but
     * binds the wrong view.
     */
    public RegistrationFormBinding(RelativeLayout rootView, AppCompatButton nextButton, AppCompatButton backButton, CheckBox agreeCheckBox, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText cityInput, EditText zipInput, EditText countryInput, EditText noteInput, LinearLayout optionsLayout, LinearLayout llReturn, MultiLineRadioGroup paymentGatewayGroup, Spinner countrySpinner, Spinner stateSpinner, ToolbarBinding innerBinding, AppCompatTextView labelOne, AppCompatTextView labelTwo, TextView titleText, TextView subtitleText, AppCompatTextView labelThree) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.agreeCheckBox = agreeCheckBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.noteInput = noteInput;
        this.optionsLayout = optionsLayout;
        this.paymentGatewayGroup = paymentGatewayGroup;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.innerBinding = innerBinding;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        // From here on, each field is an alias of a view already stored: nameInput is
        // firstNameField, phoneInput is mobileField, zipInput is pincodeField, and likewise for
        // the others.
        this.firstNameField = nameInput;
        this.emailField = emailInput;
        this.mobileField = phoneInput;
        this.addressField = addressInput;
        this.cityField = cityInput;
        this.pincodeField = zipInput;
        this.spinnerCountry = countrySpinner;
        this.gatewayGroup = paymentGatewayGroup;
        // Chained assignment gives both promo name sets the same label: labelOne becomes
        // bookPriceText and txtBookPrice, labelTwo becomes discountText and txtPromoAmount, and
        // labelThree becomes payableText and txtTotalAmount.
        this.bookPriceText = this.txtBookPrice = labelOne;
        this.discountText = this.txtPromoAmount = labelTwo;
        this.payableText = this.txtTotalAmount = labelThree;
    }
}
