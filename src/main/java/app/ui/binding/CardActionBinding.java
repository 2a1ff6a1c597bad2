package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for a card-style row with an action button, a divider, and title, subtitle and price
 * texts.
 */
public final class CardActionBinding {
    public final Button actionButton;
    public final View divider;
    public final TextView priceText;
    public final RelativeLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The TextView arguments are positional. titleText, subtitleText and priceText come from the
     * last three, in that order.
     */
    public CardActionBinding(RelativeLayout rootView, Button actionButton, CardView cardView, View divider, TextView descrip, TextView labelText, TextView titleText, TextView subtitleText, TextView priceText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
