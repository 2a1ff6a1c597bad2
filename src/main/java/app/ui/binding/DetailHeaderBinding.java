/*
 * Binds a detail screen: a return row, a RecyclerView, a nested ToolbarHomeBinding and three text
 * views. The constructor also stores four of these views under a second field name, so two groups
 * of callers share the same instances.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailHeaderBinding {
    public final ToolbarHomeBinding innerBinding;
    public final LinearLayout llReturn;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView typeText;
    /** The names the book detail callbacks use: the same views, plus the ones BookDetailsActivity finds. */
    public final RecyclerView documentsList;
    public final TextView descriptionText, priceText;
    public final ToolbarHomeBinding cartLayout;
    /**
     * These four fields are not final and the constructor does not set them, so they are null
     * until outside code assigns them.
     */
    public ImageView bookImage;
    public Button addToCartButton, buyNowButton;
    public View purchasedBadge;

    public DetailHeaderBinding(RelativeLayout rootView, LinearLayout llReturn, RecyclerView recyclerView, ToolbarHomeBinding innerBinding, TextView titleText, TextView subtitleText, TextView typeText) {
        this.rootView = rootView;
        this.llReturn = llReturn;
        this.recyclerView = recyclerView;
        this.innerBinding = innerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.typeText = typeText;
        // documentsList is recyclerView, descriptionText is subtitleText, priceText is typeText
        // and cartLayout is innerBinding. Any change made to a view through one name shows through
        // the other.
        this.documentsList = recyclerView;
        this.descriptionText = subtitleText;
        this.priceText = typeText;
        this.cartLayout = innerBinding;
    }
}
