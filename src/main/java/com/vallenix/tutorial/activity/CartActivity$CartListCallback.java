package com.vallenix.tutorial.activity;

import android.view.View;

import adapters.CartAdapter;
import app.api.model.CartListResponse;
import app.network.NetworkException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the cart list on CartActivity (this$0), or its empty state. The rows' delete handler
 * reaches the activity through this callback.
 */
public class CartActivity$CartListCallback implements Callback<CartListResponse> {

    public final CartActivity this$0;

    public CartActivity$CartListCallback(CartActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(Call<CartListResponse> call, Response<CartListResponse> response) {
        try {
            this$0.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (!response.isSuccessful() || response.body() == null) return;
        boolean empty = !response.body().status || response.body().data == null || response.body().data.isEmpty();
        if (empty) {
            this$0.binding.recyclerView.setAdapter(null);
            this$0.binding.emptyView.setText(response.body().message);
        } else {
            this$0.totalPayableAmount = response.body().totalPayableAmount;
            this$0.binding.recyclerView.setAdapter(new CartAdapter(this$0, response.body().data,
                    new CartActivity$CartListCallback$DeleteClickHandler(this)));
            this$0.binding.totalText.setText("Total: \u20b9 " + this$0.totalPayableAmount);
        }
        this$0.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        this$0.binding.bottomBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        this$0.binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<CartListResponse> call, Throwable throwable) {
        try {
            this$0.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(this$0, throwable.getMessage());
        }
    }
}
