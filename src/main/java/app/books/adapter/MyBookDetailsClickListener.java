/*
 * Opens the details screen for a tapped book from the user's own list. The click casts the list's
 * listener to MyBooksCallback.BookClickHandler, turns the BookItem into JSON with Gson under the
 * same "BookDetails" key that BookDetailsClickListener uses, and starts BookDetailsActivity from
 * that handler's activity.
 */
package app.books.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.vallenix.tutorial.book.activity.BookDetailsActivity;

import app.api.model.BookListResponse.BookItem;
import app.book.callbacks.MyBooksCallback;

public class MyBookDetailsClickListener implements View.OnClickListener {

    public final BookListAdapter2.ItemClickListener listener;
    public final BookItem book;
    public final int position;

    public MyBookDetailsClickListener(BookListAdapter2.BookViewHolder holder, BookListAdapter2.ItemClickListener listener, BookItem book, int position) {
        this.listener = listener;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any other ItemClickListener implementation makes this cast throw a ClassCastException.
        MyBooksCallback.BookClickHandler handler = (MyBooksCallback.BookClickHandler) listener;
        if (handler == null) {
            // A null listener survives the cast and throws a NullPointerException here.
            throw null;
        }
        Intent intent = new Intent(handler.callback.activity, BookDetailsActivity.class);
        // The book is sent as a JSON string, so the details screen works on its own parsed copy.
        intent.putExtra("BookDetails", new Gson().toJson(book));
        handler.callback.activity.startActivity(intent);
    }
}
