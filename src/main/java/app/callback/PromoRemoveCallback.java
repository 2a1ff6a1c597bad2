package app.callback;

import android.widget.Toast;

import com.vallenix.tutorial.activity.CheckOutActivity;

import app.api.model.PromocodeApplyResponse;
import app.network.NetworkException;
import l.c0;
import l.d_2;
import l.f_2;

public class PromoRemoveCallback implements f_2<PromocodeApplyResponse> {
    public final CheckOutActivity activity;

    public PromoRemoveCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<PromocodeApplyResponse> call, c0<PromocodeApplyResponse> response) {
        if (!response.a()) return;

        d.x.t.s0(response.b);
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }

        if (response.b != null) {
            if (response.b.status) {
                activity.promocode = response.b.promocode;
                activity.promocodeAmount = response.b.promocodeAmount;
                activity.binding.btnApplyPromocode.setText("Apply");
                activity.payableAmount = String.valueOf(response.b.totalPayableAmount);
                activity.binding.txtTotalAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                activity.binding.txtDiscountAmount.setText(new StringBuilder("\u20b9 ").append(activity.promocodeAmount).toString());
                activity.binding.txtPayableAmount.setText(new StringBuilder("\u20b9 ").append(activity.payableAmount).toString());
            } else {
                activity.promocode = "";
                activity.promocodeAmount = "0";
                activity.binding.txtTotalAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                activity.binding.txtDiscountAmount.setText("\u20b9 0");
                activity.binding.txtPayableAmount.setText(new StringBuilder("\u20b9 ").append(activity.extras.getString("PayableAmount")).toString());
                Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void b(d_2<PromocodeApplyResponse> call, Throwable throwable) {
        try {
            activity.progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.t.D0(activity, throwable.getMessage());
        }
    }
}
