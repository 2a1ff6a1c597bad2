/*
 * Turns a detailed exam result into a three-tab review screen. After the progress dialog is
 * closed, a successful response fills the header labels. The response's nested data is then
 * flattened into string maps and lists, and each is handed to a fragment through its Bundle
 * arguments. The fragments go into a new pager adapter in a fixed order, the tab strip is linked
 * to the pager, and dividers are drawn between tabs. A server-side failure shows the response
 * message, while a transport failure shows an error only when it is a NetworkException.
 */
package app.exam.callback;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamDetailsActivity;

import adapters.TabPagerAdapter;
import app.api.model.ExamResultDetailResponse;
import app.exam.ui.ExamQuestionDetailsFragment;
import app.exam.ui.ExamSummaryFragment;
import app.exam.ui.SectionWiseReviewFragment;
import app.network.NetworkException;

import d.x.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ExamDetailsCallback implements Callback<ExamResultDetailResponse> {
    /**
     * Screen that owns the progress dialog, binding and pagerAdapter that this callback fills in.
     */
    public final ExamDetailsActivity activity;

    public ExamDetailsCallback(ExamDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExamResultDetailResponse> call, Response<ExamResultDetailResponse> response) {
        // Any exception from dismissing the dialog is swallowed so it cannot stop the response
        // from being handled.
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Each of the three checks must pass in turn; a non-2xx status or a null body ends the
        // method with no message at all.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    activity.binding.firstLabel.setText(response.body().data.examName);
                    // For example, a resultPercentage of 72.5 with text "Good" gives "Your Score:
                    // 72.5 (Good)".
                    StringBuilder secondLabel = new StringBuilder("Your Score: ")
                            .append(response.body().data.resultPercentage).append(" (")
                            .append(response.body().data.resultPercentageText).append(")");
                    activity.binding.secondLabel.setText(secondLabel.toString());
                    StringBuilder thirdLabel = new StringBuilder("Time Taken: ");
                    thirdLabel.append(response.body().data.timeTaken);
                    activity.binding.thirdLabel.setText(thirdLabel.toString());

                    // String.valueOf turns each figure into text for the summary map; an object
                    // field that is null would become the text "null".
                    String totalQues=String.valueOf(response.body().data.sectionRows.overallTotalQuestions);
                    String correctQues=String.valueOf(response.body().data.sectionRows.overallTotalCorrectQuestions);
                    String totalMarks=String.valueOf(response.body().data.totalMarks);
                    String obtainedMarks=String.valueOf(response.body().data.obtainMarks);
                    String negativeMarks=String.valueOf(response.body().data.negativeMarks);
                    String incorrectQues=String.valueOf(response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    String unansweredQues=String.valueOf(response.body().data.sectionRows.overallTotalUnansweredQuestions);


                    // Summary tab data. MARKS_QUESTIONS joins obtained and total marks, so 45 of
                    // 60 becomes "45/60". NEGATIVE_QUESTIONS holds the negative marks, not a count
                    // of questions.
                    HashMap<String,String> summary= new HashMap<>();
                    summary.put("TOTAL_QUESTIONS",totalQues);
                    summary.put("CORRECT_QUESTIONS",correctQues);
                    summary.put("MARKS_QUESTIONS",obtainedMarks+"/"+totalMarks);
                    summary.put("INCORRECT_QUESTIONS",incorrectQues);
                    summary.put("NEGATIVE_QUESTIONS",negativeMarks);
                    summary.put("UNANSWERED_QUESTIONS",unansweredQues);

                    // One row of string values per answered question, kept in response order. A
                    // null questionAnswers list would throw here, before any tab is built.
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    for (int i=0;i<response.body().data.questionAnswers.size();i++){
                        HashMap<String, String> row = new HashMap<>();
                        ExamResultDetailResponse.QuestionAnswer questionAnswer= response.body().data.questionAnswers.get(i);

                        String questionId=String.valueOf(questionAnswer.questionId);
                        String correctStatus=String.valueOf(questionAnswer.correctStatus);
                        String marks=String.valueOf(questionAnswer.questionAnswerMark);
                        String section=String.valueOf(questionAnswer.sectionName);
                        String flagStatus=String.valueOf(questionAnswer.isFlag);
                        String notAttempted=String.valueOf(questionAnswer.notAttemptedStatus);

                        row.put("QUESTION_ID",questionId);
                        row.put("CORRECT_STATUS",correctStatus);
                        row.put("MARKS",marks);
                        row.put("SECTION",section);
                        row.put("FLAG_STATUS",flagStatus);
                        row.put("ATTEMPT_STATUS",notAttempted);
                        list.add(row);
                    }

                    // One row per section, keyed for the section-wise tab; the section name is
                    // used as is, so a null name stays null in the map.
                    ArrayList<HashMap<String, String>> sectionWiseList = new ArrayList<>();
                    for (int i=0;i<response.body().data.sectionRows.sectionData.size();i++){
                        HashMap<String, String> row = new HashMap<>();
                        ExamResultDetailResponse.SectionItem section= response.body().data.sectionRows.sectionData.get(i);
                        String sectionName=section.sectionName;
                        String totalQuestions=String.valueOf(section.totalQuestions);
                        String correctPercentage=String.valueOf(section.totalCorrectPercentage);
                        String correctQuestions=String.valueOf(section.totalCorrectQuestions);
                        String incorrectQuestions=String.valueOf(section.totalIncorrectQuestions);
                        String unansweredQuestions=String.valueOf(section.totalUnansweredQuestions);

                        row.put("CAT_NAME",sectionName);
                        row.put("TOTAL_QUESTIONS",totalQuestions);
                        row.put("TOTAL_CORRECT_PERCENTAGE",correctPercentage);
                        row.put("TOTAL_CORRECT_QUESTIONS",correctQuestions);
                        row.put("TOTAL_INCORRECT_QUESTIONS",incorrectQuestions);
                        row.put("TOTAL_UNANSWERED_QUESTIONS",unansweredQuestions);
                        sectionWiseList.add(row);
                    }
                    // Unlike the other maps, this one keeps the raw overall values as Objects
                    // rather than converting them to strings.
                    HashMap<String, Object> overAll = new HashMap<>();
                    overAll.put("OVERALL_PERCENTAGE",response.body().data.sectionRows.overallTotalPercentage);
                    overAll.put("OVERALL_CORRECT_QUE",response.body().data.sectionRows.overallTotalCorrectQuestions);
                    overAll.put("OVERALL_INCORRECT_QUE",response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    overAll.put("OVERALL_UNANSWERED_QUE",response.body().data.sectionRows.overallTotalUnansweredQuestions);
                    overAll.put("OVERALL_TOTAL_QUE",response.body().data.sectionRows.overallTotalQuestions);

                    // A fresh adapter is made on each successful response. Its fragments and
                    // titles lists are filled in step, so the title at each index names the
                    // fragment at the same index.
                    activity.pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager());
                    Fragment summaryFragment = new ExamSummaryFragment();
                    Bundle summaryArgs = new Bundle();
                    // HashMap and ArrayList are Serializable, which lets the built maps and lists
                    // travel in the Bundle.
                    summaryArgs.putSerializable("SUMMARY", summary);
                    summaryArgs.putString("Type", "Exam");
                    summaryFragment.setArguments(summaryArgs);

                    Fragment questionsFragment = new ExamQuestionDetailsFragment();
                    Bundle questionsArgs = new Bundle();
                    questionsArgs.putSerializable("QUE_REVIEW_LIST", list);
                    // The result id is sent as a string so the question tab can refer back to this
                    // attempt.
                    questionsArgs.putString("ExamResultId", String.valueOf(response.body().data.examResultId));
                    questionsArgs.putString("Type", "Exam");
                    questionsFragment.setArguments(questionsArgs);

                    Fragment sectionsFragment = new SectionWiseReviewFragment();
                    Bundle sectionsArgs = new Bundle();
                    sectionsArgs.putSerializable("SECTION_WISE_REVIEW", sectionWiseList);
                    sectionsArgs.putSerializable("OVERALL_REVIEW", overAll);
                    sectionsFragment.setArguments(sectionsArgs);
                    // Adding in this order fixes the tab order as Summary, Question Wise Review,
                    // then Section Wise Review.
                    activity.pagerAdapter.fragments.add(summaryFragment);
                    activity.pagerAdapter.titles.add("Summary");
                    activity.pagerAdapter.fragments.add(questionsFragment);
                    activity.pagerAdapter.titles.add("Question Wise Review");
                    activity.pagerAdapter.fragments.add(sectionsFragment);
                    activity.pagerAdapter.titles.add("Section Wise Review");
                    // With three pages and a limit of three on each side, every page stays alive
                    // once created, so switching tabs does not rebuild fragments.
                    activity.binding.viewPager.setOffscreenPageLimit(3);
                    activity.binding.viewPager.setAdapter(activity.pagerAdapter);
                    // Linking must come after the adapter is set so the tab strip can follow the
                    // pager's pages.
                    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);


                    // The tab strip's first child holds the tab views; dividers are added only
                    // when it is a LinearLayout and are otherwise skipped.
                    View root = activity.binding.tabLayout.getChildAt(0);
                    if (root instanceof LinearLayout) {
                        ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(activity.getResources().getColor(R.color.separator));
                        // A width of 2 sets the divider's thickness between neighbouring tabs.
                        drawable.setSize(2, 1);
                        ((LinearLayout) root).setDividerPadding(0);
                        ((LinearLayout) root).setDividerDrawable(drawable);
                    }



                } else {
                    // The server's own message is shown when the body reports failure.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamResultDetailResponse> call, Throwable throwable) {
        // The dialog is closed on failure as well, so it never stays open after the call ends.
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
