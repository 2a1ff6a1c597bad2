/*
 * Turns Firebase data messages into local notifications and stores refreshed tokens.
 * onMessageReceived parses the payload and sends a broadcast. It then shows a notification either
 * through showNotification without an image or directly through NotificationHelper with the image
 * URL.
 */
package com.vallenix.tutorial.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vallenix.tutorial.activity.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.network.NotificationHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            try {

                // Parses the data map's string form as JSON, so the map must render as valid JSON
                // containing a data object with message, title, link and image; any missing key or
                // parse error lands in the catch, and the message is dropped without a
                // notification.
                JSONObject payload = new JSONObject(remoteMessage.getData().toString());
                JSONObject data = payload.getJSONObject("data");
                String message = data.getString("message");
                String title = data.getString("title");
                String link = data.getString("link");
                String imageUrl = data.getString("image");
                Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.hello.action");
                sendBroadcast(broadcastIntent);
                // An empty image or the literal text null means no picture; for example, image =
                // "null" takes the plain path.
                if(TextUtils.isEmpty(imageUrl) ||  imageUrl.equals("null")) {
                    showNotification(getApplicationContext(), title, message, link, intent, "", "", "");
                }
                else
                {
                    notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationHelper.showNotification(title, message,link,imageUrl,imageUrl);
                }

            }catch (Exception e){
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // Stored under FirebaseToken in the default shared preferences and applied asynchronously.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putString("FirebaseToken", token);
        editor.apply();
    }

    public final void showNotification(Context context, String title, String message, String link, Intent intent, String content, String imageUrl, String action) {
        notificationHelper = new NotificationHelper(context);
        notificationHelper.showNotification(title,message,link,null,imageUrl);
    }
}
