/*
 * Handles the order placement reply on the order summary screen. After the progress dialog is
 * closed, a true status stores the order id. It then either passes the gateway details to
 * BooksOrderSummaryActivity.startPaymentGateway, or shows the server message in a dialog titled
 * Purchase. A false status toasts the message, and failures show an error only for
 * NetworkException.
 */
package app.book.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.AppHelper;

import app.api.model.OrderResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PurchaseCallback implements Callback<OrderResponse> {

    public final BooksOrderSummaryActivity activity;

    public PurchaseCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            // The body goes to logRequest before the null check, so a null body is logged as well.
            AppHelper.logRequest(response.body());
            if (response.body() != null) {
                if (response.body().status) {
                    // Stored as text, for example 1024 becomes "1024", and set before the branch
                    // so both paths have it.
                    activity.orderId = String.valueOf(response.body().orderId);
                    // true goes to the payment gateway; false shows the message dialog instead.
                    if (response.body().isSendPaymentGateway) {
                        // Each argument is an assignment, so every value passed is also stored on
                        // the activity, left to right. This includes totalPayableAmount, which is
                        // replaced by the server's figure.
                        BooksOrderSummaryActivity.startPaymentGateway(activity, activity.hashKey = response.body().hashKey, activity.productInfo = response.body().productinfo, activity.firstName = response.body().firstName,
                                activity.email = response.body().email, activity.merchantId = response.body().merchant_id, activity.key = response.body().key,
                                activity.mobile = response.body().mobile, activity.totalPayableAmount = response.body().totalPayableAmount,
                                activity.txnId = response.body().txnid, activity.orderId);
                    } else {
                        // The dialog is not cancelable, so OK is the only way out, and it always
                        // runs AppHelper.goBackTo with MenuActivity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(response.body().message)
                                .setCancelable(false)
                                .setTitle("Purchase")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        AppHelper.goBackTo(activity, MenuActivity.class);
                                    }
                                });
                        builder.create().show();

                    }
                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<OrderResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
