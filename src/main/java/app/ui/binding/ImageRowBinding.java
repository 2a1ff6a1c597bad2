package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds two image views, leftImage and rvright, plus a title text under a relative root. All four
 * are final.
 */
public final class ImageRowBinding {
    public final ImageView leftImage;
    public final RelativeLayout rootView;
    public final ImageView rvright;
    public final TextView titleText;

    public ImageRowBinding(RelativeLayout rootView, ImageView leftImage, ImageView rvright, RelativeLayout rvDetails, TextView titleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rvright = rvright;
        this.titleText = titleText;
    }
}
