/*
 * Takes the reply to the splash screen's automatic sign-in and decides which screen replaces the
 * splash. On success it writes the login flag, cart quantity and user fields into
 * activity.preferenceHelper and starts MenuActivity. On a non-2xx reply or a false status it
 * starts LoginActivity. Every branch that navigates also finishes the splash, so pressing back
 * does not return to it.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;

import app.api.model.UserProfileResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Automatic sign-in from the splash screen with the saved email and password. The splash twin of
 * LoginCallback: on success the session is refreshed and the menu opens, otherwise the login screen.
 */
public class SplashLoginCallback implements Callback<UserProfileResponse> {

    public final SplashScreenActivity activity;

    public SplashLoginCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, final Response<UserProfileResponse> response) {

        if (!response.isSuccessful()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }

        // A 2xx reply with no body returns without navigating, so the splash stays on screen.
        if (response.body() == null) {
            return;
        }
        if (response.body().status) {

            // The preferences are written before MenuActivity starts, so the new session is stored
            // by the time the menu opens.
            activity.preferenceHelper.setLoggedIn(true);
            activity.preferenceHelper.setCartQuantity(response.body().data.total_cart_qty);
            activity.preferenceHelper.saveUser(response.body().data.userId, response.body().data.firstName, response.body().data.lastName, response.body().data.mobile, response.body().data.email);
            activity.startActivity(new Intent(activity, MenuActivity.class));
            activity.finish();

        } else {
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }


    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable throwable) {
        // No screen is opened on failure, so the splash stays visible. A message appears only for
        // NetworkException.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
