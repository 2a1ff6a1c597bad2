package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding rooted at a CardView, exposed as cardView, with title, subtitle and price text views.
 */
public final class PriceCardBinding {
    public final CardView cardView;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;

    public PriceCardBinding(CardView cardView, TextView titleText, TextView subtitleText, TextView priceText) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
