/*
 * Lists the account's upcoming exams. The views and services are set up once in onCreate, but the
 * request is sent from onResume. The list is therefore fetched again, with the progress dialog
 * shown, every time the screen comes back into view, for example after returning from an exam.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.ExamCall;
import app.exam.callback.UpcomingExamCallback;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ExamListBinding;
import app.ui.binding.ToolbarBinding;

/** The account's upcoming exams, free and premium, through UpcomingExamCallback. */
public class UpcomingExamActivity extends AppCompatActivity {

    public ExamListBinding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_exam);
        binding = new ExamListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        // Assigned in onCreate, before onResume sends the first request, so UpcomingExamCallback
        // can use it from the first reply onward.
        binding.emptyView = findViewById(R.id.empty_view);
        binding.toolbar.titleView.setText("Upcoming Exams");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressDialog.show();
        // ExamCall takes the user id exactly as getUserId returns it, not turned into a string as
        // the other requests do.
        apiService.getUpcomingExams(new ExamCall(session.getUserId())).enqueue(new UpcomingExamCallback(this));
    }
}
