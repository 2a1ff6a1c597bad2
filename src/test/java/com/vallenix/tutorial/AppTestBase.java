/*
 * Base for Robolectric tests that run in PAUSED looper mode. Before each test it starts a Backend,
 * and it clears the cached Retrofit clients so they are rebuilt for that backend. After each test
 * it stops whichever server is running then. Helpers drive the main looper while real HTTP replies
 * arrive on other threads, and they open the screens the app starts, so a test can follow a flow
 * from screen to screen. A test can also swap the backend for a server that answers every request
 * with one status code.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.vallenix.tutorial.activity.CourseDetailsActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.api.MainApiClient;
import app.network.api.QuizApiClient;
import app.storage.SessionPrefs;
import backend.Backend;
import com.sun.net.httpserver.HttpServer;

/** Starts the backend replacement for each test and points the app's two base URLs at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected Backend backend;
    private HttpServer failing;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0).useForApp();
        // The cached clients may still hold an earlier test's base URL, so nulling them forces a
        // rebuild.
        MainApiClient.retrofit = null;
        QuizApiClient.retrofit = null;
    }

    @After
    public void stopBackend() {
        // Once serverAnswers has run, the backend is already stopped and only the status-only
        // server is still running.
        if (failing != null) {
            failing.stop(0);
        } else {
            backend.stop();
        }
    }

    /** From now on every request gets only the HTTP status (such as 503) from a server in the backend's place. */
    protected void serverAnswers(int code) throws IOException {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", Integer.parseInt(backend.url().replaceAll(".*:", "")));
        // The backend must release the port before the new server can bind it.
        backend.stop();
        failing = HttpServer.create(address, 0);
        failing.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that the reply has no body, only the status.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        failing.start();
    }

    /** Runs the main looper (where Retrofit delivers replies) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The wait ends at a 10 s wall-clock deadline, and a timeout fails the test.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // In PAUSED mode, posted work runs only when the test idles the looper. The sleep
            // gives the HTTP threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the reply that met the condition posted next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed main-thread work (such as the splash delay) run. */
    protected static void idleFor(long millis) {
        // Advances the paused looper's clock, so that postDelayed work becomes due and runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForStarted(Activity from) {
        // peek leaves the started intent queued; get then removes it, so the next call sees the
        // one that follows.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        assertNotNull(intent);
        try {
            // The intent must name an explicit component, whose class is loaded by name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible, as
            // the system would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity, found through the manifest's MAIN/LAUNCHER intent. */
    protected static Activity launch() {
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and open
        // then fails its assertNotNull.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vallenix.tutorial");
        return open(launcher);
    }

    /** The sign-in screen, reached from the launcher as the app opens it when no login is saved. */
    protected static com.vallenix.tutorial.activity.LoginActivity loginScreen() {
        Activity splash = launch();
        // One second of looper time lets the launcher's delayed start run.
        idleFor(1000);
        return open(waitForStarted(splash));
    }

    /** Saves a login as a past sign-in leaves it. */
    protected static void saveLogin(String email, String password) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IsLogin", true).putString("user_email", email).putString("Password", password).apply();
    }

    protected static void click(View view) {
        // performClick returns true only when a click listener ran, so a view with nothing
        // attached fails the test.
        assertTrue(view.performClick());
    }

    /** Saves the seed user's session as LoginCallback leaves it; returns the context to start screens from. */
    protected static Context signIn() {
        Context app = RuntimeEnvironment.getApplication();
        SessionPrefs session = new SessionPrefs(app);
        session.setLoggedIn(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Password", "secret123").apply();
        // Saves the seed user's id 1, names, mobile number and email, as a real sign-in would
        // leave them.
        session.saveUser(1, "Asha", "Rao", "9876543210", "asha@example.com");
        return app;
    }

    /** The home screen of the signed-in seed user. */
    protected static MenuActivity home() {
        return open(new Intent(signIn(), MenuActivity.class));
    }

    /** Opens the screen a drawer entry of the home screen starts. */
    protected static <T extends Activity> T fromDrawer(MenuActivity menu, int itemId) {
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // The item is handed straight to the home screen's selection handler, without opening the
        // drawer.
        menu.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        return open(waitForStarted(menu));
    }

    /** Signs in as the seed user and opens the screen of the home screen's drawer entry. */
    protected static <T extends Activity> T fromMenu(int itemId) {
        return fromDrawer(home(), itemId);
    }

    /** The view of a list row, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView creates row views only during layout, so without this measure and layout
        // the lookup below finds no holder. The 5000-pixel height leaves room for many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows the list's adapter holds (0 without an adapter). */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the TextView with the id inside the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the app's message dialog and taps its OK button. */
    protected static void confirm() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted, such as starting the next screen.
        idleFor(0);
    }

    /** Opens a course page as BuyCourseClickListener ("2") or PackageClickListener ("1") does, and waits for it. */
    protected static CourseDetailsActivity openCourse(Context from, int packageId, String intentType) {
        Intent intent = new Intent(from, CourseDetailsActivity.class);
        // Integer.valueOf makes Java choose putExtra(String, Serializable), since overload
        // resolution prefers a widening reference conversion to unboxing.
        intent.putExtra("packageId", Integer.valueOf(packageId));
        intent.putExtra("PackageName", "Course");
        intent.putExtra("IntentType", intentType);
        CourseDetailsActivity page = open(intent);
        // The course page's pager adapter exists only once its data has loaded.
        waitFor(() -> page.pagerAdapter != null);
        return page;
    }

    /**
     * Robolectric keeps external storage and the public directories in two temp folders of each test; the app's
     * FileProvider (external-path ".") needs the Downloads folder under external storage, and must forget the
     * roots it cached in an earlier test.
     */
    protected static void useDownloadsForFileProvider() throws ReflectiveOperationException {
        // The public directories become the external storage root, so Downloads sits under the
        // path that FileProvider's "." root covers.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is FileProvider's private static map of roots by authority. Clearing it makes the
        // next lookup rebuild the roots with this test's folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The file the app saves a downloaded document of that name to. */
    protected static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial/" + name);
    }

    /** Asserts that the activity started a chooser to view a PDF next. */
    protected static void assertOpensPdf(Activity from) {
        // Takes the next started activity from the queue, so the chooser must be the very next
        // one.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
