package app.books.adapter;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.book.activity.BookListActivity;

import app.api.data.CategoryListResponse.Category;
import app.book.callbacks.BookCategoriesCallback;

/**
 * Opens BookListActivity for the clicked category.
 */
public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryListener listener;
    public final Category category;
    public final int position;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter.CategoryListener listener, Category category, int position) {
        this.listener = listener;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryAdapter.CategoryListener listener = this.listener;
        Category category = this.category;
        // The listener must be a BookCategoriesCallback.CategoryClickHandler, or the cast throws.
        BookCategoriesCallback.CategoryClickHandler handler = (BookCategoriesCallback.CategoryClickHandler) listener;
        if (handler == null) {
            throw null;
        }
        Intent intent = new Intent(handler.callback.activity, BookListActivity.class);
        // The extra keys are case-sensitive strings that the receiving activity has to use
        // unchanged.
        intent.putExtra("CategoryId", category.id);
        intent.putExtra("CategoryName", category.name);
        handler.callback.activity.startActivity(intent);
    }
}
