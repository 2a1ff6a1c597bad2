package app.callback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import app.api.model.UserProfileResponse;
import app.network.NetworkException;
import app.text.StringHelper;
import l.c0;
import l.d_2;
import l.f_2;

public class LoginCallback implements f_2<UserProfileResponse> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<UserProfileResponse> call, final c0<UserProfileResponse> response) {

        if (!response.a())
            return;

        activity.progressDialog.dismiss();

        if (response.b == null) {
            return;
        }
        if (response.b.status) {

            activity.session.setLoggedIn(true);
            String password = StringHelper.trimmedText(activity.binding.passwordInput);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.session.context).edit();
            editor.putString("Password", password);
            editor.apply();
            activity.session.setCartQuantity(response.b.data.total_cart_qty);
            activity.session.saveUser(response.b.data.userId, response.b.data.firstName, response.b.data.lastName, response.b.data.mobile, response.b.data.email);
            Intent intent = new Intent(activity, MenuActivity.class);
            activity.startActivity(intent);
            activity.finish();

        } else {
            Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void b(d_2<UserProfileResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
