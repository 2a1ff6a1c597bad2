package app.callback;

import android.view.View;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LatestNewsActivity;

import adapters.LatestNewsAdapter;
import app.api.model.NewsListResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class LatestNewsCallback  implements f_2<NewsListResponse> {

    public final LatestNewsActivity activity;

    public LatestNewsCallback(LatestNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<NewsListResponse> call, final c0<NewsListResponse> response) {

        if (!response.a()) {
            return;
        }

        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }

        if (response.b == null) {
            return;
        }
        if (response.b.status) {
            LatestNewsAdapter adapter = new LatestNewsAdapter(activity, response.b.data, new LatestNewsAdapter.Listener() {

            });

            activity.binding.newsList.setAdapter(adapter);
            activity.binding.newsList.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        } else {
            activity.binding.newsList.setAdapter(null);
            activity.binding.newsList.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void b(d_2<NewsListResponse> call, Throwable throwable) {
        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }
        if (throwable instanceof NetworkException) {
            throwable.printStackTrace();
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
