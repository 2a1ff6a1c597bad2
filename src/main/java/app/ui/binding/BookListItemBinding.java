/*
 * Keeps the five views of one book list row as final fields, fixed when the binding is built.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for the item_book_list row layout. It exposes the card root, the cover image, the price,
 * the struck-through price and the title text.
 */
public final class BookListItemBinding {
    public final ImageView image;
    public final TextView price;
    public final CardView rootView;
    public final TextView strikePrice;
    public final TextView titleText;

    /**
     * Price, strikePrice and titleText are all TextViews, passed in that order after the image, so
     * a misordered call still compiles and shows the text in the wrong place.
     */
    public BookListItemBinding(CardView rootView, ImageView image, TextView price, TextView strikePrice, TextView titleText) {
        this.rootView = rootView;
        this.image = image;
        this.price = price;
        this.strikePrice = strikePrice;
        this.titleText = titleText;
    }
}
