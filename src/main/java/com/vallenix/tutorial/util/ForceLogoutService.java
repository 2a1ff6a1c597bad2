/*
 * Polls the server every minute while the user is flagged as logged in, and resets local login
 * data when the server reports a false status for this user and device. onCreate sets up the
 * session, context and Retrofit service that the timer task reads, then schedules the task. On a
 * forced logout the task opens LoginActivity if the app is in the foreground, or only posts a
 * notification otherwise. onDestroy stops the timer and sends a broadcast.
 */
package com.vallenix.tutorial.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;

import d.x.AppHelper;

import app.api.model.MessageStatusResponse;
import app.data.request.OtherLoginRequest;
import app.network.NetworkHelper;
import app.network.NotificationHelper;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;
import app.storage.SessionPrefs;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ForceLogoutService extends Service {
    public Timer timer;
    public MainApiService apiService;
    public Context appContext;
    public SessionPrefs session;
    public String userId;
    public NotificationHelper notificationHelper;
    /**
     * Runs on the Timer's background thread and reads session, appContext and apiService, which
     * onCreate sets before scheduling it.
     */
    public TimerTask logoutCheckTask = new TimerTask() {
        @Override
        public void run() {
            // The whole check is skipped unless the default shared preferences hold IsLogin =
            // true; a missing key counts as logged out.
            if (PreferenceManager.getDefaultSharedPreferences(session.context).getBoolean("IsLogin", false)) {

                userId = String.valueOf(session.getUserId());
                session.getAndroidId();
                session.getImei();

                // No request is made while offline; the next tick, 60 seconds later, tries again.
                if (NetworkHelper.getInstance(appContext).isNetworkAvailable()) {
                    OtherLoginRequest request = new OtherLoginRequest(userId, session.getAndroidId());

                    // enqueue is asynchronous, so the result arrives in the callback below rather
                    // than on the timer thread.
                    apiService.checkOtherLogin(request).enqueue(new Callback<MessageStatusResponse>() {
                        @Override
                        public void onResponse(Call<MessageStatusResponse> call, Response<MessageStatusResponse> response) {

                            if (response.isSuccessful()) {
                                if (response.body() != null) {

                                    AppHelper.logResponse(response.body());

                                    // A false status is taken as a forced logout: the login flag,
                                    // cart count and stored user fields are all reset before any
                                    // UI is shown.
                                    if (!response.body().status) {

                                        session.setLoggedIn(false);
                                        session.setCartQuantity(0);
                                        session.saveUser(0, "", "", "", "");

                                        // Find out whether the app is currently in the foreground
                                        Context context = ForceLogoutService.this.getApplicationContext();
                                        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                                        boolean isInBackground = true;

                                        // From Android O the check scans running processes for a
                                        // foreground one whose package list contains this app;
                                        // older versions look at the package of the top activity
                                        // of the most recent task.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
                                            if (runningAppProcesses != null) {
                                                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                                                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                                        for (String packageName : processInfo.pkgList) {
                                                            if (packageName.equals(context.getPackageName())) {
                                                                isInBackground = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager != null ? activityManager.getRunningTasks(1) : null;
                                            ComponentName topActivity = runningTasks != null ? runningTasks.get(0).topActivity : null;
                                            if (topActivity != null) {
                                                if (topActivity.getPackageName().equals(context.getPackageName())) {
                                                    isInBackground = false;
                                                }
                                            }
                                        }


                                        // Starting an activity from a service needs
                                        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops the existing
                                        // back stack so the user cannot navigate back into
                                        // logged-in screens.
                                        if (!isInBackground) {
                                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            notifyLogout(ForceLogoutService.this,getApplicationContext(), "Forcefully .", response.body().message, "", intent);
                                        }
                                        else {
                                            // In the background no activity is launched; only a
                                            // notification is posted.
                                            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                                            notifyLogout(ForceLogoutService.this,getApplicationContext(), "Forcefully /*Logged out.*/", response.body().message, "", intent);
                                        }
                                    }


                                }
                            }
                        }

                        // Network failures are ignored; the next scheduled tick retries.
                        @Override
                        public void onFailure(Call<MessageStatusResponse> call, Throwable throwable) {

                        }
                    });
                }

            }
        }
    };

    /**
     * Builds a new NotificationHelper on each call and shows the title, message and link; the
     * intent only has its flags set here.
     */
    public static void notifyLogout(ForceLogoutService forceLogoutService, Context context, String title, String message, String link, Intent intent) {
        forceLogoutService.notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        forceLogoutService.notificationHelper.showNotification(title,message,link,null,"");
    }

    /**
     * Binding is not supported; the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ForceLogoutService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        session = new SessionPrefs(getApplicationContext());
        appContext = getApplicationContext();
        apiService = MainApiClient.getRetrofit(appContext).create(MainApiService.class);

        timer = new Timer();
        // The first check runs after 1 second, then every 60 seconds with fixed delay; a TimerTask
        // can be scheduled only once, so this runs once per service instance.
        timer.schedule(logoutCheckTask, 1000, 60000);
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer stops future runs; a check already running, or its enqueued network
        // call, still completes.
        try {
            timer.cancel();
            logoutCheckTask.cancel();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Broadcast on destroy for any receiver registered for this action; ReceiverCall, for one,
        // starts this service again below Android O.
        Intent broadcastIntent = new Intent("com.android.techtrainner");
        broadcastIntent.putExtra("yourvalue", "torestore");
        sendBroadcast(broadcastIntent);
    }
}
