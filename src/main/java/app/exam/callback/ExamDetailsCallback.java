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
    public final ExamDetailsActivity activity;

    public ExamDetailsCallback(ExamDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExamResultDetailResponse> call, Response<ExamResultDetailResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    activity.binding.firstLabel.setText(response.body().data.examName);
                    StringBuilder secondLabel = new StringBuilder("Your Score: ")
                            .append(response.body().data.resultPercentage).append(" (")
                            .append(response.body().data.resultPercentageText).append(")");
                    activity.binding.secondLabel.setText(secondLabel.toString());
                    StringBuilder thirdLabel = new StringBuilder("Time Taken: ");
                    thirdLabel.append(response.body().data.timeTaken);
                    activity.binding.thirdLabel.setText(thirdLabel.toString());

                    String totalQues=String.valueOf(response.body().data.sectionRows.overallTotalQuestions);
                    String correctQues=String.valueOf(response.body().data.sectionRows.overallTotalCorrectQuestions);
                    String mark=String.valueOf(response.body().data.totalMarks);
                    String markOb=String.valueOf(response.body().data.obtainMarks);
                    String negative=String.valueOf(response.body().data.negativeMarks);
                    String incorrectQues=String.valueOf(response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    String unansweredQues=String.valueOf(response.body().data.sectionRows.overallTotalUnansweredQuestions);


                    HashMap<String,String> summary= new HashMap<>();
                    summary.put("TOTAL_QUESTIONS",totalQues);
                    summary.put("CORRECT_QUESTIONS",correctQues);
                    summary.put("MARKS_QUESTIONS",markOb+"/"+mark);
                    summary.put("INCORRECT_QUESTIONS",incorrectQues);
                    summary.put("NEGATIVE_QUESTIONS",negative);
                    summary.put("UNANSWERED_QUESTIONS",unansweredQues);

                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    for (int i=0;i<response.body().data.questionAnswers.size();i++){
                        HashMap<String, String> hasMap = new HashMap<>();
                        ExamResultDetailResponse.QuestionAnswer sa= response.body().data.questionAnswers.get(i);

                        String questionId=String.valueOf(sa.questionId);
                        String correctStatus=String.valueOf(sa.correctStatus);
                        String marks=String.valueOf(sa.questionAnswerMark);
                        String category=String.valueOf(sa.sectionName);
                        String flag_status=String.valueOf(sa.isFlag);
                        String attempt_status=String.valueOf(sa.notAttemptedStatus);

                        hasMap.put("QUESTION_ID",questionId);
                        hasMap.put("CORRECT_STATUS",correctStatus);
                        hasMap.put("MARKS",marks);
                        hasMap.put("SECTION",category);
                        hasMap.put("FLAG_STATUS",flag_status);
                        hasMap.put("ATTEMPT_STATUS",attempt_status);
                        list.add(hasMap);
                    }

                    ArrayList<HashMap<String, String>> sectionWiseList = new ArrayList<>();
                    for (int i=0;i<response.body().data.sectionRows.sectionData.size();i++){
                        HashMap<String, String> hasMap = new HashMap<>();
                        ExamResultDetailResponse.SectionItem sa= response.body().data.sectionRows.sectionData.get(i);
                        String si=sa.sectionName;
                        String ti=String.valueOf(sa.totalQuestions);
                        String pi=String.valueOf(sa.totalCorrectPercentage);
                        String ci=String.valueOf(sa.totalCorrectQuestions);
                        String incorrect=String.valueOf(sa.totalIncorrectQuestions);
                        String unanswer=String.valueOf(sa.totalUnansweredQuestions);

                        hasMap.put("CAT_NAME",si);
                        hasMap.put("TOTAL_QUESTIONS",ti);
                        hasMap.put("TOTAL_CORRECT_PERCENTAGE",pi);
                        hasMap.put("TOTAL_CORRECT_QUESTIONS",ci);
                        hasMap.put("TOTAL_INCORRECT_QUESTIONS",incorrect);
                        hasMap.put("TOTAL_UNANSWERED_QUESTIONS",unanswer);
                        sectionWiseList.add(hasMap);
                    }
                    HashMap<String, Object> overAll = new HashMap<>();
                    overAll.put("OVERALL_PERCENTAGE",response.body().data.sectionRows.overallTotalPercentage);
                    overAll.put("OVERALL_CORRECT_QUE",response.body().data.sectionRows.overallTotalCorrectQuestions);
                    overAll.put("OVERALL_INCORRECT_QUE",response.body().data.sectionRows.overallTotalIncorrectQuestions);
                    overAll.put("OVERALL_UNANSWERED_QUE",response.body().data.sectionRows.overallTotalUnansweredQuestions);
                    overAll.put("OVERALL_TOTAL_QUE",response.body().data.sectionRows.overallTotalQuestions);

                    activity.pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager());
                    Fragment ef = new ExamSummaryFragment();
                    Bundle eb = new Bundle();
                    eb.putSerializable("SUMMARY", summary);
                    eb.putString("Type", "Exam");
                    ef.setArguments(eb);

                    Fragment ef1 = new ExamQuestionDetailsFragment();
                    Bundle eb1 = new Bundle();
                    eb1.putSerializable("QUE_REVIEW_LIST", list);
                    eb1.putString("ExamResultId", String.valueOf(response.body().data.examResultId));
                    eb1.putString("Type", "Exam");
                    ef1.setArguments(eb1);

                    Fragment ef2 = new SectionWiseReviewFragment();
                    Bundle eb2 = new Bundle();
                    eb2.putSerializable("SECTION_WISE_REVIEW", sectionWiseList);
                    eb2.putSerializable("OVERALL_REVIEW", overAll);
                    ef2.setArguments(eb2);
                    activity.pagerAdapter.fragments.add(ef);
                    activity.pagerAdapter.titles.add("Summary");
                    activity.pagerAdapter.fragments.add(ef1);
                    activity.pagerAdapter.titles.add("Question Wise Review");
                    activity.pagerAdapter.fragments.add(ef2);
                    activity.pagerAdapter.titles.add("Section Wise Review");
                    activity.binding.viewPager.setOffscreenPageLimit(3);
                    activity.binding.viewPager.setAdapter(activity.pagerAdapter);
                    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);


                    View root = activity.binding.tabLayout.getChildAt(0);
                    if (root instanceof LinearLayout) {
                        ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(activity.getResources().getColor(R.color.separator));
                        drawable.setSize(2, 1);
                        ((LinearLayout) root).setDividerPadding(0);
                        ((LinearLayout) root).setDividerDrawable(drawable);
                    }



                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamResultDetailResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
