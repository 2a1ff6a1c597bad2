/*
 * Holds a form's RelativeLayout root, its submit AppCompatButton, three EditText inputs and a
 * nested ToolbarBinding in final fields.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class FormBinding {
    public final EditText firstInput;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;
    public final EditText secondInput;
    public final AppCompatButton submitButton;
    public final EditText thirdInput;

    /**
     * The three EditText arguments map in order to firstInput, secondInput and thirdInput; the
     * LinearLayout comes before the button.
     */
    public FormBinding(RelativeLayout rootView, LinearLayout llBottom, AppCompatButton submitButton, EditText firstInput, EditText secondInput, EditText thirdInput, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.innerBinding = innerBinding;
    }
}
