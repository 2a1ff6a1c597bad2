/*
 * Drives app start and sign-in under Robolectric. launch() starts the launcher activity,
 * idleFor(1000) advances the clock so the splash can move on, and waitForStarted returns the
 * screen it opened. saveLogin stores credentials beforehand so the splash signs in again without
 * the form. The form tests type into the login screen and check the session kept in the default
 * shared preferences. serverAnswers(503) covers the path where the backend fails.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Tasks;
import com.vallenix.tutorial.activity.LoginActivity;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.callback.SplashTokenListener;
import app.storage.SessionPrefs;

/** Opening the app and signing in. */
public class SignInTest extends AppTestBase {

    @Test
    public void startWithoutSavedLoginOpensLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreenActivity);
        idleFor(1000);
        Intent next = waitForStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes after starting the login screen, so going back does not return to
        // it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithSavedLoginSignsInAgainAndOpensMenu() {
        saveLogin("asha@example.com", "secret123");
        Activity splash = launch();
        idleFor(1000);
        Intent next = waitForStarted(splash);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The re-login stores the account's user id 1 from the server reply.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("user_id", 0));
    }

    @Test
    public void rightPasswordSavesSessionAndOpensMenu() {
        LoginActivity login = loginScreen();
        login.binding.usernameField.setText("asha@example.com");
        login.binding.passwordField.setText("secret123");
        click(login.binding.loginButton);
        Intent next = waitForStarted(login);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The session is kept as the IsLogin flag and the password, the same values the splash
        // reads on the next start.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("IsLogin", false));
        assertEquals("secret123", PreferenceManager.getDefaultSharedPreferences(login).getString("Password", ""));
        MenuActivity menu = open(next);
        // A signed-in account starts with an empty cart, shown as "0" on the toolbar badge.
        assertEquals("0", menu.binding.toolbar.cartQuantityView.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = loginScreen();
        login.binding.usernameField.setText("asha@example.com");
        login.binding.passwordField.setText("wrong");
        click(login.binding.loginButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast text comes from the server reply, not from a fixed app string.
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("IsLogin", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutACall() {
        LoginActivity login = loginScreen();
        login.binding.usernameField.setText("asha@example.com");
        click(login.binding.loginButton);
        assertNotNull(login.binding.passwordField.getError());
        // A null progressDialog shows the login request never started.
        assertNull(login.progressDialog);
    }

    @Test
    public void failedTokenFetchStillOpensLogin() {
        // get() without setup() skips onCreate, so only the token listener runs. The preference
        // helper is set by hand because the listener needs it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).get();
        splash.preferenceHelper = new SessionPrefs(splash);
        // Tasks.forException gives an already failed task, so onComplete takes its failure branch
        // at once.
        new SplashTokenListener(splash).onComplete(Tasks.forException(new Exception("offline")));
        idleFor(1000);
        assertEquals(LoginActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void serverErrorStatusOpensLoginFromTheSplashAndClosesTheLoginSpinner() throws IOException {
        saveLogin("asha@example.com", "secret123");
        // Both the splash's re-login and the manual login below meet status 503.
        serverAnswers(503);
        Activity splash = launch();
        idleFor(1000);
        // Even with a saved login, a failed re-login sends the splash to the login screen.
        LoginActivity login = open(waitForStarted(splash));
        login.binding.usernameField.setText("asha@example.com");
        login.binding.passwordField.setText("secret123");
        click(login.binding.loginButton);
        waitFor(() -> !login.progressDialog.isShowing());
    }
}
