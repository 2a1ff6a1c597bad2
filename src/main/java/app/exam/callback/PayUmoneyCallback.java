/*
 * Starts a payment once the server returns a transaction hash. On a successful body, it stores the
 * amount and transaction id on the checkout activity and configures the shared SDK config. It then
 * builds payment parameters from the response's customer details, together with the key and
 * merchant id the activity picked when a gateway was selected. The built parameters and hash are
 * kept on the activity, and the payment flow is launched. A build or launch exception, or a
 * server-side failure, is shown as a toast.
 */
package app.exam.callback;

import android.widget.Toast;

import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import d.x.AppHelper;

import app.api.model.PaymentHashResponse;
import app.network.NetworkException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PayUmoneyCallback implements Callback<PaymentHashResponse> {
    public final ExamCheckoutDetailsActivity activity;

    public PayUmoneyCallback(ExamCheckoutDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PaymentHashResponse> call, Response<PaymentHashResponse> response) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {

                if (response.body().success){
                    // Amount and transaction id are kept on the activity; the other fields exist
                    // only within this method.
                    this.activity.amount = response.body().data.amount;
                    this.activity.txnId = response.body().data.txnid;
                    String hashKey      = response.body().data.hashKey;
                    String phone        = response.body().data.mobile;
                    String productInfo  = response.body().data.productinfo;
                    String firstName    = response.body().data.first_name;
                    String email        = response.body().data.email;

                    // getInstance returns a shared config, so these settings also apply to any
                    // later payment flow.
                    PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();
                    payUmoneyConfig.setDoneButtonText("OK");
                    payUmoneyConfig.setPayUmoneyActivityTitle("Payment");
                    payUmoneyConfig.disableExitConfirmation(false);

                    // payment parameters: amount, transaction, customer, redirect urls, empty user fields, key and merchant
                    PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
                    // The amount and transaction id are read back from the activity fields just
                    // set, so they match the server response.
                    builder.setAmount(activity.amount);
                    builder.setTxnId(activity.txnId);
                    builder.setPhone(phone);
                    builder.setProductName(productInfo);
                    builder.setFirstName(firstName);
                    builder.setEmail(email);
                    builder.setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php");
                    builder.setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php");
                    builder.setUdf1("");
                    builder.setUdf2("");
                    builder.setUdf3("");
                    builder.setUdf4("");
                    builder.setUdf5("");
                    builder.setUdf6("");
                    builder.setUdf7("");
                    builder.setUdf8("");
                    builder.setUdf9("");
                    builder.setUdf10("");
                    builder.setIsDebug(false);
                    // Key and merchant id come from the activity fields set in
                    // PaymentGatewayCallback when a gateway is checked, so a gateway must already
                    // be selected before this response arrives.
                    builder.setKey(activity.secret);
                    builder.setMerchantId(activity.merchantId);
                    try {
                        // The hash can be attached only after build, and the flow starts only if
                        // build and hashing succeed; any exception from the three steps falls to
                        // the catch block.
                        activity.paymentParams = builder.build();
                        activity.paymentParams.setMerchantHash(hashKey);
                        PayUmoneyFlowManager.startPayUMoneyFlow(activity.paymentParams, activity, R.style.AppTheme_default, false);

                    } catch (Exception e) {
                        // something goes wrong
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    // The server's message is shown when the body reports failure; a failed HTTP
                    // status or a null body shows nothing.
                    Toast.makeText(this.activity, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PaymentHashResponse> call, Throwable throwable) {
        try {
            activity.progressDialog.dialog.dismiss();
        } catch (Exception e) {
        }
        // Only a NetworkException is reported; other failures only close the dialog.
        if (throwable instanceof NetworkException)
            AppHelper.showError(activity, throwable.getMessage());
    }
}
