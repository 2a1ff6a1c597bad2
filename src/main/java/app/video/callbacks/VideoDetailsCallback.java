package app.video.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vallenix.tutorial.requestvideo.activity.RvVideoDetailsActivity;

import app.api.model.RequestedVideoResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

/**
 * Shows the reply to a single video request as a modal message on the details screen.
 */
public class VideoDetailsCallback implements f_2<RequestedVideoResponse> {
    public final RvVideoDetailsActivity activity;

    public VideoDetailsCallback(RvVideoDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(d_2<RequestedVideoResponse> call, c0<RequestedVideoResponse> response) {
        // When response.a() is false, nothing below runs and the progress dialog stays shown.
        if (response.a()) {
            try {
                activity.progressHelper.progressDialog.dismiss();
            } catch (Exception e) {
                // the dialog may already be gone
            }
            if(response.b != null){
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                // The message is shown as sent, with no status check. It cannot be cancelled, so
                // the user must press OK.
                builder.setMessage(response.b.message)
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

    }

    @Override
    public void b(d_2<RequestedVideoResponse> call, Throwable t) {
        try {
            activity.progressHelper.progressDialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone
        }
        // The NetworkException message tells an offline device apart from a server error.
        if (t instanceof NetworkException){
            t.printStackTrace();
            d.x.t.D0(activity, t.getMessage());
        }
    }
}
