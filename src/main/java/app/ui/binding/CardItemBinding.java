package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding whose root is a CardView, exposed as cardView rather than rootView. It also keeps the
 * icon, title and subtitle views.
 */
public final class CardItemBinding {
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    public CardItemBinding(CardView rootView, ImageView iconImage, TextView titleText, TextView secondaryText, TextView subtitleText) {
        this.cardView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
