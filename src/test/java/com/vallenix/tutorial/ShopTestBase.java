/*
 * Shared helpers for the cart and book tests, built on AppTestBase. They write rows into
 * backend.db, wait for a screen's requests to settle, and run the payment step. insertCourse seeds
 * a purchasable course whose package, batch, variant and package-variant rows are all keyed 901.
 * pay() waits for the payment request among the intents an activity started, builds that activity
 * with Robolectric and hands its result back. lastOrder reads the newest order afterwards.
 */
package com.vallenix.tutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.network.ProgressDialogHelper;

/** Helpers of the cart and book tests: a signed-in home screen, list rows, backend rows and the payment flow. */
public abstract class ShopTestBase extends AppTestBase {

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    protected static void waitForReplies(ProgressDialogHelper progress) {
        // A null dialog also counts as settled, because a screen that made no request never
        // creates one.
        waitFor(() -> progress.dialog == null || !progress.dialog.isShowing());
    }

    protected static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** A backend table, created when the seed has none. */
    protected JsonArray table(String name) {
        // The table is created on demand and then returned from backend.db itself, so rows added
        // to it are seen by the backend.
        if (!backend.db.has(name)) {
            backend.db.add(name, new JsonArray());
        }
        return backend.db.getAsJsonArray(name);
    }

    protected JsonObject insert(String table, String json) {
        // The row strings use unquoted keys and single quotes, which JsonParser.parseString
        // accepts because it parses leniently.
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        table(table).add(row);
        return row;
    }

    /** A course package with one batch and variant (list price 1000, flat 200 off), as the catalogue serves them. */
    protected void insertCourse() {
        // Every row uses id 901 so that the package variant can point at its package, batch and
        // variant.
        insert("packages", "{package_id:901,package_title:'JEE Physics',total_duration:'40 Hours'}");
        insert("batches", "{batch_id:901,package_id:901,batch_name:'Morning',expiry_date:'2099-12-31'}");
        insert("variants", "{variant_id:901,variant_name:'Online'}");
        insert("package_variants", "{pkg_variant_id:901,package_id:901,batch_id:901,variant_id:901,price:1000,"
                + "discount_type:'flat',discount:200}");
    }

    /**
     * Lets the PayUmoney screen that the activity started answer, and hands its result back to the
     * activity's onActivityResult.
     */
    protected static void pay(Activity activity) {
        // Plain starts recorded before the payment request carry another request code. Each poll
        // drops one of them and returns false, until the payment request is at the head of the
        // queue.
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next != null && next.requestCode != PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
                shadowOf(activity).getNextStartedActivityForResult(); // a plain start listed earlier
                return false;
            }
            return next != null;
        });
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        // Only create() runs, so the result handed back is whatever code and intent the payment
        // screen has set by then. receiveResult passes them to the activity's onActivityResult.
        Activity payment = Robolectric.buildActivity(PayUmoneyActivity.class, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /** The order placed last (the catalogue seeds paid orders before it). */
    JsonElement lastOrder() {
        JsonArray orders = backend.db.getAsJsonArray("orders");
        // This assumes at least one order exists; with an empty table, get(-1) throws.
        return orders.get(orders.size() - 1);
    }
}
