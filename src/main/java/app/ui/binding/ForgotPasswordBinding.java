/*
 * Keeps the forgot-password views as final fields. The username and its OTP button serve the first
 * step; the OTP, new and confirm password inputs and the reset button serve the second.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Forgot-password screen views: the login name with its send-OTP button, then the OTP and the new
 * password fields with the reset button.
 */
public final class ForgotPasswordBinding {
    public final RelativeLayout rootLayout;
    public final ToolbarBinding toolbar;
    public final EditText usernameInput, otpInput, newPasswordInput, confirmPasswordInput;
    public final AppCompatButton sendOtpButton, resetButton;

    /**
     * sendOtpButton comes right after usernameInput here, though it is declared alongside
     * resetButton. The four EditTexts follow in username, OTP, new, confirm order.
     */
    public ForgotPasswordBinding(RelativeLayout rootLayout, ToolbarBinding toolbar, EditText usernameInput,
                                 AppCompatButton sendOtpButton, EditText otpInput, EditText newPasswordInput,
                                 EditText confirmPasswordInput, AppCompatButton resetButton) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.usernameInput = usernameInput;
        this.sendOtpButton = sendOtpButton;
        this.otpInput = otpInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.resetButton = resetButton;
    }
}
