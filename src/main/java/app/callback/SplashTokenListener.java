/*
 * Runs when the Firebase instance id task completes on the splash screen. On success it subscribes
 * to the "global" topic and saves the token. Then, whatever the task outcome, it waits one second
 * and either logs in without user input or opens LoginActivity. That login builds a LoginRequest
 * from values stored in the default SharedPreferences plus the device ids from preferenceHelper,
 * and passes the response to SplashLoginCallback.
 */
package app.callback;

import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.request.LoginRequest;

public class SplashTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final SplashScreenActivity activity;

    public SplashTokenListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed or empty task skips the token step but still reaches the navigation below, so
        // the splash screen always moves on.
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                final String token = task.getResult().getToken();
                FirebaseMessaging.getInstance().subscribeToTopic("global");
                activity.preferenceHelper.setFirebaseToken(token);
            }
        }

        try {
            // new Handler() binds to the current thread's Looper, so run executes on that thread
            // after the 1000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // IsLogin defaults to false, so when no login has been recorded the app goes
                    // straight to LoginActivity.
                    if (PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getBoolean("IsLogin", false)) {
                        // Missing string values default to empty, except FirebaseToken, which
                        // defaults to "0".
                        LoginRequest request = new LoginRequest(
                                PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("user_email", ""),
                                PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("Password", ""),
                                PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("IpAddress", ""),
                                activity.preferenceHelper.getImei(),
                                PreferenceManager.getDefaultSharedPreferences(activity.preferenceHelper.context).getString("FirebaseToken", "0"),
                                activity.preferenceHelper.getAndroidId()
                        );

                        activity.apiService.login(request).enqueue(new SplashLoginCallback(activity));
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK starts login in a fresh task, so pressing back
                        // from login cannot return to the splash screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }, 1000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
