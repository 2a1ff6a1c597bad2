/*
 * Reads and writes user session values in the app's default SharedPreferences, looked up afresh
 * from the stored Context on every call. Getters fall back to an empty string or 0 when a key was
 * never written. Setters edit one or several keys and commit them with apply(). saveUser shares
 * the user_id and user_first_name keys with getUserId and getFirstName, so a saved user is read
 * back through those getters.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * This class is Session manager class
 * backed by the default shared preferences
 */

public class SessionPrefs {
    /**
     * Kept for the object's lifetime, because every getter and setter needs it to reach the
     * preferences.
     */
    public Context context;

    public SessionPrefs(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("AndroidId", "");
    }

    public int getCartQuantity() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("CartQuantity", 0);
    }

    public String getFirstName() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("user_first_name", "");
    }

    public String getImei() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Imei", "");
    }

    /**
     * Returns 0 both before saveUser has run and after an id of 0 was saved.
     */
    public int getUserId() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", 0);
    }

    public void setCartQuantity(int qty) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("CartQuantity", qty);
        // apply() writes to disk in the background, but getCartQuantity sees the new value at
        // once.
        editor.apply();
    }

    /**
     * stores the firebase token of this device
     */
    public void setFirebaseToken(String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("FirebaseToken", token);
        editor.apply();
    }


    public void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("IsLogin", loggedIn);
        editor.apply();
    }


    /**
     * All five keys go through one editor and one apply, so they are committed together. putInt
     * unboxes userId, so a null id throws NullPointerException before anything is stored.
     */
    public void saveUser(Integer userId, String firstName, String lastName, String userMobile, String userEmail) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("user_id", userId);
        editor.putString("user_first_name", firstName);
        editor.putString("user_last_name", lastName);
        editor.putString("user_mobile", userMobile);
        editor.putString("user_email", userEmail);
        editor.apply();
    }
}
