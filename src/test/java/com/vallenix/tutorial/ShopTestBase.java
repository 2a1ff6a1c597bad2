package com.vallenix.tutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.vallenix.tutorial.activity.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.network.ProgressDialogHelper;

/** Helpers of the cart and book tests: a signed-in home screen, list rows, backend rows and the payment flow. */
public abstract class ShopTestBase extends AppTestBase {

    /** The home screen of the seed user, signed in as LoginCallback leaves the session. */
    protected MenuActivity home() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("IsLogin", true)
                .putInt("user_id", 1).putString("user_first_name", "Asha").putString("user_email", "asha@example.com")
                .putString("Password", "secret123").apply();
        return open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    /** Opens the screen a drawer entry of the home screen starts. */
    protected <T extends Activity> T fromDrawer(MenuActivity menu, int itemId) {
        MenuItem item = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
        menu.onNavigationItemSelected(item);
        return open(waitForStarted(menu));
    }

    /** The view of a list row, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    protected static void waitForReplies(ProgressDialogHelper progress) {
        waitFor(() -> progress.dialog == null || !progress.dialog.isShowing());
    }

    protected static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** A backend table, created when the seed has none. */
    protected JsonArray table(String name) {
        if (!backend.db.has(name)) {
            backend.db.add(name, new JsonArray());
        }
        return backend.db.getAsJsonArray(name);
    }

    protected JsonObject insert(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        table(table).add(row);
        return row;
    }

    /** A course package with one batch and variant (list price 1000, flat 200 off), as the catalogue serves them. */
    protected void insertCourse() {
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
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next != null && next.requestCode != PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
                shadowOf(activity).getNextStartedActivityForResult(); // a plain start listed earlier
                return false;
            }
            return next != null;
        });
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        Activity payment = Robolectric.buildActivity(PayUmoneyActivity.class, started.intent).create().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    /** The order placed last (the catalogue seeds paid orders before it). */
    JsonElement lastOrder() {
        JsonArray orders = backend.db.getAsJsonArray("orders");
        return orders.get(orders.size() - 1);
    }
}
