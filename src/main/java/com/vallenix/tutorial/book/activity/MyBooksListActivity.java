/*
 * Lists the books this account owns. onCreate titles the toolbar and makes back finish the screen.
 * It then sends the stored user id, as a string, in a MyBooksRequest and passes the answer to
 * MyBooksCallback with this activity. The empty view is attached to the binding before the
 * request, so it is already set when any answer arrives.
 */
package com.vallenix.tutorial.book.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.book.callbacks.MyBooksCallback;
import app.data.request.MyBooksRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerTitleBinding2;
import app.ui.binding.ToolbarBinding;

/** The books the account owns (MyBooksCallback); a book opens BookDetailsActivity. */
public class MyBooksListActivity extends AppCompatActivity {

    public RecyclerTitleBinding2 binding;
    public ProgressDialogHelper progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_books_list);
        binding = new RecyclerTitleBinding2(findViewById(R.id.root_layout), findViewById(R.id.recycler_view),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.title_text));
        binding.emptyView = findViewById(R.id.empty_view);
        binding.innerBinding.titleView.setText("My Books");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.show();
        MainApiClient.getRetrofit(this).create(MainApiService.class)
                .getMyBooks(new MyBooksRequest(String.valueOf(new SessionPrefs(this).getUserId()))).enqueue(new MyBooksCallback(this));
    }
}
