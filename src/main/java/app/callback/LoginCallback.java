/*
 * Completes a login for LoginActivity from a user profile reply. With status true it marks the
 * session as logged in, keeps the typed password in the default SharedPreferences, and saves the
 * cart quantity and the user's id, names, mobile and email into the session. It then opens
 * MenuActivity and finishes the login screen. With status false only a toast with the server
 * message appears.
 */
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
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LoginCallback implements Callback<UserProfileResponse> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, final Response<UserProfileResponse> response) {

        activity.progressDialog.dismiss();

        if (!response.isSuccessful())
            return;

        if (response.body() == null) {
            return;
        }
        if (response.body().status) {

            activity.session.setLoggedIn(true);
            // The password is read from the field when the reply arrives, not when the request was
            // sent, so the field must still hold the same text at that point.
            String password = StringHelper.trimmedText(activity.binding.passwordField);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.session.context).edit();
            editor.putString("Password", password);
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
            activity.session.setCartQuantity(response.body().data.total_cart_qty);
            activity.session.saveUser(response.body().data.userId, response.body().data.firstName, response.body().data.lastName, response.body().data.mobile, response.body().data.email);
            activity.startActivity(new Intent(activity, MenuActivity.class));
            // Calling finish() after startActivity removes LoginActivity from the back stack, so
            // Back from the menu does not return to it.
            activity.finish();

        } else {
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable throwable) {
        activity.progressDialog.dismiss();
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
