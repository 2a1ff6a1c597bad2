package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Register screen views. The root and the form are both LinearLayouts.
 */
public final class RegisterBinding {
    public final LinearLayout rootLayout;
    public final AppCompatButton registerButton;
    public final EditText firstNameInput, lastNameInput;
    public final TextView titleView;
    public final LinearLayout formLayout;

    /**
     * logoView is accepted but not stored.
     */
    public RegisterBinding(LinearLayout spareLayout, AppCompatButton registerButton,
                           EditText firstNameInput, EditText lastNameInput,
                           ImageView logoView, LinearLayout formLayout, TextView titleView) {
        this.rootLayout = spareLayout;
        this.registerButton = registerButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.formLayout = formLayout;
        this.titleView = titleView;
    }
}
