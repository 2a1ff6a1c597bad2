package com.vallenix.tutorial.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts ForceLogoutService for any broadcast it receives, whatever the intent's action or extras.
 */
public class ReceiverCall extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is restarted from here only below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(new Intent(context, ForceLogoutService.class));
        }
    }
}
