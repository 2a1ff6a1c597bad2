/*
 * Startup screen that saves the device's ANDROID_ID in the default shared preferences under
 * "AndroidId" and prepares the session preferences and the API service. It then asks Firebase for
 * the instance id, and everything after that runs in SplashTokenListener, which receives this
 * activity.
 */
package com.vallenix.tutorial.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.vallenix.tutorial.R;

import app.callback.SplashTokenListener;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;

/**
 * The launcher: records the device id, gets the push token, then signs in again with the saved
 * login or opens the sign-in screen (SplashTokenListener, SplashLoginCallback).
 */
public class SplashScreenActivity extends AppCompatActivity {

    public SessionPrefs preferenceHelper;
    public MainApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferenceHelper = new SessionPrefs(this);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // value for later readers in the same process.
        editor.putString("AndroidId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        editor.apply();
        // Created before the token request, so the service already exists when the listener runs.
        apiService = MainApiClient.getRetrofit(this).create(MainApiService.class);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new SplashTokenListener(this));
    }
}
