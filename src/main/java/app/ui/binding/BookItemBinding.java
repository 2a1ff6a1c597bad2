/*
 * Holds the five views of one book order row as final fields, set once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for the item_my_book_list row layout. It exposes the card root, the cover image, the
 * price, the order status and the title text.
 */
public final class BookItemBinding {
    public final ImageView imageView;
    public final TextView priceView;
    public final CardView rootLayout;
    public final TextView statusView;
    public final TextView titleView;

    /**
     * Arguments run root, image, price, status, title, which differs from the field order. Price
     * and status are both TextViews, so swapping them still compiles.
     */
    public BookItemBinding(CardView rootLayout, ImageView imageView, TextView priceView, TextView statusView, TextView titleView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.titleView = titleView;
    }
}
