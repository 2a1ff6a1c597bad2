// Stand-in for the PayUmoney plug-n-play SDK: the payment screen, which answers at once without taking a payment (not the real library; only the members the app calls)
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class PayUmoneyActivity extends Activity {

    public static final String EXTRA_PARAMS = "payumoney_params";
    public static final String EXTRA_ANSWER_PAID = "payumoney_answer_paid";

    /**
     * Sets RESULT_OK with a FAILED (unpaid) response and finishes; only a test that called
     * PayUmoneyFlowManager.answerPaidForTest(true) before the flow gets SUCCESSFUL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = getIntent().getBooleanExtra(EXTRA_ANSWER_PAID, false);
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        JSONObject response = new JSONObject();
        try {
            response.put("status", paid ? "success" : "failure");
            response.put("txnid", params == null ? "" : params.get("txnid"));
            response.put("amount", params == null ? "" : params.get("amount"));
            // A random UUID, not an id issued by a payment gateway.
            response.put("paymentId", paid ? UUID.randomUUID().toString() : "");
            response.put("message", paid ? "Payment successful" : "Payment not completed");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TransactionResponse result = new TransactionResponse(paid ? TransactionResponse.TransactionStatus.SUCCESSFUL
                : TransactionResponse.TransactionStatus.FAILED, response.toString());
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
