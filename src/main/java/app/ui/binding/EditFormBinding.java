/*
 * Holds an edit form's RelativeLayout root, its submit AppCompatButton, five EditText inputs and a
 * nested ToolbarBinding in final fields.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public final class EditFormBinding {
    public final EditText fifthInput;
    public final EditText firstInput;
    public final EditText fourthInput;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;
    public final EditText secondInput;
    public final AppCompatButton submitButton;
    public final EditText thirdInput;

    /**
     * The five EditText arguments map in order to firstInput through fifthInput, so swapping two
     * at a call site still compiles but binds each field to the other box.
     */
    public EditFormBinding(RelativeLayout rootView, AppCompatButton submitButton, EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.innerBinding = innerBinding;
    }
}
