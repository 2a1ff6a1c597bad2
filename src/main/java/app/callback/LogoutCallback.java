/*
 * Ends the session for MenuActivity from a status reply. With status true it clears the logged-in
 * flag, sets the cart quantity to 0 and overwrites the saved user with id 0 and empty strings. It
 * then opens LoginActivity and finishes the menu. The server message is shown as a toast whatever
 * the status.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import app.api.model.StatusMessageResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class LogoutCallback implements Callback<StatusMessageResponse> {

    public final MenuActivity activity;

    public LogoutCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StatusMessageResponse> call, final Response<StatusMessageResponse> response) {

        // The try lets the reply still be handled if dismissing throws, for example when the
        // dialog is already gone.
        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }

        if (!response.isSuccessful()) {
            return;
        }
        if (response.body() == null) {
            return;
        }

        // This runs before the status check, so the body is logged for both successful and failed
        // logouts.
        d.x.AppHelper.logResponse(response.body());

        if (response.body().status) {
            activity.session.setLoggedIn(false);
            Toast.makeText(activity, response.body().message,Toast.LENGTH_SHORT).show();
            activity.session.setCartQuantity(0);
            // The stored user is overwritten with id 0 and empty strings rather than removed.
            activity.session.saveUser(0,"","","","");

            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else {
            Toast.makeText(activity, response.body().message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<StatusMessageResponse> call, Throwable throwable) {
        try {
            activity.progress.dialog.dismiss();
        } catch (Exception e) {
            // dialog may already be gone
        }
        // Other throwables leave the user on the menu with no message.
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
