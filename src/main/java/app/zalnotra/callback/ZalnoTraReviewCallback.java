/*
 * Handles the answer to an exam result summary request for ZalnoTraReviewActivity. Both paths
 * first dismiss the activity's progress dialog. When the response is successful and success is
 * true, the code fills the exam name and time taken, builds an ExamReviewPagerAdapter over the
 * question answers and shows it in the view pager at the activity's current page. When success is
 * false, a toast shows the server's message. The adapter is stored on the activity so the page
 * listener can stop playback when another page is chosen.
 */
package app.zalnotra.callback;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraReviewActivity;

import app.exam.list.ExamReviewPagerAdapter;
import app.api.model.ExamResultSummaryResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ZalnoTraReviewCallback implements Callback<ExamResultSummaryResponse> {

    public final ZalnoTraReviewActivity activity;

    public ZalnoTraReviewCallback(ZalnoTraReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExamResultSummaryResponse> call, Response<ExamResultSummaryResponse> response) {
        // Any exception from dismissing the dialog is swallowed, so the response is still applied.
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Nothing is shown unless response.isSuccessful() is true and response.body() is non-null. The dialog is
        // already gone either way.
        if (response.isSuccessful()) {
            if (response.body() != null) {

                if (response.body().success) {
                    activity.binding.examNameText.setText(response.body().data.examName);

                    // The existing params are changed in place and then set back, because adding a
                    // rule alone does not make the view lay itself out again.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.binding.timeTakenText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    activity.binding.timeTakenText.setText(response.body().data.timeTaken);
                    activity.binding.timeTakenText.setLayoutParams(params);

                    // Stored on the activity before the pager gets it, so the page listener below
                    // can reach it.
                    activity.adapter = new ExamReviewPagerAdapter(activity, response.body().data.questionAnswers, activity.binding.viewPager);
                    activity.binding.viewPager.setAdapter(activity.adapter);
                    // Scrolls with animation to activity.currentPage. For example, a currentPage
                    // of 3 opens on the fourth question.
                    activity.binding.viewPager.setCurrentItem(activity.currentPage, true);

                    // Stops playback when another page is selected
                    activity.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // stopPlayback runs on whichever adapter the activity holds at the
                            // moment of selection.
                            if (activity.adapter != null)
                                activity.adapter.stopPlayback();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    // This branch runs when the HTTP call succeeded but the body's success is
                    // false, so the server's message is shown as a short toast.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    public void onFailure(Call<ExamResultSummaryResponse> call, Throwable t) {
        // The same guard as in onResponse: a failure while dismissing the dialog must not stop the
        // error handling below.
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // Every failure is traced, but only a NetworkException's message goes on to d.x.AppHelper.showError.
        // Other failures show the user nothing.
        t.printStackTrace();
        if (t instanceof NetworkException) {
            d.x.AppHelper.showError(activity, t.getMessage());
        }
    }
}
