/*
 * Shows the review of one practice-test result as pages of a ViewPager. onCreate reads the page to
 * open from "POSITION", with 0 as the default. It then shows a progress dialog and requests the
 * result named by the "ExamResultId" extra, and ZalnoTraReviewCallback receives this activity.
 * onDestroy stops playback in the pager adapter before the activity is torn down.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.R;

import app.data.request.IndividualZalnoTraHistoryRequest;
import app.exam.list.ExamReviewPagerAdapter;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.ui.binding.ToolbarBinding;
import app.zalnotra.callback.ZalnoTraReviewCallback;

/**
 * The answers of one practice-test result, a page per question (extras "ExamResultId", "POSITION" the page to
 * open, "TYPE"); ZalnoTraReviewCallback builds the pages.
 */
public class ZalnoTraReviewActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressHelper;
    /**
     * Null until a pager adapter is assigned, which is why onDestroy checks it before stopping
     * playback.
     */
    public ExamReviewPagerAdapter adapter;
    /**
     * The page index to open, so a POSITION of 3 opens the fourth question.
     */
    public int currentPage;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_review);
        binding = new Binding(this);
        binding.toolbar.titleView.setText("Review");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        currentPage = getIntent().getIntExtra("POSITION", 0);
        progressHelper = new ProgressDialogHelper(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressHelper.show();
        // Only the result id goes into the request; the page index stays in this activity.
        apiService.getIndividualZalnoTraHistory(new IndividualZalnoTraHistoryRequest(getIntent().getStringExtra("ExamResultId")))
                .enqueue(new ZalnoTraReviewCallback(this));
    }

    @Override
    protected void onDestroy() {
        // If the screen closes before any adapter is set, adapter is still null and there is
        // nothing to stop.
        if (adapter != null) {
            // Playback is stopped before super.onDestroy, so media does not keep running after the
            // screen is gone.
            adapter.stopPlayback();
        }
        super.onDestroy();
    }

    /** The screen's views. */
    public static class Binding {
        public final ToolbarBinding toolbar;
        public final TextView examNameText;
        public final TextView timeTakenText;
        public final ViewPager viewPager;

        public Binding(AppCompatActivity activity) {
            toolbar = ToolbarBinding.bind(activity.findViewById(R.id.toolbar));
            examNameText = activity.findViewById(R.id.exam_name_text);
            timeTakenText = activity.findViewById(R.id.time_taken_text);
            viewPager = activity.findViewById(R.id.view_pager);
        }
    }
}
