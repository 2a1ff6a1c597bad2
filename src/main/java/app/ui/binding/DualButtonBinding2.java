/*
 * Holds a RelativeLayout root, two Buttons and a nested ToolbarBinding, each set once in a final
 * field, so a screen with a pair of buttons and a toolbar can reach all four directly.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;

public final class DualButtonBinding2 {
    public final Button firstButton;
    public final ToolbarBinding innerBinding;
    public final RelativeLayout rootView;
    public final Button secondButton;

    /**
     * firstButton comes from termsButton and secondButton from declineButton. Both are positional Button
     * arguments.
     */
    public DualButtonBinding2(RelativeLayout rootView, Button termsButton, Button declineButton, ToolbarBinding innerBinding) {
        this.rootView = rootView;
        this.firstButton = termsButton;
        this.secondButton = declineButton;
        this.innerBinding = innerBinding;
    }
}
