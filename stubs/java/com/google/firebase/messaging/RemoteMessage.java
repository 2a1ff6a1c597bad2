// Stand-in for Firebase Cloud Messaging (firebase-messaging): a received message and its data payload (not the real library; only the members the app calls)
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** A message carrying the given data payload (lets a test drive onMessageReceived). */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        // Null if built with null, unlike the real method.
        return data;
    }
}
