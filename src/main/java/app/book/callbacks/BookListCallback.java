package app.book.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BookListActivity;

import d.x.t;

import app.api.model.DiscountedPackageListResponse;
import app.books.adapter.BookListAdapter;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Shows the discounted package list in BookListActivity, or the empty state when status is false.
 */
public class BookListCallback implements f_2<DiscountedPackageListResponse> {

    public final BookListActivity activity;

    public BookListCallback(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<DiscountedPackageListResponse> call, c0<DiscountedPackageListResponse> response) {
        // Dismissal sits inside this branch, so the progress dialog is closed only when
        // response.a() is true.
        if (response.a()) {
            Dialog progressDialog = activity.progress.dialog;
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if(response.b.status){
                    BookListAdapter bookListAdapter = new BookListAdapter(activity, response.b.data, new BookListAdapter.BookListener() {

                    });
                    activity.binding.booksList.setAdapter(bookListAdapter);
                    activity.binding.booksList.setVisibility(View.VISIBLE);
                    activity.binding.emptyText.setVisibility(View.GONE);
                } else {
                    // The adapter is cleared, not just hidden, so no stale rows remain behind the
                    // empty text.
                    activity.binding.booksList.setAdapter(null);
                    activity.binding.booksList.setVisibility(View.GONE);
                    activity.binding.emptyText.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<DiscountedPackageListResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Only NetworkException messages reach t.D0; other failures just close the progress
        // dialog.
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            t.D0(activity, throwable.getMessage());
        }
    }
}
