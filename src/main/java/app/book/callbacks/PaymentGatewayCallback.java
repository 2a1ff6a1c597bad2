/*
 * Builds the payment gateway choice on the order summary screen, then starts the profile load.
 * After the progress dialog is closed, a true status fills activity.paymentGatewayNames and adds
 * one radio option per gateway to gatewayGroup. Checking an option copies that gateway's merchant
 * id, secret, client id and redirect URLs into the activity, taking the sandbox or production set
 * by its environment. The dialog is then shown again and getProfile is enqueued with a
 * UserProfileCallback. A false status toasts the message and makes no profile request.
 */
package app.book.callbacks;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import d.x.AppHelper;

import app.data.request.OrderRequest;
import app.api.model.PaymentGatewaysResponse;
import app.network.NetworkException;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PaymentGatewayCallback implements Callback<PaymentGatewaysResponse> {

    public final BooksOrderSummaryActivity activity;

    public PaymentGatewayCallback(BooksOrderSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentGatewaysResponse> call, Response<PaymentGatewaysResponse> response) {
        Dialog progressDialog = activity.progress.dialog;
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (response.body().status) {
                    // The name list is replaced on every true-status reply, not added to.
                    activity.paymentGatewayNames = new ArrayList<>();
                    // paymentGatewayNames and the options share the index of paymentGateways,
                    // which gatewayIndex relies on. Options are appended to whatever the group already
                    // holds.
                    for (int i = 0; i < response.body().paymentGateways.size(); i++) {
                        activity.paymentGatewayNames.add(response.body().paymentGateways.get(i).pgName);
                        RadioButton radioButton = new AppCompatRadioButton(activity);
                        // Raw pixel padding: 10 on the left and right, 5 on the top and bottom.
                        radioButton.setPadding(10, 5, 10, 5);
                        radioButton.setTextColor(Color.BLACK);
                        // The button mark takes the colorPrimary resource color in every state.
                        radioButton.setButtonTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.colorPrimary)));
                        radioButton.setText(response.body().paymentGateways.get(i).pgName);

                        // A copy of i that is fixed for this option, because the listener cannot
                        // capture the changing loop variable.
                        int gatewayIndex = i;
                        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The listener also fires on uncheck; only the newly checked
                                // option writes the fields, so the activity holds the last checked
                                // gateway.
                                if (!isChecked) return;
                                activity.selectedGateway = activity.paymentGatewayNames.get(gatewayIndex);
                                // An environment of "Sandbox", in any case, takes the sandbox
                                // fields; any other value takes the production fields.
                                if (response.body().paymentGateways.get(gatewayIndex).environment.equalsIgnoreCase("Sandbox")) {
                                    activity.gatewayMerchantId = response.body().paymentGateways.get(gatewayIndex).sandboxMerchantId;
                                    activity.secret = response.body().paymentGateways.get(gatewayIndex).sandboxSecret;
                                    activity.clientId = response.body().paymentGateways.get(gatewayIndex).sandboxClientId;
                                    activity.successUrl = response.body().paymentGateways.get(gatewayIndex).sandboxQuizSuccessRedirectUrl;
                                    activity.failUrl = response.body().paymentGateways.get(gatewayIndex).sandboxQuizFailRedirectUrl;
                                } else {
                                    activity.gatewayMerchantId = response.body().paymentGateways.get(gatewayIndex).productionMerchantId;
                                    activity.secret = response.body().paymentGateways.get(gatewayIndex).productionSecret;
                                    activity.clientId = response.body().paymentGateways.get(gatewayIndex).productionClientId;
                                    activity.successUrl = response.body().paymentGateways.get(gatewayIndex).productionQuizSuccessRedirectUrl;
                                    activity.failUrl = response.body().paymentGateways.get(gatewayIndex).productionQuizFailRedirectUrl;
                                }
                            }

                        });

                        activity.binding.gatewayGroup.addOption(-1, radioButton);
                    }
                    // With exactly one gateway, option 0 is selected here. With several gateways,
                    // the choice is left to the user.
                    if (response.body().paymentGateways.size() == 1) {
                        activity.binding.gatewayGroup.selectOption(0);
                    }

                    // The request carries the session user id as text. The progress dialog shown
                    // next is the one UserProfileCallback closes first thing.
                    OrderRequest request = new OrderRequest(String.valueOf(activity.session.getUserId()));
                    activity.progress.show();
                    activity.api.getProfile(request).enqueue(new UserProfileCallback(activity));

                } else {
                    Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentGatewaysResponse> call, Throwable throwable) {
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
