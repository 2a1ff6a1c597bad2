/*
 * Keeps a row's RelativeLayout root and its title TextView in final fields, so callers can set the
 * text without a lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextRowBinding2 {
    public final RelativeLayout rootView;
    public final TextView titleText;

    public TextRowBinding2(RelativeLayout rootView, ImageView iconView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }
}
