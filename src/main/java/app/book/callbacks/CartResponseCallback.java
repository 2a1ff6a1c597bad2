/*
 * The cart count is kept in the session and the badge is refreshed from it. The progress dialog is
 * closed first. A true status stores totalCartPackage and shows the cart icon. Every non-null
 * successful reply then gets a dialog titled Cart. Failures show an error only for
 * NetworkException.
 */
package app.book.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.vallenix.tutorial.book.activity.BookDetailsActivity;

import d.x.AppHelper;

import app.api.model.CartResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the add-to-cart result for BookDetailsActivity. It updates the cart badge and shows the
 * server message in a dialog whenever response.body() is non-null.
 */
public class CartResponseCallback implements Callback<CartResponse> {

    public final BookDetailsActivity activity;

    public CartResponseCallback(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
        Dialog progressDialog = activity.progress.dialog;
        // Dismissal runs before response.isSuccessful() is checked. Any exception from it is swallowed so the
        // rest still runs.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if(response.body().status){
                    // The count is written to the session and then read back for the badge. For
                    // example, totalCartPackage 3 shows "3".
                    activity.session.setCartQuantity(response.body().totalCartPackage);
                    activity.binding.cartLayout.cartCount.setText(activity.session.getCartQuantity()+"");
                    // The icon is only ever made visible here; a false status leaves the icon and
                    // count as they were.
                    activity.binding.cartLayout.cartIcon.setVisibility(View.VISIBLE);

                }

                // The dialog appears for a false status too, so a refusal from the server is shown
                // the same way as a success.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Not cancelable, so a back press or an outside tap does not close it; OK cancels
                // it.
                builder.setMessage(response.body().message)
                        .setCancelable(false)
                        .setTitle("Cart")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onFailure(Call<CartResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // Any other throwable just closes the dialog, and nothing is printed.
        if (throwable instanceof NetworkException) {
            AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
