/*
 * Carries the CartListCallback that built the cart adapter, so the row listener reaches that
 * callback and, through it, its CartActivity.
 */
package com.vallenix.tutorial.activity;

import adapters.CartAdapter;

/** The cart rows' listener; CartDeleteClickListener reaches the cart screen through callback.activity. */
public class CartDeleteClickHandler implements CartAdapter.Listener {

    public final CartListCallback callback;

    public CartDeleteClickHandler(CartListCallback callback) {
        this.callback = callback;
    }
}
