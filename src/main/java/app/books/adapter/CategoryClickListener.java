/*
 * Opens BookListActivity for a tapped category, passing its id as "CategoryId" and its name as
 * "CategoryName", and starts it from the activity held by the handler's callback.
 */
package app.books.adapter;

import android.content.Intent;
import android.view.View;

import com.vallenix.tutorial.book.activity.BookListActivity;

import app.data.request.BookCourseData.OptionItem;
import app.book.callbacks.BooksCategoryCallback;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryListener listener;
    public final OptionItem category;
    public final int position;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, CategoryAdapter.CategoryListener listener, OptionItem category, int position) {
        this.listener = listener;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a BooksCategoryCallback.CategoryClickHandler, or the cast throws.
        BooksCategoryCallback.CategoryClickHandler handler = (BooksCategoryCallback.CategoryClickHandler) listener;
        // A null listener gets through the cast and throws a NullPointerException here.
        if (handler == null) {
            throw null;
        }
        Intent intent = new Intent(handler.callback.activity, BookListActivity.class);
        // The declared type of category.id picks the putExtra overload, and the receiver must read
        // the extra with the matching getter.
        intent.putExtra("CategoryId", category.id);
        intent.putExtra("CategoryName", category.name);
        handler.callback.activity.startActivity(intent);
    }
}
