/*
 * Opens a result for question-by-question review. It keeps the "TYPE" extra and the starting
 * "POSITION" in public fields, then fetches the result named by "ExamResultId" with the progress
 * dialog up. ExamReviewCallback handles the reply with this activity, working on binding's name,
 * time and pager views and on the adapter field.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.R;

import app.data.request.IndividualExamHistoryRequest;
import app.exam.callback.ExamReviewCallback;
import app.exam.list.ExamReviewPagerAdapter;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.ui.binding.ToolbarBinding;

/**
 * Reviews a result ("ExamResultId") question by question from "POSITION": the chosen and the
 * correct option per question (ExamReviewCallback, ExamReviewPagerAdapter).
 */
public class ExamReviewActivity extends AppCompatActivity {

    public Binding binding;
    public ExamReviewPagerAdapter adapter;
    public ProgressDialogHelper progressDialog;
    public QuizApiService apiService;
    public String examType;
    public int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_review);
        binding = new Binding(findViewById(R.id.exam_name), findViewById(R.id.time_taken),
                findViewById(R.id.view_pager), ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.toolbar.titleView.setText("Review");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both values are stored before the request is sent, so they are already set when
        // ExamReviewCallback handles the reply.
        examType = getIntent().getStringExtra("TYPE");
        // getIntExtra falls back to 0, the first question, when POSITION is missing.
        currentPosition = getIntent().getIntExtra("POSITION", 0);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // Uses the same request as the result-details screen; only the callback that handles the
        // reply differs.
        apiService.getIndividualExamHistory(new IndividualExamHistoryRequest(getIntent().getStringExtra("ExamResultId")))
                .enqueue(new ExamReviewCallback(this));
    }

    /** The views ExamReviewCallback fills. */
    public static class Binding {
        public final TextView examName;
        public final TextView timeTaken;
        public final ViewPager viewPager;
        public final ToolbarBinding toolbar;

        public Binding(TextView examName, TextView timeTaken, ViewPager viewPager, ToolbarBinding toolbar) {
            this.examName = examName;
            this.timeTaken = timeTaken;
            this.viewPager = viewPager;
            this.toolbar = toolbar;
        }
    }
}
