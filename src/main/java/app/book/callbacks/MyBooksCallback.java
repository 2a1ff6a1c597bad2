/*
 * Shows the signed-in user's books, or an empty view, from a book-list reply. On status true it
 * builds a BookListAdapter2 whose click listener is a BookClickHandler wrapping this callback,
 * shows the list and hides the empty view. On status false it clears the adapter, swaps the views
 * and shows the server message. An unsuccessful reply or a null body changes nothing, and on
 * failure the dialog is dismissed and only a NetworkException is printed and reported.
 */
package app.book.callbacks;

import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.MyBooksListActivity;

import app.api.model.BookListResponse;
import app.books.adapter.BookListAdapter2;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;

import d.x.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBooksCallback implements Callback<BookListResponse> {

    public final MyBooksListActivity activity;

    public MyBooksCallback(MyBooksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BookListResponse> call, Response<BookListResponse> response) {
        // A null progress helper throws a NullPointerException before any view is touched.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw null;
        }
        // A failed dismiss is ignored so the list can still be updated.
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {

                    // The handler passed here is what MyBookDetailsClickListener casts back to
                    // reach this callback's activity.
                    BookListAdapter2 adapter = new BookListAdapter2(activity, response.body().data, new BookClickHandler(this));

                    activity.binding.bookList.setAdapter(adapter);
                    activity.binding.bookList.setVisibility(View.VISIBLE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    // The adapter is set to null so rows from an earlier successful load do not
                    // stay behind the empty view.
                    activity.binding.bookList.setAdapter(null);
                    activity.binding.bookList.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);

                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BookListResponse> call, Throwable throwable) {
        // The failure path also dismisses the dialog and throws if the helper is missing.
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw null;
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            AppHelper.showError(activity, throwable.getMessage());
        }
    }

    /** Listener handed to the book list; a clicked book is opened from this callback's activity. */
    public static class BookClickHandler implements BookListAdapter2.ItemClickListener {
        /**
         * MyBookDetailsClickListener reads callback.activity through this field, so it must not be
         * null.
         */
        public final MyBooksCallback callback;

        public BookClickHandler(MyBooksCallback callback) {
            this.callback = callback;
        }
    }
}
