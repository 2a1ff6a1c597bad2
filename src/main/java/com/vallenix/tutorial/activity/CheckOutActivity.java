/*
 * Runs checkout as a chain of requests: payment gateways, then the user's profile, then the
 * country list. Each step shows the progress dialog first and dismisses it in its callback. The
 * gateways become radio options whose selection sets selectedGateway and the success and fail
 * URLs; the profile prefills the address fields and the saved ids. Placing the order sends the
 * form, the country, state and gateway and the promo fields. A response that needs payment starts
 * the PayUmoney flow, and onActivityResult reports the result using the order id saved at that
 * point.
 */
package com.vallenix.tutorial.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.vallenix.tutorial.R;
import com.vallenix.tutorial.book.activity.BooksOrderSummaryActivity;

import java.util.ArrayList;

import app.api.model.OrderResponse;
import app.api.model.PaymentGatewaysResponse;
import app.api.model.ProfileResponse;
import app.callback.CountryListCallback;
import app.callback.PromoApplyCallback;
import app.callback.PromoRemoveCallback;
import app.data.request.OrderRequest;
import app.data.request.OrderRequest2;
import app.data.request.PromocodeRequest;
import app.data.request.RemovePromocodeRequest;
import app.network.NetworkException;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.text.StringHelper;
import app.ui.binding.CheckoutBinding;
import app.ui.binding.ToolbarHomeBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checking out the cart ("PayableAmount" is its total): the address (profile, countries, states), a
 * promo code, the gateway, then the order and the PayUmoney payment.
 */
public class CheckOutActivity extends AppCompatActivity {

