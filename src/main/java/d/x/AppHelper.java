/*
 * Static helpers called from callbacks and adapters. One shows a message dialog unless the
 * activity is finishing; one starts a screen with extras and may finish the caller; one returns to
 * a screen while clearing those above it; two dump requests and replies to the debug log as JSON.
 * The private constructor keeps the class from being instantiated.
 */
package d.x;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

/**
 * The app's own static helpers that the callbacks and adapters call: messages, navigation and
 * debug dumps of requests and replies.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /** Shows a network error message on the activity, unless it is already finishing. */
    public static void showError(Activity activity, String message) {
        // A dialog cannot be attached to an activity whose window is going away, so a missing or
        // finishing activity gets no message at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens target with the extras; finishes the caller when asked to. */
    public static void openScreen(Context context, Class<?> target, Bundle extras, boolean finishCaller) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        context.startActivity(intent);
        // The caller is finished only after the new screen has been started, and only when the
        // context is an Activity.
        if (finishCaller && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Goes back to the home screen target, clearing the screens above it. */
    public static void goBackTo(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        // CLEAR_TOP finishes the activities above an existing instance of target in its task and
        // brings that instance forward. The caller is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Logs a request. */
    public static void logRequest(Object request) {
        // Gson serialises the whole object, field by field, into a debug log line tagged
        // "Request".
        Log.d("Request", new Gson().toJson(request));
    }

    /** Logs a reply body. */
    public static void logResponse(Object body) {
        Log.d("Response", new Gson().toJson(body));
    }
}
