/*
 * Opens a list screen titled "Request Video" and asks the main API for the signed-in user's
 * request-video details. The back arrow closes the screen. A progress dialog is shown and the
 * request is queued, and the reply goes to a PackageListCallback that is handed this activity.
 * onCreate itself never fills the list or dismisses the dialog; that is left to the callback.
 */
package com.vallenix.tutorial.requestvideo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.RequestVideoDetailsRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerTitleBinding5;
import app.ui.binding.ToolbarBinding;
import app.video.callbacks.PackageListCallback;

/** The account's course packages whose lecture videos can be requested; a package opens its lectures. */
public class RvPackageListActivity extends AppCompatActivity {

    public RecyclerTitleBinding5 binding;
    public ProgressDialogHelper progressHelper;
    public SessionPrefs session;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_package_list);
        // The binding wraps the root layout, the list, the toolbar and a separate title text view.
        // The title set below goes into the toolbar's title view.
        binding = new RecyclerTitleBinding5(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_text));
        binding.innerBinding.titleView.setText("Request Video");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The dialog is shown before the request is queued, so the screen is covered for the whole
        // call.
        progressHelper.show();
        // The user id stored in the session is sent as a string. enqueue returns at once and runs
        // the call off the main thread, so onCreate ends with the dialog still showing.
        apiService.getRequestVideoDetails(new RequestVideoDetailsRequest(String.valueOf(session.getUserId())))
                .enqueue(new PackageListCallback(this));
    }
}
