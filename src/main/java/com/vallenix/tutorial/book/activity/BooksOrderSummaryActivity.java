/*
 * Runs the purchase of one book from the JSON and price passed in by BookDetailsActivity. onCreate
 * shows the list price, a zero discount and the payable amount, then loads the payment settings
 * through PaymentGatewayCallback. The apply button either applies the typed code or removes it,
 * and the next button syncs the promo fields and queues the order through PurchaseCallback. When
 * the order needs payment, startPaymentGateway starts the PayUmoney flow using the success and
 * fail URLs held here. onActivityResult then reports the outcome to the server, and
 * PaymentStatusCallback shows the answer.
 */
package com.vallenix.tutorial.book.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.activity.MenuActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.model.DiscountedPackageListResponse;
import app.api.model.PayumoneyOrderStatusResponse;
import app.book.callbacks.PaymentGatewayCallback;
import app.book.callbacks.PromoCodeCallback;
import app.book.callbacks.PromoCodeCallback2;
import app.book.callbacks.PurchaseCallback;
import app.data.request.OrderRequest2;
import app.data.request.PayumoneyOrderStatusRequest;
import app.data.request.PromocodeRequest;
import app.data.request.RemovePromocodeForBookRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.RegistrationFormBinding;
import app.ui.binding.ToolbarBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buying one book: the address, a promo code, the payment gateway, then the order and the payment.
 * The two promo callbacks keep their values under two name sets, brought together before the
 * order (syncPromo).
 */
public class BooksOrderSummaryActivity extends AppCompatActivity {

