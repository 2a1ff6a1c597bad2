/*
 * Removes one cart item when its delete icon is tapped. The adapter's listener is cast to
 * CartDeleteClickHandler and followed through its callback field to the CartActivity. That
 * activity's user preferences, progress helper and API service then build and send a
 * DeleteCartRequest, and CartDeleteCallback receives the answer.
 */
package adapters;

import android.view.View;

import com.vallenix.tutorial.activity.CartActivity;
import com.vallenix.tutorial.activity.CartDeleteClickHandler;

import app.api.model.CartListResponse;
import app.data.request.DeleteCartRequest;
import app.screens.CartDeleteCallback;

public class CartDeleteClickListener implements View.OnClickListener {
    public final CartAdapter.Listener listener;
    public final CartListResponse.CartItem cartItem;
    public final int position;

    public CartDeleteClickListener(CartAdapter.ViewHolder holder, CartAdapter.Listener listener, CartListResponse.CartItem cartItem, int position) {
        this.listener = listener;
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener belongs to the cart activity, which performs the delete request
        CartActivity activity = ((CartDeleteClickHandler) listener).callback.activity;
        // Both ids go into the request as strings built with String.valueOf. The progress
        // indicator is shown before the call is queued, so it is already up when the callback
        // runs.
        String cartId = String.valueOf(cartItem.cartId);
        DeleteCartRequest request = new DeleteCartRequest(cartId, String.valueOf(activity.userPreferences.getUserId()));
        activity.progressHelper.show();
        activity.apiService.deleteCart(request).enqueue(new CartDeleteCallback(activity));
    }

}
