/*
 * Lists the questions the signed-in account has put to faculty. onCreate binds the recycler and
 * title views and gives the toolbar a back button that finishes the screen. It then shows a
 * progress dialog and requests the conversation list for the stored user id.
 * ConversionListCallback receives this activity and handles the reply, and the screen is reached
 * from the button on AFPackageListActivity.
 */
package com.vallenix.tutorial.askfaculty.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.ConversionRequest;
import app.faculty.callback.ConversionListCallback;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.RecyclerTitleBinding6;
import app.ui.binding.ToolbarBinding;

/** The questions the account asked the faculty, with the answers given so far. */
public class AllConversionActivity extends AppCompatActivity {

    public RecyclerTitleBinding6 binding;
    public ProgressDialogHelper progressHelper;
    public SessionPrefs session;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_conversion);
        binding = new RecyclerTitleBinding6(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_text));
        binding.innerBinding.titleView.setText("My Questions");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        // The dialog is shown before the call is enqueued, so it covers the whole asynchronous
        // wait.
        progressHelper.show();
        apiService.getConversion(new ConversionRequest(String.valueOf(session.getUserId())))
                .enqueue(new ConversionListCallback(this));
    }
}
