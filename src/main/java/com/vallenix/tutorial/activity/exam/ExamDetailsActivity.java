/*
 * Shows one exam result. It reads the "ExamResultId" extra and requests that result's history with
 * the progress dialog up. ExamDetailsCallback then receives this activity, and with it binding,
 * pagerAdapter and progressDialog, to fill the labels and tabs.
 */
package com.vallenix.tutorial.activity.exam;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import adapters.TabPagerAdapter;
import app.data.request.IndividualExamHistoryRequest;
import app.exam.callback.ExamDetailsCallback;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.ui.binding.TabsBinding;
import app.ui.binding.ToolbarBinding;

/** One result ("ExamResultId"): ExamDetailsCallback fills the labels and the three review tabs. */
public class ExamDetailsActivity extends AppCompatActivity {

    public TabsBinding binding;
    public TabPagerAdapter pagerAdapter;
    public ProgressDialogHelper progressDialog;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        // TabsBinding holds the three labels and the pager alongside the tabs; the toolbar is
        // reached through innerBinding.
        binding = new TabsBinding(findViewById(R.id.root_layout), findViewById(R.id.tab_layout),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.first_label),
                findViewById(R.id.second_label), findViewById(R.id.third_label),
                findViewById(R.id.view_pager));
        binding.innerBinding.titleView.setText("Exam Result");
        binding.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.show();
        // The id is passed on exactly as the extra's string; this screen does no lookup of its
        // own.
        apiService.getIndividualExamHistory(new IndividualExamHistoryRequest(getIntent().getStringExtra("ExamResultId")))
                .enqueue(new ExamDetailsCallback(this));
    }
}
