/*
 * Applies the server's promo code result to the order summary screen. The progress dialog is
 * closed first. A true status stores the returned code, discount and payable amount, relabels the
 * apply button Remove, and rewrites the three price lines. A false status restores the no-code
 * prices, clears the stored code and toasts the message. Failures show an error only for
 * NetworkException.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.AppHelper;

import app.api.model.ApplyPromocodeForBookResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PromoCodeCallback implements Callback<ApplyPromocodeForBookResponse> {

    public final BooksOrderSummaryActivity activity;

    public PromoCodeCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApplyPromocodeForBookResponse> call, Response<ApplyPromocodeForBookResponse> response) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            // The body is logged before the null check, so a null body is also handed to
            // logResponse.
            AppHelper.logResponse(response.body());
            if (response.body() != null) {
                if (response.body().status) {
                    // The server's figures are used as given and nothing is recomputed here. For
                    // example, bookPrice 500, promocodeAmount 50 and totalPayableAmount 450 show ₹
                    // 500, ₹ 50 and ₹ 450.
                    activity.promoCode = response.body().promocode;
                    activity.promoCodeAmount = response.body().promocodeAmount;
                    // The label changes only on success; a false status leaves the button text as
                    // it was.
                    activity.binding.applyButton.setText("Remove");
                    // Only payableAmount is overwritten; totalPayableAmount is kept, and the false
                    // branch below shows it again.
                    activity.payableAmount = response.body().totalPayableAmount;
                    activity.binding.bookPriceText.setText(new StringBuilder("\u20B9 ").append(activity.selectedBook.bookPrice).toString());
                    activity.binding.discountText.setText(new StringBuilder("\u20B9 ").append(activity.promoCodeAmount).toString());
                    activity.binding.payableText.setText(new StringBuilder("\u20B9 ").append(activity.payableAmount).toString());
                } else {
                    // On a false status the display falls back to bookPrice with a zero discount and
                    // the payable the summary shows without a code (a book on sale at 300 of 500
                    // shows ₹ 500, ₹ 0 and ₹ 300), and the stored code becomes empty.
                    activity.binding.bookPriceText.setText(new StringBuilder("\u20B9 ").append(activity.selectedBook.bookPrice).toString());
                    activity.binding.discountText.setText("\u20B9 0");
                    activity.binding.payableText.setText(new StringBuilder("\u20B9 ").append(activity.totalPayableAmount).toString());
                    activity.promoCode = "";
                    activity.promoCodeAmount = "0";
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onFailure(Call<ApplyPromocodeForBookResponse> call, Throwable throwable) {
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
