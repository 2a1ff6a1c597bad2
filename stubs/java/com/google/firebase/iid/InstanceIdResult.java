// Stand-in for Firebase Instance ID (firebase-iid): the id and token of this app instance (not the real library; only the members the app calls)
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
