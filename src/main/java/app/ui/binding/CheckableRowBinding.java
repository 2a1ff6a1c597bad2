package app.ui.binding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row binding that exposes the root and one text view. titleText is taken from the nameText
 * argument.
 */
public final class CheckableRowBinding {
    public final RelativeLayout rootView;
    public final TextView titleText;

    public CheckableRowBinding(RelativeLayout rootView, CheckBox actionCheckBox, RelativeLayout nameContainer, TextView nameText) {
        this.rootView = rootView;
        this.titleText = nameText;
    }
}
