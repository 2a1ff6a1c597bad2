package com.vallenix.tutorial.activity;

import adapters.CartAdapter;

/** The cart rows' listener; CartDeleteClickListener reaches the cart screen through this$1.this$0. */
public class CartActivity$CartListCallback$DeleteClickHandler implements CartAdapter.Listener {

    public final CartActivity$CartListCallback this$1;

    public CartActivity$CartListCallback$DeleteClickHandler(CartActivity$CartListCallback callback) {
        this.this$1 = callback;
    }
}
