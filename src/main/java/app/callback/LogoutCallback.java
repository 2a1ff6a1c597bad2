package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import app.api.model.StatusMessageResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class LogoutCallback implements f_2<StatusMessageResponse> {

    public final MenuActivity activity;

    public LogoutCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<StatusMessageResponse> call, final c0<StatusMessageResponse> response) {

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

        d.x.t.s0(response.b);

        if (response.b.status) {
            activity.session.setLoggedIn(false);
            Toast.makeText(activity, response.b.message,Toast.LENGTH_SHORT).show();
            activity.session.setCartQuantity(0);
            activity.session.saveUser(0,"","","","");

            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, response.b.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void b(d_2<StatusMessageResponse> call, Throwable throwable) {
        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