    /**
     * Built from twenty-one views through the constructor; the last-name field and the apply
     * button are assigned afterwards.
     */
    public RegistrationFormBinding binding;
    public ProgressDialogHelper progress;
    public MainApiService api;
    public SessionPrefs session;
    public DiscountedPackageListResponse.DiscountedPackage selectedBook;
    public ArrayList<String> countries, stateNames, paymentGatewayNames;
    public ArrayAdapter<String> countryAdapter, stateAdapter;
    public int savedCountryId, savedStateId;
    /**
     * Both start at 0, so an order placed before any selection sends "0" for country and state.
     */
    public Integer selectedCountryId = 0, selectedStateId = 0;
    /**
     * successUrl and failUrl are read by startPaymentGateway, so they must hold values before an
     * order reaches payment.
     */
    public String selectedGateway = "", gatewayMerchantId, secret, clientId, successUrl, failUrl;
    /**
     * Two name sets for the same promo data, both starting as an empty code and "0". payableAmount
     * and totalPayableAmount both start from the "PayableAmount" extra.
     */
    public String promoCode = "", promocode = "", promoCodeAmount = "0", promocodeAmount = "0", payableAmount, totalPayableAmount;
    public String orderId, hashKey, productInfo, firstName, email, merchantId, key, mobile, txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_order_summary);
        binding = new RegistrationFormBinding(findViewById(R.id.root_layout),
                findViewById(R.id.next_button), findViewById(R.id.back_button),
                findViewById(R.id.agree_check_box), findViewById(R.id.name_input),
                findViewById(R.id.email_input), findViewById(R.id.phone_input),
                findViewById(R.id.address_input), findViewById(R.id.city_input),
                findViewById(R.id.zip_input), findViewById(R.id.country_input),
                findViewById(R.id.note_input), findViewById(R.id.options_layout),
                findViewById(R.id.ll_return), findViewById(R.id.gender_group),
                findViewById(R.id.country_spinner), findViewById(R.id.state_spinner),
                ToolbarBinding.bind(findViewById(R.id.toolbar)), findViewById(R.id.label_one),
                findViewById(R.id.label_two), findViewById(R.id.title_text),
                findViewById(R.id.subtitle_text), findViewById(R.id.label_three));
        binding.lastNameField = findViewById(R.id.last_name_input);
        // The same button object is stored under two names: applyOrRemovePromocode reads btnApply
        // and syncPromo reads applyButton, so both see the same text.
        binding.applyButton = binding.btnApply = findViewById(R.id.apply_button);
        progress = new ProgressDialogHelper(this);
        api = MainApiClient.getRetrofit(this).create(MainApiService.class);
        session = new SessionPrefs(this);
        selectedBook = new Gson().fromJson(getIntent().getStringExtra("BookDetails"),
                DiscountedPackageListResponse.DiscountedPackage.class);
        // Both payable fields start out equal, so if no promo call ever answers, syncPromo leaves
        // the price unchanged.
        payableAmount = totalPayableAmount = getIntent().getStringExtra("PayableAmount");

        binding.innerBinding.titleView.setText("Order Summary");
        ((TextView) findViewById(R.id.subtitle_text)).setText(Html.fromHtml(selectedBook.packageTitle));
        // The list price comes from the book, while the payable text uses the amount passed in; a
        // discounted book can show 500 here and 450 payable, with the discount line still at 0.
        binding.bookPriceText.setText("\u20B9 " + selectedBook.bookPrice);
        binding.discountText.setText("\u20B9 0");
        binding.payableText.setText("\u20B9 " + payableAmount);
        // A single listener serves both the toolbar back button and the form's back button.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        binding.innerBinding.backButton.setOnClickListener(back);
        binding.backButton.setOnClickListener(back);
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrRemovePromocode();
            }
        });
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });
        progress.show();
        // selectedGateway starts as "" and is sent as it stands when the order is placed.
        api.getPaymentSettings().enqueue(new PaymentGatewayCallback(this));
    }

    void applyOrRemovePromocode() {
        String bookId = String.valueOf(selectedBook.packageId);
        // The button's text picks the action: exactly "Remove" (a case-sensitive CharSequence
        // compare) means remove, and anything else, such as "Apply", means apply.
        if ("Remove".contentEquals(binding.btnApply.getText())) {
            progress.show();
            // Removing sends only the book id.
            api.removePromocodeForBook(new RemovePromocodeForBookRequest(bookId)).enqueue(new PromoCodeCallback2(this));
        } else {
            progress.show();
            // Applying sends the user id, the trimmed code typed into noteInput, and the book id.
            api.applyPromocodeForBook(new PromocodeRequest(String.valueOf(session.getUserId()),
                    StringHelper.trimmedText(binding.noteInput), bookId)).enqueue(new PromoCodeCallback(this));
        }
    }

    /**
     * PromoCodeCallback (apply) writes promoCode, promoCodeAmount and payableAmount; PromoCodeCallback2
     * (remove) writes promocode, promocodeAmount and totalPayableAmount. The shared button says which
     * one answered last ("Remove" after an applied code), so both names get that one's values.
     */
    void syncPromo() {
        // Example: with a 500 book, if the apply answer left payableAmount at "450" and the button
        // reading "Remove", the order gets the applied code and its amount, and totalPayableAmount
        // becomes "450".
        if ("Remove".contentEquals(binding.applyButton.getText())) {
            promocode = promoCode;
            promocodeAmount = promoCodeAmount;
            totalPayableAmount = payableAmount;
        } else {
            // Otherwise the code is cleared under both names, and the price falls back to
            // totalPayableAmount, the value from the remove answer or the intent.
            promoCode = promocode = "";
            promoCodeAmount = promocodeAmount = "0";
            payableAmount = totalPayableAmount;
        }
    }

    void placeOrder() {
        // Must come first: OrderRequest2 takes promocode and promocodeAmount, the remove-set
        // names, which only hold the applied values after this sync.
        syncPromo();
        progress.show();
        // Every text field is trimmed; the country and state ids and the package id are sent as
        // strings.
        api.addBookOrder(new OrderRequest2(String.valueOf(session.getUserId()), StringHelper.trimmedText(binding.firstNameField),
                StringHelper.trimmedText(binding.lastNameField), StringHelper.trimmedText(binding.emailField),
                StringHelper.trimmedText(binding.mobileField), StringHelper.trimmedText(binding.addressField),
                String.valueOf(selectedCountryId), String.valueOf(selectedStateId), StringHelper.trimmedText(binding.cityField),
                StringHelper.trimmedText(binding.pincodeField), selectedGateway, promocode, promocodeAmount,
                String.valueOf(selectedBook.packageId))).enqueue(new PurchaseCallback(this));
    }

    /** Called by PurchaseCallback when the order waits for payment. */
    public static void startPaymentGateway(BooksOrderSummaryActivity activity, String hashKey, String productInfo, String firstName,
                                           String email, String merchantId, String key, String mobile, String totalPayableAmount,
                                           String txnId, String orderId) {
        // Only the success and fail URLs come from the activity; the amount is the
        // totalPayableAmount given by the caller.
        startPayment(activity, activity.successUrl, activity.failUrl, hashKey, productInfo, firstName, email, merchantId, key, mobile,
                totalPayableAmount, txnId);
    }

    /** Starts the PayUmoney flow; its answer comes back to the activity's onActivityResult. */
    public static void startPayment(Activity activity, String successUrl, String failUrl, String hashKey, String productInfo,
                                    String firstName, String email, String merchantId, String key, String mobile, String amount,
                                    String txnId) {
        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
        // All ten udf fields are sent empty, and setIsDebug(false) selects the SDK's live
        // environment instead of its test one.
        builder.setAmount(amount).setTxnId(txnId).setPhone(mobile).setProductName(productInfo).setFirstName(firstName)
                .setEmail(email).setsUrl(successUrl).setfUrl(failUrl).setUdf1("").setUdf2("").setUdf3("").setUdf4("")
                .setUdf5("").setUdf6("").setUdf7("").setUdf8("").setUdf9("").setUdf10("").setIsDebug(false).setKey(key)
                .setMerchantId(merchantId);
        try {
            // If build() or the flow start throws, for example when a required parameter is
            // missing, the exception's message is shown in a long toast and no payment starts. The
            // merchant hash is set only after a successful build.
            PayUmoneySdkInitializer.PaymentParam params = builder.build();
            params.setMerchantHash(hashKey);
            PayUmoneyFlowManager.startPayUMoneyFlow(params, activity, R.style.AppTheme_default, false);
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code with data present is handled; a result with no data sends
        // nothing to the server.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && data != null) {
            progress.show();
            // Keyed by the orderId field, so it must already hold the id of the order being paid.
            api.updatePayumoneyOrderStatusForBook(paymentStatus(session.getUserId(), orderId, data))
                    .enqueue(new PaymentStatusCallback(this, progress));
        }
    }

    /** The order's payment answer as the billing flow reported it; the server checks it with the billing provider. */
    public static PayumoneyOrderStatusRequest paymentStatus(int userId, String orderId, Intent data) {
        TransactionResponse transaction = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
        JSONObject answer;
        try {
            // Malformed JSON becomes an empty object, and optString then gives "" for each missing
            // key.
            answer = new JSONObject(transaction.getPayuResponse());
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        // Only SUCCESSFUL maps to "success"; every other status, such as a cancel or a failure, is
        // sent as "failure".
        String status = transaction.getTransactionStatus() == TransactionResponse.TransactionStatus.SUCCESSFUL ? "success" : "failure";
        return new PayumoneyOrderStatusRequest(String.valueOf(userId), orderId, status, answer.optString("paymentId"),
                answer.optString("txnid"), answer.optString("message"));
    }

    /** Paid: a dialog, then home. Not paid: the server's message, and the buyer stays to try again. */
    public static class PaymentStatusCallback implements Callback<PayumoneyOrderStatusResponse> {
        public final Activity activity;
        public final ProgressDialogHelper progress;

        public PaymentStatusCallback(Activity activity, ProgressDialogHelper progress) {
            this.activity = activity;
            this.progress = progress;
        }

        @Override
        public void onResponse(Call<PayumoneyOrderStatusResponse> call, Response<PayumoneyOrderStatusResponse> response) {
            try {
                // Any exception from dismissing is swallowed, so handling of the answer always
                // continues.
                progress.dialog.dismiss();
            } catch (Exception e) {
            }
            // An HTTP error or an empty body returns without any message once the progress dialog
            // is gone.
            if (!response.isSuccessful() || response.body() == null) return;
            if (response.body().status) {
                // Not cancelable, so the buyer has to press OK, which leads back to MenuActivity.
                new AlertDialog.Builder(activity).setMessage(response.body().message).setCancelable(false).setTitle("Payment")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                d.x.AppHelper.goBackTo(activity, MenuActivity.class);
                            }
                        }).create().show();
            } else {
                // When status is false, the server's message is shown and the activity stays open.
                Toast.makeText(activity, response.body().message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<PayumoneyOrderStatusResponse> call, Throwable throwable) {
            try {
                progress.dialog.dismiss();
            } catch (Exception e) {
            }
            // Only NetworkException failures are shown to the user; any other throwable ends
            // quietly after the dismiss.
            if (throwable instanceof NetworkException) {
                d.x.AppHelper.showError(activity, throwable.getMessage());
            }
        }
    }
}
