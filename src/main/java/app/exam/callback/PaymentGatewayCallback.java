package app.exam.callback;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;

import app.api.model.PaymentGatewayResponse;
import app.network.NetworkException;

import d.b.q.o;
import d.x.t;

import java.util.ArrayList;

import l.c0;
import l.d_2;
import l.f_2;

public class PaymentGatewayCallback implements f_2<PaymentGatewayResponse> {
    public final ExamCheckoutDetailsActivity activity;

    public PaymentGatewayCallback(ExamCheckoutDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<PaymentGatewayResponse> call, c0<PaymentGatewayResponse> response) {
        if (response.a()) {
            try {
                activity.progressDialog.dialog.dismiss();
            } catch (Exception e) {
            }
            if (response.b != null) {
                if (response.b.success) {
                    activity.paymentGateways = new ArrayList<>();
                    for (int i = 0; i < response.b.data.paymentGateways.size(); i++) {
                        activity.paymentGateways.add(response.b.data.paymentGateways.get(i).pgName);
                        int index = i;
                        RadioButton rdbtn = new o(activity);
                        rdbtn.setPadding(10, 5, 10, 5);
                        rdbtn.setTextColor(Color.BLACK);
                        rdbtn.setButtonTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
                        rdbtn.setText(response.b.data.paymentGateways.get(i).pgName);
                        rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                activity.selectedGateway = activity.paymentGateways.get(index);
                                if (response.b.data.paymentGateways.get(index).environment.equalsIgnoreCase("Sandbox")) {
                                    activity.merchantId      = response.b.data.paymentGateways.get(index).sandboxMerchantId;
                                    activity.secret          = response.b.data.paymentGateways.get(index).sandboxSecret;
                                    activity.clientId        = response.b.data.paymentGateways.get(index).sandboxClientId;
                                    activity.successUrl      = response.b.data.paymentGateways.get(index).sandboxQuizSuccessRedirectUrl;
                                    activity.failUrl         = response.b.data.paymentGateways.get(index).sandboxQuizFailRedirectUrl;
                                } else {
                                    activity.merchantId      = response.b.data.paymentGateways.get(index).productionMerchantId;
                                    activity.secret          = response.b.data.paymentGateways.get(index).productionSecret;
                                    activity.clientId        = response.b.data.paymentGateways.get(index).productionClientId;
                                    activity.successUrl      = response.b.data.paymentGateways.get(index).productionQuizSuccessRedirectUrl;
                                    activity.failUrl         = response.b.data.paymentGateways.get(index).productionQuizFailRedirectUrl;
                                }
                            }
                        });
                        activity.binding.gatewayGroup.b(-1, rdbtn);
                    }
                    if(response.b.data.paymentGateways.size() == 1){
                        activity.binding.gatewayGroup.e(0);
                    }
                    StringBuilder builder = new StringBuilder("Amount To Pay \u20b9 ");
                    builder.append(response.b.data.amount);
                    activity.binding.amountText.setText(builder.toString());
                } else {
                    Toast.makeText(activity, response.b.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void b(d_2<PaymentGatewayResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException)
            t.D0(activity, throwable.getMessage());
    }
}
