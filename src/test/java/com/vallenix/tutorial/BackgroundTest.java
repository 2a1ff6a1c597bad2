/*
 * Robolectric tests for the work the app does outside its screens: forced sign-out, push
 * notifications and push tokens. The sign-out tests first give this install the device id
 * "device-A". They then sign the same account in as "device-B" through the app's own Retrofit
 * login call. Next they run the ForceLogoutService check directly instead of waiting for its
 * timer, and assert what follows: in the foreground the login screen opens, and in the background
 * only a notification is posted. The push tests feed hand-built RemoteMessages to the messaging
 * service and read back the notification posted under id 1.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;
import com.vallenix.tutorial.util.ForceLogoutService;
import com.vallenix.tutorial.util.MyFireBaseInstanceIdService;
import com.vallenix.tutorial.util.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.data.request.LoginRequest;
import app.network.api.MainApiClient;
import app.network.api.MainApiService;

/** Forced sign-out (ForceLogoutService), push messages and tokens (Firebase services). */
public class BackgroundTest extends AppTestBase {

    /**
     * JUnit 4 builds a new instance for each test, so these are looked up per test. prefs is the
     * default store the services write to, which is why the assertions can read their results from
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void signInOnAnotherDeviceSignsOutHereAndOpensLogin() throws Exception {
        // Gives this install an id that differs from the "device-B" used by signInOnAnotherDevice,
        // so the later sign-in counts as a different device.
        prefs.edit().putString("AndroidId", "device-A").apply();
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        login.binding.usernameField.setText("asha@example.com");
        login.binding.passwordField.setText("secret123");
        click(login.binding.loginButton);
        open(waitForStarted(login));
        // The sign-in flow is expected to have started ForceLogoutService. Its exact intent is
        // captured so the check later runs with whatever extras the app gave it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForceLogoutService.class.getName(), started.getComponent().getClassName());

        signInOnAnotherDevice();
        // The check runs with the captured intent. Only after the other device's login has gone
        // through can it find that the session moved.
        runLogoutCheck(started);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The check uses 0 rather than the default -1 here, so the test proves user_id was written
        // as 0 and not just removed.
        assertEquals(0, prefs.getInt("user_id", -1));
        // Even in the foreground, the user also gets a notification that explains why they were
        // signed out.
        assertEquals("Your account has been logged in on another device.",
                shadowOf(notification()).getContentText().toString());
    }

    @Test
    public void inTheBackgroundItPostsANotificationThatOpensTheApp() throws Exception {
        signIn();
        prefs.edit().putString("AndroidId", "device-A").apply();
        // Robolectric's ActivityManager shadow is made to report a single process for this package
        // at IMPORTANCE_CACHED, so the app counts as not being in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        process.pkgList = new String[] {app.getPackageName()};
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        signInOnAnotherDevice();
        // A plain intent with no extras is enough here, because this test never went through the
        // login screen.
        runLogoutCheck(new Intent(app, ForceLogoutService.class));
        // In the background no activity may be started. Instead, tapping the notification must
        // lead back into the app through SplashScreenActivity.
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void pushMessageShowsNotificationThatOpensItsLinkOrTheApp() {
        // buildService(...).create() runs the service's onCreate. onMessageReceived is then called
        // directly, with no Firebase delivery involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A link and no image: the HTML tags in the body must be stripped from the shown text
        // ("<b>6 pm</b>" becomes "6 pm"), and the tap must open the link with ACTION_VIEW.
        service.onMessageReceived(message("New class", "Algebra starts at <b>6 pm</b>", "https://example.com/class", ""));
        Notification textOnly = notification();
        assertEquals("New class", shadowOf(textOnly).getContentTitle().toString());
        assertEquals("Algebra starts at 6 pm", shadowOf(textOnly).getContentText().toString());
        Intent tap = shadowOf(textOnly.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("https://example.com/class"), tap.getData());

        // No link but an image on the test backend: the notification must carry the downloaded big
        // picture, and without a link the tap falls back to the splash screen. It reuses id 1, so
        // it replaces the first notification.
        service.onMessageReceived(message("Results", "See the toppers", "", backend.url() + "/media/toppers.png"));
        Notification picture = notification();
        assertEquals("Results", shadowOf(picture).getContentTitle().toString());
        assertNotNull(shadowOf(picture).getBigPicture());
        tap = shadowOf(picture.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void pushMessageWithAnImageValueThatIsNoWebUrlStillShowsItsText() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // "toppers" is not a web address. The image must be skipped without losing the
        // notification or its text.
        service.onMessageReceived(message("Results", "See the toppers", "", "toppers"));
        assertEquals("See the toppers", shadowOf(notification()).getContentText().toString());
    }

    @Test
    public void newTokenIsStored() {
        // Both token services must write to the same "FirebaseToken" key, and the later token
        // overwrites the earlier one.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", prefs.getString("FirebaseToken", ""));
        Robolectric.buildService(MyFireBaseInstanceIdService.class).create().get().onNewToken("token-2");
        assertEquals("token-2", prefs.getString("FirebaseToken", ""));
    }

    /** The same account signs in on another device. */
    private void signInOnAnotherDevice() throws Exception {
        // Uses the app's own Retrofit client and calls login synchronously with execute(), so the
        // backend has already recorded the new device before the check runs.
        MainApiService api = MainApiClient.getRetrofit(app).create(MainApiService.class);
        assertTrue(api.login(new LoginRequest("asha@example.com", "secret123", "", "device-B", "", "device-B"))
                .execute().body().status);
    }

    /** Creates the service and runs its check at once instead of waiting for its timer. */
    private void runLogoutCheck(Intent intent) {
        // Creating the service with this intent starts its timer. Cancelling the timer first keeps
        // the scheduled run from racing the manual run that follows.
        ForceLogoutService service = Robolectric.buildService(ForceLogoutService.class, intent).create().get();
        service.timer.cancel();
        service.logoutCheckTask.run();
        // The check's outcome arrives asynchronously, so the test polls for IsLogin to turn false.
        // The assert after it states the outcome explicitly even if the wait ends without it.
        waitFor(() -> !prefs.getBoolean("IsLogin", true));
        assertFalse(prefs.getBoolean("IsLogin", true));
    }

    /**
     * Builds the single "data" entry as a JSON string by plain concatenation. Callers must
     * therefore pass values without double quotes or backslashes. An empty link or image stands
     * for "none".
     */
    private static RemoteMessage message(String title, String text, String link, String image) {
        Map<String, String> data = new HashMap<>();
        data.put("data", "{\"message\":\"" + text + "\",\"title\":\"" + title + "\",\"link\":\"" + link
                + "\",\"image\":\"" + image + "\"}");
        return new RemoteMessage(data);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification checked in these tests is posted under id 1, so Robolectric's
        // NotificationManager shadow returns the latest one for that id.
        return shadowOf(manager).getNotification(1);
    }
}
