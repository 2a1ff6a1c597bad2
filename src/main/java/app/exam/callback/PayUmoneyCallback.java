package app.exam.callback;

import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import d.x.t;

import app.api.model.PaymentHashResponse;
import app.network.NetworkException;

import l.c0;
import l.d_2;
import l.f_2;

public class PayUmoneyCallback implements f_2<PaymentHashResponse> {
    public final ExamCheckoutDetailsActivity activity;

    public PayUmoneyCallback(ExamCheckoutDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<PaymentHashResponse> call, c0<PaymentHashResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {

                if (response.b.success){
                    this.activity.amount = response.b.data.amount;
                    this.activity.txnId = response.b.data.txnid;
                    String hashKey      = response.b.data.hashKey;
                    String phone        = response.b.data.mobile;
                    String productInfo  = response.b.data.productinfo;
                    String firstName    = response.b.data.first_name;
                    String email        = response.b.data.email;

                    f.i.a.a payUmoneyConfig = f.i.a.a.a();
                    payUmoneyConfig.d = "OK";
                    payUmoneyConfig.c = "Payment";
                    payUmoneyConfig.e = false;

                    // payment parameters: amount, transaction, customer, redirect urls, empty user fields, key and merchant
                    f.i.a.d_2.b.a builder = new f.i.a.d_2.b.a();
                    builder.a = activity.amount;
                    builder.d = activity.txnId;
                    builder.j = phone;
                    builder.g = productInfo;
                    builder.h = firstName;
                    builder.i = email;
                    builder.e = "https://www.payumoney.com/mobileapp/payumoney/success.php";
                    builder.f = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
                    builder.k = "";
                    builder.l = "";
                    builder.m = "";
                    builder.n = "";
                    builder.o = "";
                    builder.p = "";
                    builder.q = "";
                    builder.r = "";
                    builder.s = "";
                    builder.t = "";
                    builder.u = false;
                    builder.b = activity.secret;
                    builder.c = activity.merchantId;
                    try {
                        activity.paymentParams = builder.a();
                        activity.paymentParams.a.put("hash",hashKey);
                        PayUmoneyFlowManager.startPayUMoneyFlow(activity.paymentParams, activity, R.style.AppTheme_default, false);

                    } catch (Exception e) {
                        // something goes wrong
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(this.activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<PaymentHashResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
