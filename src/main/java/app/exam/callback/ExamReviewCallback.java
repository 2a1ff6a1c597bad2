package app.exam.callback;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutorial.activity.exam.ExamReviewActivity;

import d.x.t;

import app.exam.list.ExamReviewPagerAdapter;
import app.api.model.ExamResultDetailResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

public class ExamReviewCallback implements f_2<ExamResultDetailResponse> {
    public final ExamReviewActivity activity;

    public ExamReviewCallback(ExamReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ExamResultDetailResponse> call, c0<ExamResultDetailResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.success) {
                    if(activity.examType.equals("Exam")) {
                        activity.binding.examName.setText(response.b.data.examName);
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.binding.timeTaken.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    activity.binding.timeTaken.setText(response.b.data.timeTaken);
                    activity.binding.timeTaken.setLayoutParams(layoutParams);
                    activity.adapter = new ExamReviewPagerAdapter(activity, response.b.data.questionAnswers, activity.binding.viewPager);
                    activity.binding.viewPager.setAdapter(activity.adapter);
                    activity.binding.viewPager.setCurrentItem(activity.currentPosition, true);
                    activity.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                        @Override
                        public void onPageSelected(int position) {
                            if (activity.adapter != null) {
                                activity.adapter.stopPlayback();
                            }
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) { }
                    });
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<ExamResultDetailResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        throwable.printStackTrace();
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
