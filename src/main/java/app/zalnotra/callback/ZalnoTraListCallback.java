package app.zalnotra.callback;

import android.widget.Toast;

import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;

import app.api.model.SubmitZalnoTraResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Reloads the list of {@link ZalnoTraListActivity} when the request succeeds.
 */
public class ZalnoTraListCallback implements f_2<SubmitZalnoTraResponse> {

    private final ZalnoTraListActivity activity;

    public ZalnoTraListCallback(ZalnoTraListActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the response body is not read beyond its flag; instead the list is fetched again
     * through loadTestMakers. A false flag shows the message in a toast.
     */
    @Override
    public void a(d_2<SubmitZalnoTraResponse> call, final c0<SubmitZalnoTraResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.success) {
                    activity.loadTestMakers();
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    /**
     * Only a NetworkException is passed to d.x.t.D0 with its message.
     */
    @Override
    public void b(d_2<SubmitZalnoTraResponse> call, Throwable t) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (t instanceof NetworkException) {
            d.x.t.D0(activity, t.getMessage());
        }
    }
}
