/*
 * Shows discounted book packages in a RecyclerView. onCreateViewHolder inflates item_book_list and
 * looks up its four views by id, throwing if one is missing; onBindViewHolder fills the HTML
 * title, the price with a struck-through original when a discount applies, and the cover through
 * Glide. A row tap goes to BookDetailsClickListener, which casts this adapter's listener, and a
 * cover tap goes to BookThumbZoomListener only when the package has a thumbnail.
 */
package app.books.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.tutorial.R;

import app.api.model.DiscountedPackageListResponse.DiscountedPackage;
import app.text.StringHelper;
import app.ui.binding.BookListItemBinding;

import java.util.List;

/**
 * The adapter is declared without a holder type, so onBindViewHolder has to cast each holder to
 * BookViewHolder.
 */
public class BookListAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as given; its size is the item count, and changing it without notifying
     * the adapter leaves the rows out of step.
     */
    public final List<DiscountedPackage> books;
    /**
     * BookDetailsClickListener casts this to BookListCallback.BookClickHandler, so that is the
     * type to pass in.
     */
    public final BookListener listener;
    public final Context context;

    public BookListAdapter(Context context, List<DiscountedPackage> books, BookListener listener) {
        this.books = books;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookViewHolder vh = (BookViewHolder) holder;
        DiscountedPackage book = this.books.get(position);

        // Holders are recycled, so every bind attaches a new listener tied to the package now at
        // this position.
        vh.itemView.setOnClickListener(new BookDetailsClickListener(vh, this.listener, book, position));

        vh.binding.titleText.setText(Html.fromHtml(book.packageTitle));

        StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), book.bookPrice, vh.binding.price);

        // discount_type must be non-null here. "none" in any case hides the strike price;
        // otherwise bookPrice 500 with discounted_price 400 shows "₹ 400" and a struck "₹ 500".
        if (book.discount_type.equalsIgnoreCase("none")) {
            vh.binding.strikePrice.setVisibility(View.GONE);
            StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), book.bookPrice, vh.binding.price);
        } else {
            vh.binding.strikePrice.setVisibility(View.VISIBLE);
            StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), book.discounted_price, vh.binding.price);
            StringHelper.appendAndShow(StringHelper.newBuilderFrom("₹ "), book.bookPrice, vh.binding.strikePrice);
            // Strike-through is added on top of the price label's paint flags and applied to the
            // strike label.
            vh.binding.strikePrice.setPaintFlags(vh.binding.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // An empty image URL clears the view so a recycled row does not keep the cover of the
        // package it showed before.
        if (!TextUtils.isEmpty(book.book_front_image)) {
            Glide.with(context)
                    .load(book.book_front_image)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_books))
                    .into(vh.binding.image);
        } else {
            Glide.with(context).clear(vh.binding.image);
        }

        // Without a thumbnail the old zoom listener is removed and the cover made non-clickable,
        // again because the holder may be reused.
        if (!TextUtils.isEmpty(book.packageThumb)) {
            vh.binding.image.setOnClickListener(new BookThumbZoomListener(this, book));
        } else {
            vh.binding.image.setOnClickListener(null);
            vh.binding.image.setClickable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = StringHelper.inflateLayout(parent, R.layout.item_book_list, parent, false);
        // bind the row's views by id, reporting the first one that is missing
        int missingId = R.id.img_books;
        ImageView image = rowView.findViewById(R.id.img_books);
        if (image != null) {
            missingId = R.id.txt_price;
            TextView price = rowView.findViewById(R.id.txt_price);
            if (price != null) {
                missingId = R.id.txt_strike_price;
                TextView strikePrice = rowView.findViewById(R.id.txt_strike_price);
                if (strikePrice != null) {
                    missingId = R.id.txt_title;
                    TextView title = rowView.findViewById(R.id.txt_title);
                    if (title != null) {
                        // The row's root is cast to CardView, so the layout's root element has to
                        // be one.
                        BookListItemBinding binding = new BookListItemBinding((CardView) rowView, image, price, strikePrice, title);
                        return new BookViewHolder(binding);
                    }
                }
            }
        }
        // The message names the first id that was missing, in the order the lookups run.
        String resourceName = rowView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public BookListItemBinding binding;

        public BookViewHolder(BookListItemBinding binding) {
            // The row is inflated unattached, so getRootView returns the row's own root view.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Has no methods; click handling works by casting an instance of it to a concrete handler.
     */
    public interface BookListener {
    }
}
