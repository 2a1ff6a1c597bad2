/*
 * Holds a details screen's RelativeLayout root, two Buttons and three text views (title, subtitle,
 * price) in final fields for direct access.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DualButtonBinding {
    public final Button firstButton;
    public final TextView priceText;
    public final RelativeLayout rootView;
    public final Button secondButton;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The mapping is positional: of the four TextViews, the first becomes titleText, the third
     * subtitleText and the fourth priceText.
     */
    public DualButtonBinding(RelativeLayout rootView, RelativeLayout extDetails, Button firstButton, Button secondButton, ToolbarBinding toolbar, TextView titleText, TextView tvExt, TextView subtitleText, TextView priceText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
