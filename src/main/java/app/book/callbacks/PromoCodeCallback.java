package app.book.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.t;

import app.api.model.ApplyPromocodeForBookResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * Applies or clears a promo code on the order summary and updates the price lines.
 */
public class PromoCodeCallback implements f_2<ApplyPromocodeForBookResponse> {

    public final BooksOrderSummaryActivity activity;

    public PromoCodeCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<ApplyPromocodeForBookResponse> call, c0<ApplyPromocodeForBookResponse> response) {
        if (response.a()) {
            t.s0(response.b);
            // Dismissal happens before the null check of response.b, whenever response.a() is
            // true.
            Dialog progressDialog = activity.progress.dialog;
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.status) {
                    activity.promoCode = response.b.promocode;
                    activity.promoCodeAmount = response.b.promocodeAmount;
                    activity.binding.applyButton.setText("Remove");
                    // The payable amount comes from the server total, not from bookPrice minus the
                    // discount.
                    activity.payableAmount = response.b.totalPayableAmount;
                    activity.binding.bookPriceText.setText(new StringBuilder("\u20B9 ").append(activity.selectedBook.bookPrice).toString());
                    activity.binding.discountText.setText(new StringBuilder("\u20B9 ").append(activity.promoCodeAmount).toString());
                    activity.binding.payableText.setText(new StringBuilder("\u20B9 ").append(activity.payableAmount).toString());
                } else {
                    // On a false status the display falls back to bookPrice with a zero discount.
                    // For example, a price of 500 shows ₹ 500, ₹ 0 and ₹ 500, and the stored code
                    // becomes empty.
                    activity.binding.bookPriceText.setText(new StringBuilder("\u20B9 ").append(activity.selectedBook.bookPrice).toString());
                    activity.binding.discountText.setText("\u20B9 0");
                    activity.binding.payableText.setText(new StringBuilder("\u20B9 ").append(activity.selectedBook.bookPrice).toString());
                    activity.promoCode = "";
                    activity.promoCodeAmount = "0";
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void b(d_2<ApplyPromocodeForBookResponse> call, Throwable throwable) {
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
