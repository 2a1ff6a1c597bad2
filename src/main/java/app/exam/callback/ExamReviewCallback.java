/*
 * Loads an exam attempt's answers into a swipeable review pager. On success, it sets the exam name
 * (only for exams of type "Exam") and the time taken. It then builds an ExamReviewPagerAdapter
 * over the question answers and jumps to the activity's current position. A page-change listener
 * stops the adapter's playback whenever another page is selected. A server-side failure shows the
 * response message.
 */
package app.exam.callback;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.activity.exam.ExamReviewActivity;

import d.x.AppHelper;

import app.exam.list.ExamReviewPagerAdapter;
import app.api.model.ExamResultDetailResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ExamReviewCallback implements Callback<ExamResultDetailResponse> {
    public final ExamReviewActivity activity;

    public ExamReviewCallback(ExamReviewActivity activity) {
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
                    // examType must be non-null here; for any other type, the name label keeps its
                    // current text.
                    if(activity.examType.equals("Exam")) {
                        activity.binding.examName.setText(response.body().data.examName);
                    }
                    // The cast assumes the label sits in a RelativeLayout. The vertical-centre
                    // rule is applied by setting the params back after the text is set.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.timeTaken.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    activity.binding.timeTaken.setText(response.body().data.timeTaken);
                    activity.binding.timeTaken.setLayoutParams(layoutParams);
                    // The adapter is stored on the activity so the listener below can reach it
                    // later.
                    activity.adapter = new ExamReviewPagerAdapter(activity, response.body().data.questionAnswers, activity.binding.viewPager);
                    activity.binding.viewPager.setAdapter(activity.adapter);
                    // Restores the activity's saved page, with a smooth scroll.
                    activity.binding.viewPager.setCurrentItem(activity.currentPosition, true);
                    activity.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                        @Override
                        public void onPageSelected(int position) {
                            // The null check guards the listener if the activity's adapter is
                            // cleared; playback stops on every page change so earlier media does
                            // not keep running.
                            if (activity.adapter != null) {
                                activity.adapter.stopPlayback();
                            }
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) { }
                    });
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
        // The stack trace is always logged, and only a NetworkException is shown to the user.
        throwable.printStackTrace();
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
