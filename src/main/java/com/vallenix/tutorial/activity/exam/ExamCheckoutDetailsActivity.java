/*
 * Loads the payment settings on start and, on Pay, asks the server to start a subscription for the
 * stored user id and the selected gateway. PaymentGatewayCallback and PayUmoneyCallback receive
 * those replies together with this activity, so they can reach its public fields and views. When
 * the payment flow returns to onActivityResult, the transaction status is reduced to "success" or
 * "failure" and sent back with txnId. The screen closes only when the server's reply says success,
 * and the progress dialog is shown before each request.
 */
package com.vallenix.tutorial.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.util.MultiLineRadioGroup;

import java.util.ArrayList;

import app.api.model.SubscriptionCallbackResponse;
import app.data.request.InitializeSubscriptionRequest;
import app.data.request.SubscriptionCallbackRequest;
import app.exam.callback.PayUmoneyCallback;
import app.exam.callback.PaymentGatewayCallback;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.QuizApiClient;
import app.network.api.QuizApiService;
import app.storage.SessionPrefs;
import app.ui.binding.ToolbarBinding;
import d.x.AppHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Premium-exam subscription: the gateways and the price (PaymentGatewayCallback), then the
 * subscription's payment (PayUmoneyCallback starts PayUmoney), then its result is reported to the
 * server, which alone decides whether the subscription is active.
 */
public class ExamCheckoutDetailsActivity extends AppCompatActivity {

    public Binding binding;
    public ProgressDialogHelper progressDialog;
    public SessionPrefs session;
    public QuizApiService apiService;
    public ArrayList<String> paymentGateways;
    /**
     * None of these strings is assigned in this class; each is read as it stands when the pay
     * request or the status report is built.
     */
    public String selectedGateway, merchantId, secret, clientId, successUrl, failUrl, amount, txnId;
    public PayUmoneySdkInitializer.PaymentParam paymentParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_checkout_details);
        // The views are looked up after setContentView, because findViewById finds them only once
        // the layout is inflated.
        binding = new Binding(findViewById(R.id.gateway_group),
                findViewById(R.id.amount_text), findViewById(R.id.pay_button),
                ToolbarBinding.bind(findViewById(R.id.toolbar)));
        binding.toolbar.titleView.setText("Subscribe");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The listener uses session and apiService, which are assigned further down in onCreate;
        // it runs only on a click, after onCreate has returned, so both are set by then.
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                // The user id goes out as a string and selectedGateway as it stands at click time;
                // PayUmoneyCallback handles the reply with this activity.
                apiService.initializeSubscription(new InitializeSubscriptionRequest(String.valueOf(session.getUserId()),
                        selectedGateway)).enqueue(new PayUmoneyCallback(ExamCheckoutDetailsActivity.this));
            }
        });
        session = new SessionPrefs(this);
        apiService = QuizApiClient.getRetrofit(this).create(QuizApiService.class);
        progressDialog = new ProgressDialogHelper(this);
        // The dialog is not closed here; PaymentGatewayCallback receives this activity, and with
        // it progressDialog, along with the settings reply.
        progressDialog.show();
        apiService.getPaymentSettings().enqueue(new PaymentGatewayCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a payment-flow result that came back OK with data is reported; a cancelled flow,
        // another request code or a null Intent sends nothing to the server.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transaction = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            // Every status other than SUCCESSFUL is reported as "failure".
            String status = transaction.getTransactionStatus() == TransactionResponse.TransactionStatus.SUCCESSFUL
                    ? "success" : "failure";
            progressDialog.show();
            apiService.subscriptionPaymentCallback(new SubscriptionCallbackRequest(txnId, status))
                    .enqueue(new Callback<SubscriptionCallbackResponse>() {
                        @Override
                        public void onResponse(Call<SubscriptionCallbackResponse> call, Response<SubscriptionCallbackResponse> response) {
                            // The dialog is dismissed before the body is checked, so it closes
                            // even when the reply is unsuccessful or empty.
                            progressDialog.dialog.dismiss();
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(ExamCheckoutDetailsActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                                // The server's message is always toasted, but the screen stays
                                // open unless success is true.
                                if (response.body().success) {
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SubscriptionCallbackResponse> call, Throwable throwable) {
                            progressDialog.dialog.dismiss();
                            // Only NetworkException failures are shown to the user; any other
                            // failure just closes the dialog.
                            if (throwable instanceof NetworkException)
                                AppHelper.showError(ExamCheckoutDetailsActivity.this, throwable.getMessage());
                        }
                    });
        }
    }

    /** The views PaymentGatewayCallback fills, and the pay button. */
    public static class Binding {
        public final MultiLineRadioGroup gatewayGroup;
        public final TextView amountText;
        public final Button payButton;
        public final ToolbarBinding toolbar;

        public Binding(MultiLineRadioGroup gatewayGroup, TextView amountText, Button payButton, ToolbarBinding toolbar) {
            this.gatewayGroup = gatewayGroup;
            this.amountText = amountText;
            this.payButton = payButton;
            this.toolbar = toolbar;
        }
    }
}
