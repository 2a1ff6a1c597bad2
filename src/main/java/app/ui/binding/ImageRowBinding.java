package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds two image views, leftImage and thumbnailImage, plus a title text under a relative root. All four
 * are final.
 */
public final class ImageRowBinding {
    public final ImageView leftImage;
    public final RelativeLayout rootView;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    public ImageRowBinding(RelativeLayout rootView, ImageView leftImage, ImageView thumbnailImage, RelativeLayout contentLayout, TextView titleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }
}
