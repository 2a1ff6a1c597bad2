/*
 * Lists the signed-in account's exam results. The stored user id goes into an ExamHistoryRequest,
 * and ExamHistoryCallback receives this activity to fill the recycler view and the empty view and
 * to handle the progress dialog. The request runs once, in onCreate, so the list is not refreshed
 * when the user comes back from a result.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.ExamHistoryRequest;
import app.exam.callback.ExamHistoryCallback;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ExamResultListBinding;
import app.ui.binding.ToolbarBinding;

/** The account's exam results through ExamHistoryCallback; a result opens ExamDetailsActivity. */
public class ExamHistoryActivity extends AppCompatActivity {

    public ExamResultListBinding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);
        binding = new ExamResultListBinding(findViewById(R.id.root_layout),
                findViewById(R.id.recycler_view), ToolbarBinding.bind(findViewById(R.id.toolbar)),
                findViewById(R.id.title_view));
        // The empty view is assigned here, before the request below is sent, so it is already in
        // place when the reply is handled.
        binding.emptyView = findViewById(R.id.empty_view);
        binding.toolbar.titleView.setText("Exam History");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // The user id is sent as a string, the same form the other exam screens use.
        apiService.getExamHistory(new ExamHistoryRequest(String.valueOf(session.getUserId())))
                .enqueue(new ExamHistoryCallback(this));
    }
}
