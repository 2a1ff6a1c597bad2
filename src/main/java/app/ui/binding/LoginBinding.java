/*
 * Holds the login screen's root, login button, username and password inputs, plain toolbar binding
 * and title and footer texts in final fields.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding {
    public final RelativeLayout rootLayout;
    public final AppCompatButton loginButton;
    public final EditText usernameField, passwordField;
    /**
     * This is the plain toolbar, so the login screen gets the back button, title and plain icons
     * rather than the cart badge.
     */
    public final ToolbarBinding toolbar;
    public final TextView titleView, footerView;

    public LoginBinding(RelativeLayout rootLayout, AppCompatButton loginButton, EditText usernameField,
                        EditText passwordField, TextInputLayout textInputLayout1, TextInputLayout textInputLayout2,
                        ToolbarBinding toolbar, TextView titleView, TextView footerView) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.footerView = footerView;
    }
}