    public CheckoutBinding binding;
    public ProgressDialogHelper progressDialogHelper;
    public MainApiService apiService;
    public SessionPrefs session;
    public Bundle extras;
    public ArrayList<String> countryNames, stateNames;
    public ArrayAdapter<String> countryAdapter, stateAdapter;
    /**
     * The profile's country and state ids, stored by ProfileCallback; this class itself never
     * reads them back.
     */
    public int savedCountryId, savedStateId;
    /**
     * The ids sent with the order. This class only initialises them to 0, so an order placed
     * before anything changes them sends "0" for both.
     */
    public Integer selectedCountryId = 0, selectedStateId = 0;
    /**
     * The promo pair starts with no code and an amount of "0", and placeOrder sends whatever they
     * hold at tap time. payableAmount is the cart total taken from the intent.
     */
    public String promocode = "", promocodeAmount = "0", payableAmount;
    /**
     * These are set by a gateway option when it is checked, except orderId, which OrderCallback
     * sets before payment. Until then selectedGateway is empty and the URLs and the order id are
     * null.
     */
    public String selectedGateway = "", successUrl, failUrl, orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        // The binding is built from three views and the rest of the form is assigned field by
        // field. All of them must be set before any listener or callback reads them.
        binding = new CheckoutBinding(findViewById(R.id.root_layout), findViewById(R.id.recycler_view),
                ToolbarHomeBinding.bind(findViewById(R.id.toolbar_home)));
        binding.firstNameInput = findViewById(R.id.first_name_input);
        binding.lastNameInput = findViewById(R.id.last_name_input);
        binding.emailInput = findViewById(R.id.email_input);
        binding.mobileInput = findViewById(R.id.mobile_input);
        binding.addressInput = findViewById(R.id.address_input);
        binding.cityInput = findViewById(R.id.city_input);
        binding.pincodeInput = findViewById(R.id.pincode_input);
        binding.promocodeInput = findViewById(R.id.edt_promocode);
        binding.spinnerCountry = findViewById(R.id.spinner_country);
        binding.spinnerState = findViewById(R.id.spinner_state);
        binding.btnApplyPromocode = findViewById(R.id.btn_apply_promocode);
        binding.btnPlaceOrder = findViewById(R.id.btn_place_order);
        binding.txtTotalAmount = findViewById(R.id.txt_total_amount);
        binding.txtDiscountAmount = findViewById(R.id.txt_discount_amount);
        binding.txtPayableAmount = findViewById(R.id.txt_payable_amount);
        binding.gatewayGroup = findViewById(R.id.gateway_group);
        binding.toolbar.toolbarTitleView.setText("Checkout");
        // The cart and logout icons are hidden on this screen; only back is wired.
        binding.toolbar.cartContainer.setVisibility(View.GONE);
        binding.toolbar.logoutIcon.setVisibility(View.GONE);
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        session = new SessionPrefs(this);
        progressDialogHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        extras = getIntent().getExtras();
        // CartActivity fills "PayableAmount". Until a promo is applied, total and payable show the
        // same amount with a zero discount.
        payableAmount = extras.getString("PayableAmount");
        binding.txtTotalAmount.setText("\u20b9 " + payableAmount);
        binding.txtDiscountAmount.setText("\u20b9 0");
        binding.txtPayableAmount.setText("\u20b9 " + payableAmount);
        binding.btnApplyPromocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = String.valueOf(session.getUserId());
                progressDialogHelper.show();
                // The button's own label picks the action: exactly "Remove" removes the applied
                // promo, and any other label applies the typed code. This class never changes that
                // label and does not dismiss the dialog shown above.
                if ("Remove".contentEquals(binding.btnApplyPromocode.getText())) {
                    apiService.removePromocode(new RemovePromocodeRequest(userId)).enqueue(new PromoRemoveCallback(CheckOutActivity.this));
                } else {
                    apiService.applyPromocode(new PromocodeRequest(userId, StringHelper.trimmedText(binding.promocodeInput)))
                            .enqueue(new PromoApplyCallback(CheckOutActivity.this));
                }
            }
        });
        binding.btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeOrder();
            }
        });
        // This is the first step of the chain. GatewayListCallback starts the profile request, and
        // ProfileCallback starts the country request.
        progressDialogHelper.show();
        apiService.getPaymentSettings().enqueue(new GatewayListCallback());
    }

    /**
     * Reads the fields at tap time through StringHelper.trimmedText and sends the country and
     * state ids as decimal strings. If no gateway was chosen, it goes out as the empty string.
     */
    void placeOrder() {
        progressDialogHelper.show();
        apiService.addOrder(new OrderRequest2(String.valueOf(session.getUserId()), StringHelper.trimmedText(binding.firstNameInput),
                StringHelper.trimmedText(binding.lastNameInput), StringHelper.trimmedText(binding.emailInput),
                StringHelper.trimmedText(binding.mobileInput), StringHelper.trimmedText(binding.addressInput),
                String.valueOf(selectedCountryId), String.valueOf(selectedStateId), StringHelper.trimmedText(binding.cityInput),
                StringHelper.trimmedText(binding.pincodeInput), selectedGateway, promocode, promocodeAmount)).enqueue(new OrderCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code with a result intent is handled. orderId must already have
        // been set by OrderCallback, because the status update sends it with the payment data.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && data != null) {
            progressDialogHelper.show();
            apiService.updatePayumoneyOrderStatus(BooksOrderSummaryActivity.paymentStatus(session.getUserId(), orderId, data))
                    .enqueue(new BooksOrderSummaryActivity.PaymentStatusCallback(this, progressDialogHelper));
        }
    }

    /**
     * All three callbacks use this. A null throwable only dismisses the dialog, since instanceof
     * is false for null, and only a NetworkException gets the error dialog.
     */
    private void dismissProgress(Throwable throwable) {
        try {
            progressDialogHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(this, throwable.getMessage());
        }
    }

    /** One radio option per gateway (a single one is chosen at once), then the profile. */
    class GatewayListCallback implements Callback<PaymentGatewaysResponse> {
        @Override
        public void onResponse(Call<PaymentGatewaysResponse> call, Response<PaymentGatewaysResponse> response) {
            dismissProgress(null);
            // An HTTP error or an empty body stops the chain here, so neither the profile nor the
            // countries are loaded.
            if (!response.isSuccessful() || response.body() == null) return;
            if (!response.body().status) {
                Toast.makeText(CheckOutActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                return;
            }
            // Each gateway gets its own radio button. Its listener captures that gateway, so
            // checking the button copies the gateway's name and redirect URLs into the activity
            // fields.
            for (final PaymentGatewaysResponse.PaymentGatewayItem gateway : response.body().paymentGateways) {
                RadioButton radioButton = new AppCompatRadioButton(CheckOutActivity.this);
                radioButton.setText(gateway.pgName);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking also fires this listener and is ignored, so only the newly
                        // checked option overwrites the values.
                        if (!isChecked) return;
                        // The comparison ignores case: "sandbox" or "SANDBOX" picks the sandbox
                        // URLs, while any other environment value, such as "Production", picks the
                        // production ones.
                        boolean sandbox = gateway.environment.equalsIgnoreCase("Sandbox");
                        selectedGateway = gateway.pgName;
                        successUrl = sandbox ? gateway.sandboxSuccessRedirectUrl : gateway.productionSuccessRedirectUrl;
                        failUrl = sandbox ? gateway.sandboxFailRedirectUrl : gateway.productionFailRedirectUrl;
                    }
                });
                binding.gatewayGroup.addOption(-1, radioButton);
            }
            // With exactly one gateway, option 0 is selected; with several, none is selected until
            // the user taps one.
            if (response.body().paymentGateways.size() == 1) {
                binding.gatewayGroup.selectOption(0);
            }
            progressDialogHelper.show();
            apiService.getProfile(new OrderRequest(String.valueOf(session.getUserId()))).enqueue(new ProfileCallback());
        }

        @Override
        public void onFailure(Call<PaymentGatewaysResponse> call, Throwable throwable) {
            dismissProgress(throwable);
        }
    }

    /** Prefills the address from the profile, then loads the countries (CountryListCallback). */
    class ProfileCallback implements Callback<ProfileResponse> {
        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            dismissProgress(null);
            // A false status shows the message and ends the chain before the countries load,
            // leaving the address fields empty.
            if (!response.isSuccessful() || response.body() == null) return;
            if (!response.body().status) {
                Toast.makeText(CheckOutActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                return;
            }
            ProfileResponse.ProfileData user = response.body().data;
            binding.firstNameInput.setText(user.firstName);
            binding.lastNameInput.setText(user.lastName);
            binding.emailInput.setText(user.email);
            binding.mobileInput.setText(user.mobile);
            binding.addressInput.setText(user.address);
            binding.cityInput.setText(user.cityName);
            binding.pincodeInput.setText(user.pincode);
            // The saved ids are only stored here; this class selects no spinner item itself.
            savedCountryId = user.countryId;
            savedStateId = user.stateId;
            progressDialogHelper.show();
            apiService.getCountry().enqueue(new CountryListCallback(CheckOutActivity.this));
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable throwable) {
            dismissProgress(throwable);
        }
    }

    /** The order: to the payment when it has to be paid, else (a zero total) done and home. */
    class OrderCallback implements Callback<OrderResponse> {
        @Override
        public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
            dismissProgress(null);
            if (!response.isSuccessful() || response.body() == null) return;
            OrderResponse order = response.body();
            // A false status only shows the message. The form stays filled and the order button
            // stays wired, so the order can be placed again.
            if (!order.status) {
                Toast.makeText(CheckOutActivity.this, order.message, Toast.LENGTH_SHORT).show();
            } else if (order.isSendPaymentGateway) {
                orderId = String.valueOf(order.orderId);
                BooksOrderSummaryActivity.startPayment(CheckOutActivity.this, successUrl, failUrl, order.hashKey, order.productinfo,
                        order.firstName, order.email, order.merchant_id, order.key, order.mobile, order.totalPayableAmount, order.txnid);
            } else {
                // the whole cart was bought
                session.setCartQuantity(0);
                // The dialog cannot be cancelled, so only OK closes it; OK cancels it and returns
                // to MenuActivity through AppHelper.goBackTo.
                new AlertDialog.Builder(CheckOutActivity.this).setMessage(order.message).setCancelable(false).setTitle("Purchase")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                d.x.AppHelper.goBackTo(CheckOutActivity.this, MenuActivity.class);
                            }
                        }).create().show();
            }
        }

        @Override
        public void onFailure(Call<OrderResponse> call, Throwable throwable) {
            dismissProgress(throwable);
        }
    }
}
