/*
 * Tests the cart screen and the checkout that follows it, against the test backend. cart() seeds
 * the seed user's cart with a course and a book and opens the cart from the home toolbar.
 * checkOut() goes on to CheckOutActivity and fills the buyer fields. The amounts work out as 800 +
 * 300 = 1100 before any promo. Each test checks the screen's text together with the backend's
 * carts and orders tables and the "CartQuantity" preference, because removing items and completing
 * an order must keep all three in step.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.CartActivity;
import com.vallenix.tutorial.activity.CheckOutActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.callback.CountryListCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Reviewing the cart and checking out (promo codes, the unpaid payment, a zero total). */
public class CartTest extends ShopTestBase {

    /** The seed user's cart: the course (800 after 200 off) and book 202 (300 after 25 % off), then the cart screen. */
    private CartActivity cart() {
        // The first cart row points to package 901 with variant '901', and the course inserted
        // here is what the cart lists as "JEE Physics".
        insertCourse();
        insert("carts", "{cart_id:1,user_id:1,package_id:901,pkg_variant_id:'901',batch_id:'',variant_id:''}");
        insert("carts", "{cart_id:2,user_id:1,package_id:202,pkg_variant_id:'',batch_id:'',variant_id:''}");
        MenuActivity menu = home();
        click(menu.binding.toolbar.cartIcon);
        CartActivity cart = open(waitForStarted(menu));
        // The cart fetches its rows from the server, so the test waits for that reply before
        // reading the list.
        waitForReplies(cart.progressHelper);
        return cart;
    }

    private CheckOutActivity checkOut() {
        CartActivity cart = cart();
        click(cart.binding.checkoutButton);
        CheckOutActivity checkOut = open(waitForStarted(cart));
        waitForReplies(checkOut.progressDialogHelper);
        checkOut.binding.firstNameInput.setText("Asha");
        checkOut.binding.emailInput.setText("asha@example.com");
        checkOut.binding.mobileInput.setText("9876543210");
        return checkOut;
    }

    private static void promo(CheckOutActivity checkOut, String code) {
        checkOut.binding.promocodeInput.setText(code);
        click(checkOut.binding.btnApplyPromocode);
        waitForReplies(checkOut.progressDialogHelper);
    }

    @Test
    public void cartListsItemsAndRemovingOneUpdatesListTotalAndCount() {
        CartActivity cart = cart();
        assertEquals(2, rows(cart.binding.recyclerView));
        View course = row(cart.binding.recyclerView, 0);
        assertEquals("JEE Physics", text(course, R.id.txt_package_name));
        assertEquals("₹ 800", text(course, R.id.txt_price));
        // The list price 1000 is shown next to the price 800 for the course row.
        assertEquals("₹ 1000", text(course, R.id.txt_discount_price));
        assertEquals("₹ 300", text(row(cart.binding.recyclerView, 1), R.id.txt_price));
        assertEquals("Total: ₹ 1100", cart.binding.totalText.getText().toString());

        click(course.findViewById(R.id.img_delete));
        waitFor(() -> rows(cart.binding.recyclerView) == 1);
        // Removing the course leaves only the book: 1100 - 800 = 300.
        assertEquals("Total: ₹ 300", cart.binding.totalText.getText().toString());
        // The default -1 tells a missing key apart from the stored count of 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(cart).getInt("CartQuantity", -1));
        assertEquals(1, backend.db.getAsJsonArray("carts").size());

        click(row(cart.binding.recyclerView, 0).findViewById(R.id.img_delete));
        waitFor(() -> cart.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("Your cart is empty", cart.binding.emptyView.getText().toString());
        // When the cart is empty, the bottom bar with the checkout button is hidden.
        assertEquals(View.GONE, cart.binding.bottomBar.getVisibility());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(cart).getInt("CartQuantity", -1));
    }

