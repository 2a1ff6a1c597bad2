/*
 * Turns one result summary reply into the header texts and three tabs of the details screen. The
 * response values are turned into string maps: one summary map, one map per answered question and
 * one map per section. They go into fragment argument bundles, along with an object map of overall
 * totals. The fragments and their titles are added in pairs to a new TabPagerAdapter, which is
 * attached to the view pager and the tab layout. Dividers between the tabs are then added by
 * styling the tab strip.
 */
package app.zalnotra.callback;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraDetailsActivity;

import adapters.TabPagerAdapter;
import app.api.model.ExamResultDetailResponse;
import app.api.model.ExamResultSummaryResponse;
import app.exam.ui.ExamQuestionDetailsFragment;
import app.exam.ui.ExamSummaryFragment;
import app.exam.ui.SectionWiseReviewFragment;
import app.network.NetworkException;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows a test maker result in {@link ZalnoTraDetailsActivity}: the header texts and the
 * summary, question wise and section wise review tabs.
 */
public class ZalnoTraResultCallback implements Callback<ExamResultSummaryResponse> {

    /**
     * The details screen whose views and pagerAdapter field this callback fills.
     */
    private final ZalnoTraDetailsActivity activity;

    public ZalnoTraResultCallback(ZalnoTraDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the header texts and the three tabs from one result. The progress dialog closes on every reply;
     * nothing else changes unless
     * response.isSuccessful() holds and response.body() is non-null. A false success flag only shows the message
     * in a toast.
     */
    @Override
    public void onResponse(Call<ExamResultSummaryResponse> call, final Response<ExamResultSummaryResponse> response) {
        // A failed dismiss is swallowed so the result still shows.
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    activity.binding.examNameText.setText(response.body().data.examName);
                    // For example, resultPercentage 72 and resultPercentageText "Good" give "Your
                    // Score: 72 (Good)".
                    activity.binding.scoreText.setText("Your Score: " + response.body().data.resultPercentage + " (" + response.body().data.resultPercentageText + ")");
                    activity.binding.timeTakenText.setText("Time Taken: " + response.body().data.timeTaken);
                    // String.valueOf turns each number into text. A null object would become the
                    // text "null".
                    String totalQue = String.valueOf(response.body().data.sectionRows.overallTotalQuestions);
                    String totalCorrectQue = String.valueOf(response.body().data.sectionRows.overallTotalCorrectQuestions);
                    String totalMarks = String.valueOf(response.body().data.totalMarks);
                    String obtainMarks = String.valueOf(response.body().data.obtainMarks);
                    String negMarks = String.valueOf(response.body().data.negativeMarks);
                    String totalInCorrectQue = String.valueOf(response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    String totalUnAnsweredQue = String.valueOf(response.body().data.sectionRows.overallTotalUnansweredQuestions);

                    HashMap<String, String> summaryData = new HashMap<>();
                    summaryData.put("TOTAL_QUESTIONS", totalQue);
                    summaryData.put("CORRECT_QUESTIONS", totalCorrectQue);
                    // Obtained and total marks are joined as one fraction, for example 45 and 60
                    // give "45/60".
                    summaryData.put("MARKS_QUESTIONS", obtainMarks + "/" + totalMarks);
                    summaryData.put("INCORRECT_QUESTIONS", totalInCorrectQue);
                    summaryData.put("NEGATIVE_QUESTIONS", negMarks);
                    summaryData.put("UNANSWERED_QUESTIONS", totalUnAnsweredQue);
                    // Raw ArrayLists of HashMaps are used so the lists can go into bundles with
                    // putSerializable, since both classes are Serializable.
                    ArrayList questionReviewList = new ArrayList<HashMap<String, String>>();
                    ArrayList sectionWiseReviewList = new ArrayList<HashMap<String, String>>();

                    // One map per question, in response order, all holding string values.
                    for (int i = 0; i < response.body().data.questionAnswers.size(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        ExamResultDetailResponse.QuestionAnswer questionAnswer = response.body().data.questionAnswers.get(i);
                        hashMap.put("QUESTION_ID", String.valueOf(questionAnswer.questionId));
                        hashMap.put("CORRECT_STATUS", String.valueOf(questionAnswer.correctStatus));
                        hashMap.put("MARKS", String.valueOf(questionAnswer.questionAnswerMark));
                        // A null section name becomes the text "null" here, whereas the section
                        // wise loop below stores sectionName as is.
                        hashMap.put("SECTION", String.valueOf(questionAnswer.sectionName));
                        hashMap.put("FLAG_STATUS", String.valueOf(questionAnswer.isFlag));
                        hashMap.put("ATTEMPT_STATUS", String.valueOf(questionAnswer.notAttemptedStatus));
                        questionReviewList.add(hashMap);
                    }

                    // One map per section row, with the counts and the percentage turned into
                    // text.
                    for (int i = 0; i < response.body().data.sectionRows.sectionData.size(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        ExamResultSummaryResponse.SectionSummary section = response.body().data.sectionRows.sectionData.get(i);
                        hashMap.put("CAT_NAME", section.sectionName);
                        hashMap.put("TOTAL_QUESTIONS", String.valueOf(section.totalQuestions));
                        hashMap.put("TOTAL_CORRECT_PERCENTAGE", String.valueOf(section.totalCorrectPercentage));
                        hashMap.put("TOTAL_CORRECT_QUESTIONS", String.valueOf(section.totalCorrectQuestions));
                        hashMap.put("TOTAL_INCORRECT_QUESTIONS", String.valueOf(section.totalIncorrectQuestions));
                        hashMap.put("TOTAL_UNANSWERED_QUESTIONS", String.valueOf(section.totalUnansweredQuestions));
                        sectionWiseReviewList.add(hashMap);
                    }

                    // The overall totals keep their original types as Objects rather than strings,
                    // unlike the other maps.
                    HashMap<String, Object> overAllReviewDetails = new HashMap<>();
                    overAllReviewDetails.put("OVERALL_PERCENTAGE", response.body().data.sectionRows.overallTotalPercentage);
                    overAllReviewDetails.put("OVERALL_CORRECT_QUE", response.body().data.sectionRows.overallTotalCorrectQuestions);
                    overAllReviewDetails.put("OVERALL_INCORRECT_QUE", response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    overAllReviewDetails.put("OVERALL_UNANSWERED_QUE", response.body().data.sectionRows.overallTotalUnansweredQuestions);
                    overAllReviewDetails.put("OVERALL_TOTAL_QUE", response.body().data.sectionRows.overallTotalQuestions);
                    // Each successful reply builds a new pager adapter, which replaces the
                    // previous one on the activity.
                    activity.pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager());
                    Fragment summaryTab = new ExamSummaryFragment();
                    Bundle summaryBundle = new Bundle();
                    // The summary tab reads its figures from the SUMMARY key.
                    summaryBundle.putSerializable("SUMMARY", summaryData);
                    // Type is "Exam" for the summary tab but "ZalnoTra" for the question wise
                    // tab.
                    summaryBundle.putString("Type", "Exam");
                    summaryTab.setArguments(summaryBundle);

                    Fragment questionReviewTab = new ExamQuestionDetailsFragment();
                    Bundle questionReviewBundle = new Bundle();
                    questionReviewBundle.putSerializable("QUE_REVIEW_LIST", questionReviewList);
                    // The question wise tab receives zalnoTraResultId under the key ExamResultId.
                    questionReviewBundle.putString("ExamResultId", String.valueOf(response.body().data.zalnoTraResultId));
                    questionReviewBundle.putString("Type", "ZalnoTra");
                    questionReviewTab.setArguments(questionReviewBundle);

                    // The section wise tab gets both the per-section list and the overall totals
                    // map.
                    Fragment sectionWiseReviewTab = new SectionWiseReviewFragment();
                    Bundle bundleSectionReview = new Bundle();
                    bundleSectionReview.putSerializable("SECTION_WISE_REVIEW", sectionWiseReviewList);
                    bundleSectionReview.putSerializable("OVERALL_REVIEW", overAllReviewDetails);
                    sectionWiseReviewTab.setArguments(bundleSectionReview);

                    // Fragments and titles are added in pairs, so index i of fragments matches
                    // index i of titles.
                    activity.pagerAdapter.fragments.add(summaryTab);
                    activity.pagerAdapter.titles.add("Summary");
                    activity.pagerAdapter.fragments.add(questionReviewTab);
                    activity.pagerAdapter.titles.add("Question Wise Review");
                    activity.pagerAdapter.fragments.add(sectionWiseReviewTab);
                    activity.pagerAdapter.titles.add("Section Wise Review");
                    // A limit of 3 is above the two neighbours any of the three pages can have, so
                    // every tab stays alive while the user swipes.
                    activity.binding.viewPager.setOffscreenPageLimit(3);
                    // The adapter must be set before setupWithViewPager so the tab layout can take
                    // its titles from it.
                    activity.binding.viewPager.setAdapter(activity.pagerAdapter);
                    // The tabs are created from the adapter titles in the order they were added.
                    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);


                    // Separator lines between the tabs
                    View tabStrip = activity.binding.tabLayout.getChildAt(0);
                    // The divider styling applies only when the first child of the tab layout is a
                    // LinearLayout. Otherwise the tabs keep their default look.
                    if (tabStrip instanceof LinearLayout) {
                        ((LinearLayout) tabStrip).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        // A plain rectangle in the separator colour serves as the divider.
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(activity.getResources().getColor(R.color.separator));
                        // The divider is 2 pixels wide. Padding 0 lets it run the full height of
                        // the strip.
                        drawable.setSize(2, 1);
                        ((LinearLayout) tabStrip).setDividerPadding(0);
                        ((LinearLayout) tabStrip).setDividerDrawable(drawable);
                    }
                } else {
                    // A false success flag shows only the server message, and no tabs are built.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Only a NetworkException is passed to d.x.AppHelper.showError with its message; other throwables just close
     * the dialog.
     */
    @Override
    public void onFailure(Call<ExamResultSummaryResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Every failure closes the dialog first, so the screen is never left blocked.
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
