/*
 * Shows the signed-in user's finished practice-test results in a list. onCreate binds the views
 * and makes the toolbar back button finish the screen. It then shows a progress dialog and
 * enqueues one history request keyed by the stored user id. ZalnoTraHistoryCallback receives this
 * activity and handles the reply, and the public fields are the state it has to work with.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.data.request.ZalnoTraHistoryRequest;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import app.zalnotra.callback.ZalnoTraHistoryCallback;

/** The results of the user's finished practice tests (ZalnoTraHistoryCallback fills the list). */
public class ZalnoTraHistoryActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_history);
        // Binding looks each view up once, so it has to run after setContentView, or every lookup
        // would find nothing.
        binding = new Binding(this);
        binding.toolbar.titleView.setText("Test History");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressDialog = new ProgressDialogHelper(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        // The dialog is shown before the asynchronous request is enqueued, so it covers the whole
        // wait for the reply.
        progressDialog.show();
        // The user id is sent as a decimal string, so 42 is sent as "42"; the reply goes to a
        // callback that holds this activity.
        apiService.getZalnoTraHistory(new ZalnoTraHistoryRequest(String.valueOf(session.getUserId())))
                .enqueue(new ZalnoTraHistoryCallback(this));
    }

    /** The screen's views. */
    public static class Binding {
        public final ToolbarBinding toolbar;
        public final RecyclerView recyclerView;
        public final TextView emptyView;

        public Binding(AppCompatActivity activity) {
            toolbar = ToolbarBinding.bind(activity.findViewById(R.id.toolbar));
            recyclerView = activity.findViewById(R.id.recycler_view);
            emptyView = activity.findViewById(R.id.empty_view);
        }
    }
}
