/*
 * Shared connectivity check: getInstance stores the application context in a static field and
 * returns the single instance, and isNetworkAvailable asks the connectivity service through that
 * context, counting a connecting network as available.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    @SuppressLint("StaticFieldLeak")
    public static NetworkHelper INSTANCE = new NetworkHelper();

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public ConnectivityManager connectivityManager;

    public static NetworkHelper getInstance(Context context) {
        appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        // Until getInstance has run, appContext is null; that exception, like any other here, is
        // logged and reported as no network.
        try {
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnectedOrConnecting());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
