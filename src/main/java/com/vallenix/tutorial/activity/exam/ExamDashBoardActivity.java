/*
 * Builds the exam hub from three parts: a nested holder for the three count views, an icon row,
 * and a two-tab pager of FreeExamFragment and PremiumExamFragment. The first two icons open the
 * upcoming-exam and history screens, and the last three open practice-test screens. The counts are
 * requested in onResume rather than onCreate, so they are fetched again each time the user comes
 * back here. DashboardCountCallback then fills binding.dashboard.counts from the reply.
 */
package com.vallenix.tutorial.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.tutorial.R;

import adapters.TabPagerAdapter;
import app.data.request.DashboardStatisticsRequest;
import app.exam.callback.DashboardCountCallback;
import app.exam.ui.FreeExamFragment;
import app.exam.ui.PremiumExamFragment;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.IconRowBinding;
import com.vallenix.tutorial.activity.zalnotra.CreateZalnoTraActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraHistoryActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;
import app.ui.binding.ToolbarBinding;

/**
 * The exam hub: the account's attempt counts (DashboardCountCallback), the free and premium exam
 * tabs, and the ways to the upcoming exams and the exam history.
 */
public class ExamDashBoardActivity extends AppCompatActivity {

    public Binding binding;
    public IconRowBinding icons;
    public TabPagerAdapter pagerAdapter;
    public SessionPrefs session;
    public QuizApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_dashboard);
        // The count views are wrapped as Binding, then Dashboard, then Counts, so a callback
        // reaches them as binding.dashboard.counts.totalCount and so on.
        binding = new Binding(new Dashboard(new Counts(findViewById(R.id.total_count),
                findViewById(R.id.finish_count), findViewById(R.id.drop_count))));
        icons = new IconRowBinding(findViewById(R.id.root_layout), findViewById(R.id.first_icon),
                findViewById(R.id.second_icon), findViewById(R.id.third_icon),
                findViewById(R.id.fourth_icon), findViewById(R.id.fifth_icon),
                ToolbarBinding.bind(findViewById(R.id.toolbar)));
        icons.innerBinding.titleView.setText("Exams");
        icons.innerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        icons.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExamDashBoardActivity.this, UpcomingExamActivity.class));
            }
        });
        icons.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExamDashBoardActivity.this, ExamHistoryActivity.class));
            }
        });
        // Pairs by index with practiceIcons: the third icon opens ZalnoTraListActivity, the fourth
        // ZalnoTraHistoryActivity, the fifth CreateZalnoTraActivity. Both arrays must stay the
        // same length, or the loop indexes past practiceIcons.
        final Class<?>[] practice = {ZalnoTraListActivity.class, ZalnoTraHistoryActivity.class, CreateZalnoTraActivity.class};
        ImageView[] practiceIcons = {icons.thirdIcon, icons.fourthIcon, icons.fifthIcon};
        for (int i = 0; i < practice.length; i++) {
            // A final local is needed on each pass because the anonymous listener cannot capture
            // the changing i; each icon therefore keeps its own target class.
            final Class<?> target = practice[i];
            practiceIcons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ExamDashBoardActivity.this, target));
                }
            });
        }
        session = new SessionPrefs(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        // Fragments and titles are added in step, so index 0 is the free tab with "Free Exams" and
        // index 1 the premium tab with "Premium Exams".
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new FreeExamFragment());
        pagerAdapter.titles.add("Free Exams");
        pagerAdapter.fragments.add(new PremiumExamFragment());
        pagerAdapter.titles.add("Premium Exams");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and shows no progress
        // dialog, so the counts refresh quietly when the user returns from an exam or practice
        // screen.
        apiService.getDashboardStatistics(new DashboardStatisticsRequest(String.valueOf(session.getUserId())))
                .enqueue(new DashboardCountCallback(this));
    }

    /** The views DashboardCountCallback fills: binding.dashboard.counts.*. */
    public static class Binding {
        public final Dashboard dashboard;

        public Binding(Dashboard dashboard) {
            this.dashboard = dashboard;
        }
    }

    /**
     * The middle level of the binding.dashboard.counts path; it holds only the Counts group.
     */
    public static class Dashboard {
        public final Counts counts;

        public Dashboard(Counts counts) {
            this.counts = counts;
        }
    }

    /**
     * The total, finished and dropped count views that the callback writes into.
     */
    public static class Counts {
        public final TextView totalCount, finishCount, dropCount;

        public Counts(TextView totalCount, TextView finishCount, TextView dropCount) {
            this.totalCount = totalCount;
            this.finishCount = finishCount;
            this.dropCount = dropCount;
        }
    }
}
