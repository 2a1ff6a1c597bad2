package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding whose root is a CardView, exposed as cardView rather than rootView. It also keeps the
 * icon, description and title views.
 */
public final class CardItemBinding {
    public final CardView cardView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;

    public CardItemBinding(CardView rootView, ImageView iconImage, TextView descriptionText, TextView readMoreText, TextView titleText) {
        this.cardView = rootView;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
