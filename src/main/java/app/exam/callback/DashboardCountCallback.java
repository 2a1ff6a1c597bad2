package app.exam.callback;

import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;

import app.api.model.DropCountResponse;
import app.network.NetworkException;

import d.x.t;

import l.c0;
import l.d_2;
import l.f_2;

public class DashboardCountCallback implements f_2<DropCountResponse> {
    public final ExamDashBoardActivity activity;


    public DashboardCountCallback(ExamDashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<DropCountResponse> call, c0<DropCountResponse> response) {
        if (response.a()) {
            if (response.b != null) {
                if (response.b.success) {
                    activity.binding.dashboard.counts.dropCount.setText("" + response.b.data.countDrop);
                    activity.binding.dashboard.counts.finishCount.setText("" + response.b.data.countFinish);
                    activity.binding.dashboard.counts.totalCount.setText("" + response.b.data.countTotal);
                }
            }
        }
    }

    @Override
    public void b(d_2<DropCountResponse> call, Throwable throwable) {
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
