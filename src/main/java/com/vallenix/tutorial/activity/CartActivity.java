/*
 * Shows the user's cart and passes its total on to checkout. onCreate finds the views, wires the
 * back and checkout buttons, and creates the session, the progress helper and the API service.
 * Only then does it call loadCart, which needs all three. The request's CartListCallback fills the
 * list and sets totalPayableAmount, which the checkout button reads when tapped.
 */
package com.vallenix.tutorial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.tutorial.R;

import app.data.request.CartListRequest;
import app.network.ProgressDialogHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;
import app.ui.binding.CartBinding;
import app.ui.binding.ToolbarBinding;

/** The cart: the courses and books added, their prices and the total; checkout opens CheckOutActivity. */
public class CartActivity extends AppCompatActivity {

    public CartBinding binding;
    public SessionPrefs userPreferences;
    public ProgressDialogHelper progressHelper;
    public MainApiService apiService;
    public String totalPayableAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        binding = new CartBinding(findViewById(R.id.root_layout), findViewById(R.id.recycler_view),
                ToolbarBinding.bind(findViewById(R.id.toolbar)));
        // These four views are set on the binding after construction. CartListCallback reads
        // emptyView, totalText and bottomBar, so they must be in place before loadCart runs.
        binding.emptyView = findViewById(R.id.empty_view);
        binding.totalText = findViewById(R.id.txt_total_payable);
        binding.bottomBar = findViewById(R.id.ll_cart_bottom);
        binding.checkoutButton = findViewById(R.id.btn_checkout);
        binding.toolbar.titleView.setText("Cart");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartActivity.this, CheckOutActivity.class);
                // totalPayableAmount is null until a non-empty cart response arrives, and an empty
                // response keeps the previous value.
                intent.putExtra("PayableAmount", totalPayableAmount);
                startActivity(intent);
            }
        });
        userPreferences = new SessionPrefs(this);
        progressHelper = new ProgressDialogHelper(this);
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        loadCart();
    }

    /** Asks for the cart list; CartListCallback shows it. */
    public void loadCart() {
        // The dialog shown here is dismissed by CartListCallback on both response and failure. The
        // user id is sent as a decimal string.
        progressHelper.show();
        apiService.getCartList(new CartListRequest(String.valueOf(userPreferences.getUserId())))
                .enqueue(new CartListCallback(this));
    }
}
