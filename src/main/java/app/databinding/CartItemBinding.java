/*
 * Keeps the views of one cart row so an adapter can fill them without looking them up again. Every
 * field is final and is set once, in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Cart row rooted at a CardView, exposed as cardView. The divider view is accepted but not stored.
 */
public final class CartItemBinding {
    public final CardView cardView;
    public final ImageView deleteImage;
    public final TextView discountPriceText;
    public final TextView durationText;
    public final TextView packageNameText;
    public final TextView priceText;
    public final TextView variantText;

    /**
     * Arguments are stored as given, with no null checks. A null view only shows up when code
     * later uses that field. The divider argument is never read.
     */
    public CartItemBinding(CardView cardView, ImageView deleteImage, TextView discountPriceText, TextView durationText, TextView packageNameText, TextView priceText, TextView variantText, View divider) {
        this.cardView = cardView;
        this.deleteImage = deleteImage;
        this.discountPriceText = discountPriceText;
        this.durationText = durationText;
        this.packageNameText = packageNameText;
        this.priceText = priceText;
        this.variantText = variantText;
    }
}
