package app.books.adapter;

import android.content.Context;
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

import app.api.model.BookListResponse;
import app.text.StringHelper;
import app.ui.binding.BookItemBinding;

import java.util.List;

/**
 * This Class is used to show the books of the user
 * Lists the user's own books by title. Tapping a row opens its details.
 */

public class BookListAdapter2 extends RecyclerView.Adapter<BookListAdapter2.BookViewHolder> {
    /**
     * The adapter keeps the caller's list itself, so later changes to that list show here once the
     * adapter is notified.
     */
    public final List<BookListResponse.BookItem> books;
    public final Context context;
    public final BookListAdapter2.ItemClickListener listener;

    // data is passed into the constructor
    public BookListAdapter2(Context context, List<BookListResponse.BookItem> books, BookListAdapter2.ItemClickListener listener) {
        this.books = books;
        this.context = context;
        this.listener = listener;
    }

    // creates a view holder for a book row
    @Override
    public BookListAdapter2.BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each required child is looked up in turn. missingViewId is set before each lookup, so
        // the exception names the first view that is absent.
        View view = StringHelper.inflateLayout(parent, R.layout.item_my_book_list, parent, false);
        int missingViewId = R.id.img_books;
        ImageView imageView = view.findViewById(R.id.img_books);
        if (imageView != null) {
            missingViewId = R.id.txt_price;
            TextView priceView = view.findViewById(R.id.txt_price);
            if (priceView != null) {
                missingViewId = R.id.txtStatus;
                TextView statusView = view.findViewById(R.id.txtStatus);
                if (statusView != null) {
                    missingViewId = R.id.txt_title;
                    TextView titleView = view.findViewById(R.id.txt_title);
                    if (titleView != null) {
                        // The root of item_my_book_list must be a CardView, or this cast throws
                        // ClassCastException.
                        BookItemBinding binding = new BookItemBinding((CardView) view, imageView, priceView, statusView, titleView);
                        return new BookListAdapter2.BookViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // method that sets the correct data to the correct view
    @Override
    public void onBindViewHolder(BookListAdapter2.BookViewHolder holder, int position) {
        // position must lie between 0 and books.size() - 1.
        BookListResponse.BookItem book = books.get(position);
        // Holders are recycled, so a new listener is set on every bind to tie the row to the book
        // now at this position.
        // MyBookDetailsClickListener casts the listener, so it must be a
        // MyBooksCallback.BookClickHandler.
        holder.itemView.setOnClickListener(new MyBookDetailsClickListener(holder, listener, book, position));

        // set data to ui
        if (!TextUtils.isEmpty(book.packageTitle))
            holder.binding.titleView.setText(Html.fromHtml(book.packageTitle));
        else
            holder.binding.titleView.setText("");

        // The price row starts with the rupee sign and a space before bookPrice.
        StringHelper.appendAndShow(
                StringHelper.newBuilderFrom("\u20b9 "),
                book.bookPrice, holder.binding.priceView);

        holder.binding.statusView.setText(book.order_status);
        // Rows without a front image URL never start an image request.
        if (!TextUtils.isEmpty(book.book_front_image)) {
            Glide.with(context).load(book.book_front_image)
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_books))
                    .into(holder.binding.imageView);
        } else {
            Glide.with(context).clear(holder.binding.imageView);
        }

        // The zoom listener depends on packageThumb, while the image shown comes from
        // book_front_image.
        if (!TextUtils.isEmpty(book.packageThumb))
            holder.binding.imageView.setOnClickListener(new MyBookThumbZoomListener(this, book));
        else {
            holder.binding.imageView.setOnClickListener(null);
            holder.binding.imageView.setClickable(false);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Follows the shared list, so it changes whenever that list changes.
        return books.size();
    }

    // holds the views of one book row
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public BookItemBinding binding;

        public BookViewHolder(BookItemBinding binding) {
            // The inflated card has no parent yet, so getRootView() returns the card itself as the
            // item view.
            super(binding.rootLayout.getRootView());
            this.binding = binding;
        }
    }

    // passed on to the row click listener
    public interface ItemClickListener {
    }

}
