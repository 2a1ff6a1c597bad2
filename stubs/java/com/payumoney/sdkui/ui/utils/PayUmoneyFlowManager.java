// Stand-in for the PayUmoney plug-n-play SDK: starts the payment screen, whose result comes back through onActivityResult (not the real library; only the members the app calls)
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    /** Test hook: nothing in the app calls it, so every payment is answered unpaid. */
    private static boolean answerPaid = false;

    private PayUmoneyFlowManager() {
    }

    /** For tests only: whether later payment flows answer paid (true) or unpaid (false, the default). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Starts the payment screen for result with REQUEST_CODE_PAYMENT. It returns RESULT_OK and a
     * TransactionResponse under INTENT_EXTRA_TRANSACTION_RESPONSE.
     */
    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int theme, boolean overrideResultScreen) {
        // theme and overrideResultScreen are ignored; unlike the real flow, no themed screen or
        // result screen appears.
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        intent.putExtra(PayUmoneyActivity.EXTRA_PARAMS, paymentParam.getParams());
        intent.putExtra(PayUmoneyActivity.EXTRA_ANSWER_PAID, answerPaid);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
