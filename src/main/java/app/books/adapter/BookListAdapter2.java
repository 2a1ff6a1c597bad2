package app.books.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.BookListResponse.BookItem;
import app.text.StringHelper;
import app.ui.binding.TextRowBinding;

import java.util.List;

/**
 * Lists the user's own books by title. Tapping a row opens its details.
 */
public class BookListAdapter2 extends RecyclerView.Adapter {

    public final List<BookItem> books;
    public final ItemClickListener listener;
    public final Context context;

    public BookListAdapter2(Context context, List<BookItem> books, ItemClickListener listener) {
        this.books = books;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BookViewHolder vh = (BookViewHolder) holder;
        BookItem book = this.books.get(i);
        BookItem b = this.books.get(i);

        // MyBookDetailsClickListener casts the listener, so it must be a
        // MyBooksCallback.BookClickHandler.
        vh.itemView.setOnClickListener(new MyBookDetailsClickListener(vh, this.listener, b, i));

        // docTitle is parsed as HTML, so markup in it is rendered.
        vh.binding.titleText.setText(Html.fromHtml(book.docTitle));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate item_book_list, the layout BookListAdapter also uses, but bind it through
        // TextRowBinding.bind.
        View rowView = StringHelper.inflateLayout(parent, R.layout.item_book_list, parent, false);
        TextRowBinding binding = TextRowBinding.bind(rowView);
        return new BookViewHolder(binding);
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public TextRowBinding binding;

        public BookViewHolder(TextRowBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
    }
}
