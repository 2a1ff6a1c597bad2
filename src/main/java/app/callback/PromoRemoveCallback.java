/*
 * Handles the response to removing a promo code at checkout. On a true status it takes the code,
 * discount and payable total reported by the server, changes the button back to "Apply" and
 * refreshes the three amount views. On a false status it clears the code, sets the discount to
 * zero, shows the original "PayableAmount" extra as both total and payable, and toasts the server
 * message. It writes the same CheckOutActivity fields as PromoApplyCallback, so whichever response
 * arrives last decides what the screen shows.
 */
package app.callback;

import android.widget.Toast;

import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.PromocodeApplyResponse;
import app.network.NetworkException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PromoRemoveCallback implements Callback<PromocodeApplyResponse> {
    public final CheckOutActivity activity;

    public PromoRemoveCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PromocodeApplyResponse> call, Response<PromocodeApplyResponse> response) {
        if (!response.isSuccessful()) return;

        d.x.AppHelper.logResponse(response.body());
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }

        if (response.body() != null) {
            if (response.body().status) {
                activity.promocode = response.body().promocode;
                activity.promocodeAmount = response.body().promocodeAmount;
                // Changing the label to "Apply" undoes the "Remove" label that PromoApplyCallback
                // sets.
                activity.binding.btnApplyPromocode.setText("Apply");
                // payableAmount holds a string, so totalPayableAmount is converted with
                // String.valueOf here, while PromoApplyCallback assigns the value directly.
                activity.payableAmount = String.valueOf(response.body().totalPayableAmount);
                activity.binding.txtTotalAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                activity.binding.txtDiscountAmount.setText(new StringBuilder("\u20b9 ").append(activity.promocodeAmount).toString());
                activity.binding.txtPayableAmount.setText(new StringBuilder("\u20b9 ").append(activity.payableAmount).toString());
            } else {
                // This branch resets the same fields as the rejection path in PromoApplyCallback,
                // so the screen ends with no discount in either case.
                activity.promocode = "";
                activity.promocodeAmount = "0";
                activity.binding.txtTotalAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                activity.binding.txtDiscountAmount.setText("\u20b9 0");
                activity.binding.txtPayableAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<PromocodeApplyResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
