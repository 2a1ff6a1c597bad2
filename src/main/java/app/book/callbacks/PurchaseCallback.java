package app.book.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.t;

import app.api.model.OrderResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Handles the order result. It opens the payment gateway when isSendPaymentGateway is true;
 * otherwise it shows the server message.
 */
public class PurchaseCallback implements f_2<OrderResponse> {

    public final BooksOrderSummaryActivity activity;

    public PurchaseCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<OrderResponse> call, c0<OrderResponse> response) {
        if (response.a()) {
            t.r0(response.b);
            if (response.b != null) {
                Dialog progressDialog = activity.progress.dialog;
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
                if (response.b.status) {
                    // orderId is stored as a string before branching, and it is the last argument
                    // passed below.
                    activity.orderId = String.valueOf(response.b.orderId);
                    if (response.b.isSendPaymentGateway) {
                        // Each assignment inside the argument list stores the value on the
                        // activity and also passes it. Those fields therefore match what the
                        // gateway was started with.
                        BooksOrderSummaryActivity.startPaymentGateway(activity, activity.hashKey = response.b.hashKey, activity.productInfo = response.b.productinfo, activity.firstName = response.b.firstName,
                                activity.email = response.b.email, activity.merchantId = response.b.merchant_id, activity.key = response.b.key,
                                activity.mobile = response.b.mobile, activity.totalPayableAmount = response.b.totalPayableAmount,
                                activity.txnId = response.b.txnid, activity.orderId);
                    } else {
                        // The dialog is not cancelable, so OK is the only way out, and it always
                        // runs t.Z with MenuActivity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(response.b.message)
                                .setCancelable(false)
                                .setTitle("Purchase")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        t.Z(activity, MenuActivity.class);
                                    }
                                });
                        builder.create().show();

                    }
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<OrderResponse> call, Throwable throwable) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            t.D0(activity, throwable.getMessage());
        }
    }
}
