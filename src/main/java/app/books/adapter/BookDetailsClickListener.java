/*
 * Opens the details screen for a tapped discounted book package. The click casts the list's
 * listener to BookListCallback.BookClickHandler, turns the package into JSON with Gson and starts
 * BookDetailsActivity from the activity held by that handler's callback.
 */
package app.books.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.vallenix.tutorial.book.activity.BookDetailsActivity;

import app.api.model.DiscountedPackageListResponse.DiscountedPackage;
import app.book.callbacks.BookListCallback;

public class BookDetailsClickListener implements View.OnClickListener {

    public final BookListAdapter.BookListener listener;
    public final DiscountedPackage book;
    public final int position;

    public BookDetailsClickListener(BookListAdapter.BookViewHolder holder, BookListAdapter.BookListener listener, DiscountedPackage book, int position) {
        this.listener = listener;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any other BookListener implementation makes this cast throw a ClassCastException.
        BookListCallback.BookClickHandler handler = (BookListCallback.BookClickHandler) listener;
        // A null listener passes the cast and then throws a NullPointerException here.
        if (handler == null) {
            throw null;
        }
        Intent intent = new Intent(handler.callback.activity, BookDetailsActivity.class);
        // The package travels as a JSON string under "BookDetails", so the details screen gets a
        // parsed copy, not this object.
        intent.putExtra("BookDetails", new Gson().toJson(book));
        handler.callback.activity.startActivity(intent);
    }
}
