/*
 * Covers the notification and latest-news lists and the contact form, each opened from the menu
 * with data from the seeded backend. fill() enters a complete enquiry. The form tests then submit
 * it as is, blank one field, or make the backend fail with serverAnswers(503). The spinner test
 * opens both screens through fromDrawer on one home screen, so the failing backend applies to each
 * in turn.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.ContactUsActivity;
import com.vallenix.tutorial.activity.LatestNewsActivity;
import com.vallenix.tutorial.activity.MenuActivity;

import org.junit.Test;

import java.io.IOException;

import app.callback.NotificationScreen;

/** Notifications, latest news, contact us. */
public class NewsTest extends AppTestBase {

    @Test
    public void notificationsListTheAccountsOwnAndGeneralOnes() {
        NotificationScreen screen = fromMenu(R.id.nav_notifications);
        RecyclerView list = screen.binding.recyclerView;
        // Waiting for two laid-out children, not just an adapter, ensures getChildAt reads rows
        // that are actually bound.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Your course is ready", text(list.getChildAt(0), R.id.txt_title));
        // The letter badge is taken from the first character of the title.
        assertEquals("Y", text(list.getChildAt(0), R.id.txt_first_letter));
        assertEquals("The evening batch for all courses starts on Monday.", text(list.getChildAt(1), R.id.txt_description));
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        // The tap has no assertion; the test fails only if handling it throws.
        click(list.getChildAt(0));
    }

    @Test
    public void latestNewsRowsShowAndTakeTaps() {
        LatestNewsActivity screen = fromMenu(R.id.nav_latest_news);
        RecyclerView list = screen.binding.newsList;
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Results announced", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("The results of the March mock test are out.", text(list.getChildAt(0), R.id.txt_description));
        // The empty view stays GONE because the list has rows.
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
        click(list.getChildAt(1));
    }

    @Test
    public void enquiryIsStoredAndTheScreenCloses() {
        ContactUsActivity screen = fromMenu(R.id.nav_contact_us);
        fill(screen);
        click(screen.binding.submitButton);
        // confirm() answers the dialog shown after sending; only then does the screen finish.
        confirm();
        assertTrue(screen.isFinishing());
        // The seed has no enquiries table, so this stored row is at index 0.
        JsonObject enquiry = backend.db.getAsJsonArray("enquiries").get(0).getAsJsonObject();
        assertEquals("Batch timings", enquiry.get("subject").getAsString());
        assertEquals("9876543210", enquiry.get("mobile_no").getAsString());
    }

    @Test
    public void emptyFieldIsRefusedWithoutSending() {
        ContactUsActivity screen = fromMenu(R.id.nav_contact_us);
        fill(screen);
        // A single space counts as empty, so the check trims the field.
        screen.binding.fifthInput.setText(" ");
        click(screen.binding.submitButton);
        assertNotNull(screen.binding.fifthInput.getError());
        assertNull(screen.progressDialogHelper.dialog);
        // The enquiries table never appears, so nothing reached the backend.
        assertFalse(backend.db.has("enquiries"));
    }

    @Test
    public void serverErrorStatusClosesTheSpinners() throws IOException {
        MenuActivity menu = home();
        ContactUsActivity contact = fromDrawer(menu, R.id.nav_contact_us);
        fill(contact);
        // Every request after this line gets status 503, including the news list loaded later.
        serverAnswers(503);
        click(contact.binding.submitButton);
        waitFor(() -> !contact.progressDialogHelper.dialog.isShowing());
        LatestNewsActivity news = fromDrawer(menu, R.id.nav_latest_news);
        // The news screen keeps its spinner in a field named progress, not progressDialogHelper.
        waitFor(() -> !news.progress.dialog.isShowing());
    }

    private static void fill(ContactUsActivity screen) {
        screen.binding.firstInput.setText("Asha Rao");
        screen.binding.secondInput.setText("asha@example.com");
        screen.binding.thirdInput.setText("Batch timings");
        screen.binding.fourthInput.setText("9876543210");
        screen.binding.fifthInput.setText("When does the evening batch start?");
    }
}
