/*
 * Shows one practice-test result. The "ZalnoTraResultId" extra goes into an
 * IndividualZalnoTraHistoryRequest, which is sent once in onCreate with the progress dialog up.
 * ZalnoTraResultCallback then receives this activity to fill the name, score and time labels and
 * the tabs.
 */
package com.vallenix.tutorial.activity.zalnotra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.tutorial.R;

import adapters.TabPagerAdapter;
import app.data.request.IndividualZalnoTraHistoryRequest;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.ui.binding.ToolbarBinding;
import app.zalnotra.callback.ZalnoTraResultCallback;

/**
 * One practice-test result (extra "ZalnoTraResultId"): ZalnoTraResultCallback fills the header and the summary,
 * question wise and section wise tabs.
 */
public class ZalnoTraDetailsActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressDialog;
    public TabPagerAdapter pagerAdapter;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zalno_tra_details);
        // Binding needs the inflated layout, so it follows setContentView.
        binding = new Binding(this);
        binding.toolbar.titleView.setText("Test Result");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressDialog = new ProgressDialogHelper(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        // The dialog is shown just before the request; this class never dismisses it itself.
        progressDialog.show();
        apiService.getIndividualZalnoTraHistory(new IndividualZalnoTraHistoryRequest(getIntent().getStringExtra("ZalnoTraResultId")))
                .enqueue(new ZalnoTraResultCallback(this));
    }

    /** The screen's views. */
    public static class Binding {
        public final ToolbarBinding toolbar;
        public final TextView examNameText;
        public final TextView scoreText;
        public final TextView timeTakenText;
        public final TabLayout tabLayout;
        public final ViewPager viewPager;

        /**
         * The generic label ids map by position: first_label to the exam name, second_label to the
         * score, and third_label to the time taken.
         */
        public Binding(AppCompatActivity activity) {
            toolbar = ToolbarBinding.bind(activity.findViewById(R.id.toolbar));
            examNameText = activity.findViewById(R.id.first_label);
            scoreText = activity.findViewById(R.id.second_label);
            timeTakenText = activity.findViewById(R.id.third_label);
            tabLayout = activity.findViewById(R.id.tab_layout);
            viewPager = activity.findViewById(R.id.view_pager);
        }
    }
}
