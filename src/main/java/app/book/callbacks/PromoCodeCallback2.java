/*
 * Applies the server's answer to a promo code on the order summary screen. On status true it
 * stores the code, the discount and the server's total payable on the activity and redraws the
 * book price, discount and total labels with a rupee prefix. On status false it clears the code,
 * sets the discount to "0", redraws the labels and shows the server message. On failure it
 * dismisses the progress dialog and reports only a NetworkException.
 */
package app.book.callbacks;

import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import app.api.model.PromocodeResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.text.StringHelper;

import d.x.AppHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeCallback2 implements Callback<PromocodeResponse> {

    public final BooksOrderSummaryActivity activity;

    public PromoCodeCallback2(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PromocodeResponse> call, Response<PromocodeResponse> response) {
        // A null progress helper throws a NullPointerException before the reply is read.
        ProgressDialogHelper progressHelper = activity.progress;
        if (progressHelper == null) {
            throw null;
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            // The body is logged before the null check below.
            AppHelper.logResponse(response.body());
            // When the body is null nothing changes, so the previous promo state stays on
            // screen.
            if (response.body() != null) {
                if (response.body().status) {

                    // Code and amount are kept on the activity so later steps of the order can
                    // read them from there.
                    activity.promocode = response.body().promocode;
                    activity.promocodeAmount = response.body().promocodeAmount;

                    activity.binding.btnApply.setText("Apply");

                    // The total comes from the server rather than being worked out here, and is
                    // stored as text through String.valueOf.
                    activity.totalPayableAmount = String.valueOf(response.body().totalPayableAmount);

                    // The book price is read from activity.selectedBook, which must already be set
                    // when this reply arrives.
                    activity.binding.txtBookPrice.setText(StringHelper.newBuilderFrom("₹ ").append(activity.selectedBook.bookPrice).toString());
                    activity.binding.txtPromoAmount.setText(StringHelper.newBuilderFrom("₹ ").append(activity.promocodeAmount).toString());
                    activity.binding.txtTotalAmount.setText(StringHelper.newBuilderFrom("₹ ").append(activity.totalPayableAmount).toString());
                } else {
                    // A rejected code resets promocode to empty and the amount to "0", so the
                    // total falls back to the payable the summary shows without a code.
                    activity.promocode = "";
                    activity.promocodeAmount = "0";
                    activity.binding.txtBookPrice.setText(StringHelper.newBuilderFrom("₹ ").append(activity.selectedBook.bookPrice).toString());
                    // The literal label matches the "0" stored in promocodeAmount above.
                    activity.binding.txtPromoAmount.setText("₹ 0");
                    // totalPayableAmount is not reassigned on this path; the label shows the value
                    // the activity already holds.
                    activity.binding.txtTotalAmount.setText(StringHelper.newBuilderFrom("₹ ").append(activity.totalPayableAmount).toString());

                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PromocodeResponse> call, Throwable throwable) {
        // The failure path needs the same non-null helper and ignores a failed dismiss.
        ProgressDialogHelper progressHelper = activity.progress;
        if (progressHelper == null) {
            throw null;
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
