/*
 * Shows the latest news list. onCreate binds a list screen with a title and an empty view, shows
 * the progress dialog, and requests the news with no arguments. It hands this activity to
 * LatestNewsCallback, which receives the reply.
 */
package com.vallenix.tutorial.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.callback.LatestNewsCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.ui.binding.RecyclerTitleBinding;
import app.ui.binding.ToolbarBinding;

/** The latest news list (LatestNewsCallback, LatestNewsAdapter). */
public class LatestNewsActivity extends AppCompatActivity {

    /**
     * Holds the list, title, empty view and, as innerBinding, the toolbar.
     */
    public RecyclerTitleBinding binding;
    public ProgressDialogHelper progress;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
        binding = new RecyclerTitleBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_text), findViewById(R.id.empty_view));
        binding.innerBinding.titleView.setText("Latest News");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progress = new ProgressDialogHelper(this);
        // Shown before the request is made; nothing in this class dismisses it.
        progress.show();
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        apiService.getLatestNews().enqueue(new LatestNewsCallback(this));
    }
}
