/*
 * Keeps one card and its three text views as final fields for a single news row.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding rooted at a CardView, exposed as cardView, with description, initial and title text views.
 */
public final class NewsItemBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final TextView firstLetterText;
    public final TextView descriptionText;

    /**
     * Arguments run description, first letter, title, the reverse of the field order. All three
     * are TextViews, so a swap compiles.
     */
    public NewsItemBinding(CardView cardView, TextView descriptionText, TextView firstLetterText, TextView titleText) {
        this.cardView = cardView;
        this.descriptionText = descriptionText;
        this.firstLetterText = firstLetterText;
        this.titleText = titleText;
    }
}
