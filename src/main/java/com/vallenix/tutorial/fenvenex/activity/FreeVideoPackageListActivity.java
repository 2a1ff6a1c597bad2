/*
 * Lists the packages that have free videos. onCreate titles the toolbar and makes back finish the
 * screen. It then builds the API service and shows progress before queueing getFreeVideo, whose
 * answer goes to FreeVideoPackageCallback with this activity. apiService and progressHelper are
 * kept as public fields, so they stay on the activity after onCreate returns.
 */
package com.vallenix.tutorial.fenvenex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.fenvenex.callback.FreeVideoPackageCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.ui.binding.RecyclerTitleBinding3;
import app.ui.binding.ToolbarBinding;

/** The packages with free videos; a package opens its video list. */
public class FreeVideoPackageListActivity extends AppCompatActivity {

    public RecyclerTitleBinding3 binding;
    public ProgressDialogHelper progressHelper;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_video_package_list);
        binding = new RecyclerTitleBinding3(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_text));
        binding.innerBinding.titleView.setText("Free Videos");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // Progress is shown before the call is queued, so it is already up before any answer can
        // arrive.
        progressHelper.show();
        apiService.getFreeVideo().enqueue(new FreeVideoPackageCallback(this));
    }
}
