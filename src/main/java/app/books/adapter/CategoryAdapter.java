/*
 * Lists book categories, one row per OptionItem, using the item_book_category layout. Each row
 * shows the category name parsed as HTML, and a tap goes to CategoryClickListener, which casts
 * this adapter's listener to BooksCategoryCallback.CategoryClickHandler and opens the book list
 * for that category. The row's two views are found by id at creation, and a missing one throws
 * with its resource name.
 */
package app.books.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.data.request.BookCourseData.OptionItem;
import app.text.StringHelper;
import app.ui.binding.TextRowBinding;

import java.util.List;

/**
 * Declared without a holder type, so binding casts each holder to CategoryViewHolder.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given; its size is the row count.
     */
    public final List<OptionItem> categories;
    /**
     * Passed to every row's click listener, which requires the concrete handler type.
     */
    public final CategoryListener listener;

    /**
     * The context argument is not stored.
     */
    public CategoryAdapter(Context context, List<OptionItem> categories, CategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        OptionItem category = this.categories.get(position);

        // A fresh listener on each bind keeps a recycled row tied to its current category.
        vh.itemView.setOnClickListener(new CategoryClickListener(vh, this.listener, category, position));

        vh.binding.titleText.setText(Html.fromHtml(category.name));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = StringHelper.inflateLayout(parent, R.layout.item_book_category, parent, false);
        // bind the row's views by id, reporting the first one that is missing
        int missingId = R.id.img_arrow;
        ImageView arrowImage = rowView.findViewById(R.id.img_arrow);
        if (arrowImage != null) {
            missingId = R.id.tvBookCategoryName;
            TextView nameText = rowView.findViewById(R.id.tvBookCategoryName);
            if (nameText != null) {
                // The layout's root element must be a RelativeLayout for this cast.
                TextRowBinding binding = new TextRowBinding((RelativeLayout) rowView, arrowImage, nameText);
                return new CategoryViewHolder(binding);
            }
        }
        // Reports the id that failed, for example the name view when only the arrow was found.
        String resourceName = rowView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextRowBinding binding;

        public CategoryViewHolder(TextRowBinding binding) {
            // The row is not attached yet, so getRootView yields the row itself.
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Carries no methods; CategoryClickListener casts it to the concrete handler.
     */
    public interface CategoryListener {
    }
}
