package app.exam.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.vallenix.tutorial.activity.exam.UpcomingExamActivity;

import d.x.t;

import app.exam.list.ExamListAdapter;
import app.api.model.ExamListResponse;
import app.api.model.ExamListResponse.ExamItem;
import app.network.NetworkException;

import f.e.c.j_2;

import l.c0;
import l.d_2;
import l.f_2;

public class UpcomingExamCallback implements f_2<ExamListResponse> {
    public final UpcomingExamActivity activity;

    public UpcomingExamCallback(UpcomingExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ExamListResponse> call, c0<ExamListResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.success) {
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    ExamListAdapter examAdapter = new ExamListAdapter(activity, response.b.data.exams, new ExamListAdapter.ExamSelectListener() {
                        @Override
                        public void onExamSelected(ExamItem selectedExam, int position) {
                            if (selectedExam.examTypeStr.equals("1") && !response.b.data.isSubscribedPremiumExam) {
                                Intent intent = new Intent(activity, ExamCheckoutDetailsActivity.class);
                                activity.startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("ExamData", new j_2().f(selectedExam));
                                t.X(activity, ExamInstructionActivity.class,bundle, false);
                            }
                        }
                    });
                    activity.binding.recyclerView.setAdapter(examAdapter);
                } else {
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void b(d_2<ExamListResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
