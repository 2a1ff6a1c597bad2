/*
 * Binds the book category list on BooksCategoryListActivity. The progress dialog is closed first.
 * A successful reply with a true status and non-empty data gets a new CategoryAdapter, whose
 * clicks go to a CategoryClickHandler tied to this callback. A true status with null or empty data
 * toasts the server message instead.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksCategoryListActivity;

import d.x.AppHelper;

import app.data.request.BookCourseData;
import app.books.adapter.CategoryAdapter;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BooksCategoryCallback implements Callback<BookCourseData> {

    public final BooksCategoryListActivity activity;

    public BooksCategoryCallback(BooksCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BookCourseData> call, Response<BookCourseData> response) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            // The status is checked together with the null test, so a false status ends here
            // silently, with no toast.
            if (response.body() != null && response.body().status) {
                // Empty data keeps any adapter already on the list and only shows the message.
                if (response.body().data != null && response.body().data.size() > 0) {
                    CategoryAdapter categoryAdapter = new CategoryAdapter(activity, response.body().data, new CategoryClickHandler(this));
                    activity.binding.categoriesList.setAdapter(categoryAdapter);
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<BookCourseData> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Only NetworkException messages reach AppHelper.showError; other failures close the progress dialog
        // without a message.
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            AppHelper.showError(activity, throwable.getMessage());
        }
    }

    /** Listener handed to the category list; a clicked category is opened from this callback's activity. */
    public static class CategoryClickHandler implements CategoryAdapter.CategoryListener {
        public final BooksCategoryCallback callback;

        public CategoryClickHandler(BooksCategoryCallback callback) {
            this.callback = callback;
        }
    }
}
