/*
 * Turns a cart list response into CartActivity's view state: either a CartAdapter with the total,
 * or the empty message. Both callbacks first dismiss the activity's progress dialog. The three
 * visibility updates at the end run for every parsed response, so the list, the bottom bar and the
 * empty text always follow the same empty flag.
 */
package com.vallenix.tutorial.activity;

import android.view.View;

import adapters.CartAdapter;
import app.api.model.CartListResponse;
import app.network.NetworkException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the cart list on its CartActivity, or its empty state. The rows' delete handler
 * reaches the activity through this callback.
 */
public class CartListCallback implements Callback<CartListResponse> {

    public final CartActivity activity;

    public CartListCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CartListResponse> call, Response<CartListResponse> response) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        // An HTTP error or an empty body returns before any view changes, leaving the previous
        // cart shown.
        if (!response.isSuccessful() || response.body() == null) return;
        // Example: status true with an empty data list still counts as empty, so the server
        // message is shown in place of the list.
        boolean empty = !response.body().status || response.body().data == null || response.body().data.isEmpty();
        if (empty) {
            activity.binding.recyclerView.setAdapter(null);
            activity.binding.emptyView.setText(response.body().message);
        } else {
            // Only this branch updates the activity's total, which the checkout button sends on.
            activity.totalPayableAmount = response.body().totalPayableAmount;
            activity.binding.recyclerView.setAdapter(new CartAdapter(activity, response.body().data,
                    new CartDeleteClickHandler(this)));
            activity.binding.totalText.setText("Total: \u20b9 " + activity.totalPayableAmount);
        }
        activity.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.binding.bottomBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Call<CartListResponse> call, Throwable throwable) {
        try {
            activity.progressHelper.dialog.dismiss();
        } catch (Exception e) {
        }
        if (throwable instanceof NetworkException) {
            d.x.AppHelper.showError(activity, throwable.getMessage());
        }
    }
}
