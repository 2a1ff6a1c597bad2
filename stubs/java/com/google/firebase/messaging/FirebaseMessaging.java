// Stand-in for Firebase Cloud Messaging (firebase-messaging): topic subscription, which always succeeds at once (not the real library; only the members the app calls)
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // The topic is ignored; the real call completes later and can fail.
        return Tasks.forResult(null);
    }
}
