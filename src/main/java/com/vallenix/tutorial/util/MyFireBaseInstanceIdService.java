/*
 * Saves each new Firebase messaging token into SessionPrefs, creating the prefs object on every
 * call.
 */
package com.vallenix.tutorial.util;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.storage.SessionPrefs;

public class MyFireBaseInstanceIdService extends FirebaseMessagingService {

    public SessionPrefs prefs;

    @Override
    public void onNewToken(String token) {
        prefs = new SessionPrefs(getApplicationContext());
        prefs.setFirebaseToken(token);
    }

}
