/*
 * Shows the book categories. onCreate titles the plain toolbar and makes its back button finish
 * the screen. It then shows progress and queues the category request, whose answer goes to
 * BooksCategoryCallback together with this activity. No intent extra is read and no user id is
 * sent, so every account gets the same request.
 */
package com.vallenix.tutorial.book.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.book.callbacks.BooksCategoryCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.ui.binding.CategoryListBinding;
import app.ui.binding.ToolbarBinding;

/** The book categories (BooksCategoryCallback); a category opens its BookListActivity. */
public class BooksCategoryListActivity extends AppCompatActivity {

    public CategoryListBinding binding;
    public ProgressDialogHelper progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_category_list);
        binding = new CategoryListBinding(findViewById(R.id.root_layout), findViewById(R.id.recycler_view),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.title_view));
        binding.toolbar.titleView.setText("Shop Books");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        progress.show();
        // Queued only after the binding and progress exist, so both are ready whenever the answer
        // arrives.
        MainApiClient.getRetrofit(this).create(MainApiService.class).getBookCourseData().enqueue(new BooksCategoryCallback(this));
    }
}
