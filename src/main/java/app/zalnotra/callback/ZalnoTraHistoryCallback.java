package app.zalnotra.callback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraHistoryActivity;

import app.exam.question.ResultsAdapter;
import app.api.model.ZalnoTraHistoryResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Lists the test maker history in {@link ZalnoTraHistoryActivity}, or shows the empty view.
 */
public class ZalnoTraHistoryCallback implements f_2<ZalnoTraHistoryResponse> {

    private final ZalnoTraHistoryActivity activity;

    public ZalnoTraHistoryCallback(ZalnoTraHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing changes unless response.a() holds and response.b is non-null.
     */
    @Override
    public void a(d_2<ZalnoTraHistoryResponse> call, final c0<ZalnoTraHistoryResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.success) {
                    // The list is shown first and then switched back to the empty view when data
                    // is empty, so exactly one of the two ends up visible.
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                    if (response.b.data.size() > 0) {
                        ResultsAdapter resultsAdapter = new ResultsAdapter(activity, response.b.data, new ResultsAdapter.ResultActionListener() {
                        });
                        activity.binding.recyclerView.setAdapter(resultsAdapter);
                    } else {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        activity.binding.recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // A false success flag shows the empty view with no message.
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                    activity.binding.recyclerView.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Prints every throwable, but only a NetworkException goes on to d.x.t.D0.
     */
    @Override
    public void b(d_2<ZalnoTraHistoryResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        t.printStackTrace();
        if (t instanceof NetworkException) {
            d.x.t.D0(activity, t.getMessage());
        }
    }
}