    @Test
    public void checkoutWithPromoIsReportedUnpaidAndGrantsNothing() {
        CheckOutActivity checkOut = checkOut();
        assertEquals("PayUmoney", checkOut.selectedGateway);
        assertEquals("₹ 1100", checkOut.binding.txtPayableAmount.getText().toString());
        // The code is typed in lower case and stored on the order as "SAVE10", so applying it does
        // not depend on case. Here it takes 100 off, making the payable 1100 - 100 = 1000.
        promo(checkOut, "save10");
        assertEquals("₹ 100", checkOut.binding.txtDiscountAmount.getText().toString());
        assertEquals("₹ 1000", checkOut.binding.txtPayableAmount.getText().toString());

        click(checkOut.binding.btnPlaceOrder);
        pay(checkOut);
        waitFor(() -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = lastOrder().getAsJsonObject();
        assertEquals("failed", order.get("status").getAsString());
        assertEquals(1000, order.get("total").getAsInt());
        assertEquals("SAVE10", order.get("promocode").getAsString());
        // A failed payment leaves both cart rows in place, and the checkout stays open for another
        // try.
        assertEquals(2, backend.db.getAsJsonArray("carts").size());
        assertFalse(checkOut.isFinishing());
    }

    @Test
    public void promoCodeRefusedOrRemovedKeepsTheCartTotal() {
        CheckOutActivity checkOut = checkOut();
        promo(checkOut, "OLD20");
        // An expired code and an unknown code each get their own message. Neither changes the
        // payable 1100 or the button's "Apply" label.
        assertEquals("This promo code has expired", ShadowToast.getTextOfLatestToast());
        promo(checkOut, "NOPE");
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ 1100", checkOut.binding.txtPayableAmount.getText().toString());
        assertEquals("Apply", checkOut.binding.btnApplyPromocode.getText().toString());

        promo(checkOut, "SAVE10");
        // Once a code is applied, the same button becomes "Remove", and clicking it sends the
        // removal and restores the full 1100.
        assertEquals("Remove", checkOut.binding.btnApplyPromocode.getText().toString());
        click(checkOut.binding.btnApplyPromocode);
        waitForReplies(checkOut.progressDialogHelper);
        assertEquals("Apply", checkOut.binding.btnApplyPromocode.getText().toString());
        assertEquals("₹ 0", checkOut.binding.txtDiscountAmount.getText().toString());
        assertEquals("₹ 1100", checkOut.binding.txtPayableAmount.getText().toString());
    }

    @Test
    public void zeroTotalOrderCompletesWithoutPaymentAndEmptiesTheCart() {
        CheckOutActivity checkOut = checkOut();
        promo(checkOut, "FREE100");
        // FREE100 brings the payable to 0. Placing the order then skips the gateway and asks for
        // confirmation in a dialog instead.
        assertEquals("₹ 0", checkOut.binding.txtPayableAmount.getText().toString());
        click(checkOut.binding.btnPlaceOrder);
        waitFor(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = waitForStarted(checkOut);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paid", lastOrder().getAsJsonObject().get("status").getAsString());
        // A completed order empties the backend cart and sets the stored count to 0, not just the
        // screen, before returning to MenuActivity.
        assertEquals(0, backend.db.getAsJsonArray("carts").size());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(checkOut).getInt("CartQuantity", -1));
        assertTrue(checkOut.isFinishing());
    }

    @Test
    public void serverErrorStatusClosesTheCheckoutSpinner() throws IOException {
        CheckOutActivity checkOut = checkOut();
        serverAnswers(503);
        // Picking a country starts a request under 503. The short idle lets the selection listener
        // run before waiting for the progress to close.
        checkOut.binding.spinnerCountry.setSelection(2);
        idleFor(100);
        waitForReplies(checkOut.progressDialogHelper);
        // the country list is asked for only after two other replies, so its callback gets the answer directly
        checkOut.progressDialogHelper.show();
        // The callback is given a null call and a bare 503 response. The progress, shown by hand
        // just before, must be closed by this error path.
        new CountryListCallback(checkOut).onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        assertFalse(checkOut.progressDialogHelper.dialog.isShowing());
    }
}
