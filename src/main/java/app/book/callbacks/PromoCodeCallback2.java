package app.book.callbacks;

import android.widget.Toast;

import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import app.api.model.PromocodeResponse;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.text.StringHelper;

import d.x.t;

import l.c0;

/**
 * Handles the result of a promo code request from BooksOrderSummaryActivity, writing the outcome
 * back into the activity's fields and price labels.
 */
public class PromoCodeCallback2 implements l.f_2<PromocodeResponse> {

    public final BooksOrderSummaryActivity activity;

    public PromoCodeCallback2(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l.d_2<PromocodeResponse> call, c0<PromocodeResponse> response) {
        if (response.a()) {
            t.s0(response.b);
            ProgressDialogHelper progressHelper = activity.progressHelper;
            if (progressHelper == null) {
                throw null;
            }
            // Dismissal is wrapped so that an exception from the dialog cannot stop the price
            // update that follows.
            try {
                progressHelper.dialog.dismiss();
            } catch (Exception e) {
            }
            // When response.b is null nothing changes, so the previous promo state stays on
            // screen.
            if (response.b != null) {
                if (response.b.status) {

                    activity.promocode = response.b.promocode;
                    activity.promocodeAmount = response.b.promocodeAmount;

                    activity.binding.btnApply.setText("Apply");

                    activity.totalPayableAmount = String.valueOf(response.b.totalPayableAmount);

                    activity.binding.txtBookPrice.setText(StringHelper.of("₹ ").append(activity.bookCourse.bookPrice).toString());
                    activity.binding.txtPromoAmount.setText(StringHelper.of("₹ ").append(activity.promocodeAmount).toString());
                    activity.binding.txtTotalAmount.setText(StringHelper.of("₹ ").append(activity.totalPayableAmount).toString());
                } else {
                    // A rejected code resets promocode to empty and the amount to "0", so the
                    // total falls back to the plain book price.
                    activity.promocode = "";
                    activity.promocodeAmount = "0";
                    activity.binding.txtBookPrice.setText(StringHelper.of("₹ ").append(activity.bookCourse.bookPrice).toString());
                    activity.binding.txtPromoAmount.setText("₹ 0");
                    activity.binding.txtTotalAmount.setText(StringHelper.of("₹ ").append(activity.bookCourse.bookPrice).toString());

                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only a NetworkException's message is passed on; any other failure just dismisses the dialog.
     */
    @Override
    public void b(l.d_2<PromocodeResponse> call, Throwable e) {
        ProgressDialogHelper progressHelper = activity.progressHelper;
        if (progressHelper == null) {
            throw null;
        }
        try {
            progressHelper.dialog.dismiss();
        } catch (Exception e1) {
        }
        if (e instanceof NetworkException) {
            t.D0(activity, e.getMessage());
        }
    }
}
