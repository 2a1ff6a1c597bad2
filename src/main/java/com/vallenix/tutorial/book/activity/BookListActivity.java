/*
 * Lists the books of one category. onCreate reads "CategoryId" and "CategoryName" from the intent
 * and titles the shared cart toolbar with the name. It then shows progress and queues the
 * category's book request, whose answer goes to BookListCallback with this activity. onResume
 * rereads the cart count so the badge stays current after a visit to the cart.
 */
package com.vallenix.tutorial.book.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.book.callbacks.BookListCallback;
import app.data.request.AllBooksRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerHeaderBinding;
import app.ui.binding.ToolbarHomeBinding;

/** The books of one category ("CategoryId", "CategoryName") through BookListCallback; a book opens BookDetailsActivity. */
public class BookListActivity extends AppCompatActivity {

    public RecyclerHeaderBinding binding;
    public ProgressDialogHelper progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        binding = new RecyclerHeaderBinding(findViewById(R.id.root_layout), findViewById(R.id.recycler_view),
                ToolbarHomeBinding.bind(findViewById(R.id.toolbar_home)), findViewById(R.id.title_text));
        binding.emptyText = findViewById(R.id.empty_view);
        BookDetailsActivity.setUpToolbar(this, binding.innerBinding, getIntent().getStringExtra("CategoryName"));
        progress = new ProgressDialogHelper(this);
        progress.show();
        MainApiClient.getRetrofit(this).create(MainApiService.class)
                .getAllBooks(new AllBooksRequest(getIntent().getIntExtra("CategoryId", 0))).enqueue(new BookListCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh SessionPrefs is made on every resume, so the count is read anew each time.
        binding.innerBinding.cartCount.setText(String.valueOf(new SessionPrefs(this).getCartQuantity()));
    }
}
