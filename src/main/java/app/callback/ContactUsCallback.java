package app.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vallenix.tutorial.activity.ContactUsActivity;

import app.api.model.StatusResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class ContactUsCallback implements f_2<StatusResponse> {
    public final ContactUsActivity activity;

    public ContactUsCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<StatusResponse> call, c0<StatusResponse> response) {
        if (!response.a()) return;

        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.b != null && response.b.status) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(response.b.message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    activity.finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void b(d_2<StatusResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
