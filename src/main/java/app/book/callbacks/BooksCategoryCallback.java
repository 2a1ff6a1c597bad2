package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksCategoryListActivity;

import d.x.t;

import app.tutorial.main.api.data.BookCourseData;
import app.books.adapter.CategoryAdapter;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Lists book categories in BooksCategoryListActivity.
 */
public class BooksCategoryCallback implements f_2<BookCourseData> {

    public final BooksCategoryListActivity activity;

    public BooksCategoryCallback(BooksCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<BookCourseData> call, c0<BookCourseData> response) {
        if (response.a()) {
            Dialog progressDialog = activity.progress.dialog;
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null && response.b.status) {
                // A null or empty category list shows the server message and keeps the current
                // adapter. A false status shows nothing at all.
                if (response.b.data != null && response.b.data.size() > 0) {
                    CategoryAdapter categoryAdapter = new CategoryAdapter(activity, response.b.data, new CategoryAdapter.CategoryListener() {

                    });
                    activity.binding.categoriesList.setAdapter(categoryAdapter);
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<BookCourseData> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Only NetworkException messages reach t.D0; other failures close the progress dialog
        // without a message.
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            t.D0(activity, throwable.getMessage());
        }
    }
}
