package app.exam.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.exam.ExamHistoryActivity;

import d.x.t;

import app.exam.list.ExamResultAdapter;
import app.api.model.ExamAttemptListResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

public class ExamHistoryCallback implements f_2<ExamAttemptListResponse> {
    public final ExamHistoryActivity activity;

    public ExamHistoryCallback(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ExamAttemptListResponse> call, c0<ExamAttemptListResponse> response) {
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
                    if(response.b.data.size() > 0) {
                        ExamResultAdapter resultAdapter = new ExamResultAdapter(activity, response.b.data, new ExamResultAdapter.ResultClickListener() {});
                        activity.binding.recyclerView.setAdapter(resultAdapter);
                    } else {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        activity.binding.recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void b(d_2<ExamAttemptListResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        throwable.printStackTrace();
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
