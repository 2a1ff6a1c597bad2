/*
 * Lists the available payment gateways as radio options and shows the amount to pay. Each
 * successful response rebuilds the activity's gateway name list in the same order as the added
 * radio buttons. Checking a button copies that gateway's merchant id, secret, client id and
 * redirect URLs into the checkout activity. The sandbox or production set is chosen by the
 * gateway's environment field, and PayUmoneyCallback later reads these fields. A single gateway is
 * selected automatically.
 */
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

import androidx.appcompat.widget.AppCompatRadioButton;
import d.x.AppHelper;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PaymentGatewayCallback implements Callback<PaymentGatewayResponse> {
    public final ExamCheckoutDetailsActivity activity;

    public PaymentGatewayCallback(ExamCheckoutDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentGatewayResponse> call, Response<PaymentGatewayResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().success) {
                    // The name list is replaced on each response, so index i here matches the i-th
                    // radio button added below.
                    activity.paymentGateways = new ArrayList<>();
                    for (int i = 0; i < response.body().data.paymentGateways.size(); i++) {
                        activity.paymentGateways.add(response.body().data.paymentGateways.get(i).pgName);
                        // The loop counter is copied into a local so the listener can capture it;
                        // each button keeps its own index.
                        int index = i;
                        RadioButton radioButton = new AppCompatRadioButton(activity);
                        radioButton.setPadding(10, 5, 10, 5);
                        radioButton.setTextColor(Color.BLACK);
                        radioButton.setButtonTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
                        radioButton.setText(response.body().data.paymentGateways.get(i).pgName);
                        // The listener also fires when a button is unchecked; only the newly
                        // checked button updates the activity.
                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (!isChecked) return;
                                activity.selectedGateway = activity.paymentGateways.get(index);
                                // The listener reads the captured response, not a copy. The
                                // comparison ignores case, so "sandbox" also selects sandbox
                                // credentials. Any other value selects production, and a null
                                // environment would throw.
                                if (response.body().data.paymentGateways.get(index).environment.equalsIgnoreCase("Sandbox")) {
                                    activity.merchantId      = response.body().data.paymentGateways.get(index).sandboxMerchantId;
                                    activity.secret          = response.body().data.paymentGateways.get(index).sandboxSecret;
                                    activity.clientId        = response.body().data.paymentGateways.get(index).sandboxClientId;
                                    activity.successUrl      = response.body().data.paymentGateways.get(index).sandboxQuizSuccessRedirectUrl;
                                    activity.failUrl         = response.body().data.paymentGateways.get(index).sandboxQuizFailRedirectUrl;
                                } else {
                                    activity.merchantId      = response.body().data.paymentGateways.get(index).productionMerchantId;
                                    activity.secret          = response.body().data.paymentGateways.get(index).productionSecret;
                                    activity.clientId        = response.body().data.paymentGateways.get(index).productionClientId;
                                    activity.successUrl      = response.body().data.paymentGateways.get(index).productionQuizSuccessRedirectUrl;
                                    activity.failUrl         = response.body().data.paymentGateways.get(index).productionQuizFailRedirectUrl;
                                }
                            }
                        });
                        activity.binding.gatewayGroup.addOption(-1, radioButton);
                    }
                    // With exactly one gateway, it is selected without a tap; with two or more,
                    // nothing is selected until the user chooses.
                    if(response.body().data.paymentGateways.size() == 1){
                        activity.binding.gatewayGroup.selectOption(0);
                    }
                    // For example, an amount of 499 gives "Amount To Pay ₹ 499".
                    StringBuilder builder = new StringBuilder("Amount To Pay \u20b9 ");
                    builder.append(response.body().data.amount);
                    activity.binding.amountText.setText(builder.toString());
                } else {
                    // Shows the server's message when the body reports failure.
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentGatewayResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Non-network failures close the dialog and show nothing else.
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
