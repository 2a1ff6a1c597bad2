/*
 * Handles the server's reply to removing a cart row. It first closes the activity's progress
 * dialog. A true status copies totalCartPackage into the stored cart quantity and
 * totalPayableAmount into the activity, then calls activity.loadCart(). A false status shows the
 * server message instead.
 */
package app.screens;

import android.widget.Toast;

import com.vallenix.tutorial.activity.CartActivity;

import app.api.model.CartTotalResponse;
import app.network.NetworkException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** After a cart row is deleted: the cart count follows the server and the list and total are loaded again. */
public class CartDeleteCallback implements Callback<CartTotalResponse> {

    public final CartActivity activity;

    public CartDeleteCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CartTotalResponse> call, Response<CartTotalResponse> response) {
        // Any exception from dismiss is swallowed, so the reply is still handled when the dialog
        // cannot be closed.
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // A non-2xx or empty reply leaves the stored cart count and the total unchanged, with the
        // dialog already closed.
        if (!response.isSuccessful() || response.body() == null) return;
        if (response.body().status) {
            activity.userPreferences.setCartQuantity(response.body().totalCartPackage);
            // The total is written before loadCart is called.
            activity.totalPayableAmount = response.body().totalPayableAmount;
            activity.loadCart();
        } else {
            Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CartTotalResponse> call, Throwable throwable) {
        // This is swallowed in the same way as in onResponse, so the error is still reported.
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
