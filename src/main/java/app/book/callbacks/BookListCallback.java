/*
 * Shows the discounted book package list on BookListActivity. The progress dialog is closed first.
 * A true status installs a new BookListAdapter, shows the list and hides the empty text. A false
 * status clears the adapter, hides the list, shows the empty text and toasts the server message. A
 * non-success HTTP code or a null body changes nothing, and failures show an error only for
 * NetworkException.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BookListActivity;

import d.x.AppHelper;

import app.api.model.DiscountedPackageListResponse;
import app.books.adapter.BookListAdapter;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BookListCallback implements Callback<DiscountedPackageListResponse> {

    public final BookListActivity activity;

    public BookListCallback(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DiscountedPackageListResponse> call, Response<DiscountedPackageListResponse> response) {
        // The dialog is closed before any check, and dismissal errors are swallowed so the checks
        // below still run.
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if(response.body().status){
                    // A true status is enough to show the list. The data goes to the adapter
                    // without a size check, so an empty result gives an empty list rather than the
                    // empty text.
                    BookListAdapter bookListAdapter = new BookListAdapter(activity, response.body().data, new BookClickHandler(this));
                    activity.binding.booksList.setAdapter(bookListAdapter);
                    activity.binding.booksList.setVisibility(View.VISIBLE);
                    activity.binding.emptyText.setVisibility(View.GONE);
                } else {
                    // Clearing the adapter removes rows left from an earlier load before the empty
                    // text is shown.
                    activity.binding.booksList.setAdapter(null);
                    activity.binding.booksList.setVisibility(View.GONE);
                    activity.binding.emptyText.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<DiscountedPackageListResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Only NetworkException messages reach AppHelper.showError; other failures just close the progress
        // dialog.
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            AppHelper.showError(activity, throwable.getMessage());
        }
    }

    /** Listener handed to the book list; a clicked book is opened from this callback's activity. */
    public static class BookClickHandler implements BookListAdapter.BookListener {
        public final BookListCallback callback;

        public BookClickHandler(BookListCallback callback) {
            this.callback = callback;
        }
    }
}
