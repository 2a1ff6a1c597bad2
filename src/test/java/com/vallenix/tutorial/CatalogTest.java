/*
 * Tests the course catalogue from the home screen down to a single course page, then the page's
 * lectures, cart button and documents tab. The first test walks the real taps and checks the
 * intent that would open a course. The others open a course page directly with a package id and an
 * IntentType, either for the not-bought course 102 or the bought course 101. Document tests grant
 * storage permissions and predict the saved file's path with downloaded. They check that a
 * document is downloaded once, reopened from disk afterwards, and never left behind when the
 * download fails.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.BuyCoursesListActivity;
import com.vallenix.tutorial.activity.CourseDetailsActivity;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.ParentCourseListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.exam.ui.DocumentsFragment;
import app.exam.ui.LectureFragment;
import app.storage.SessionPrefs;

/** Browsing the catalogue, reading a course and adding it to the cart. */
public class CatalogTest extends AppTestBase {

    @Test
    public void homeStreamLeadsThroughCourseGroupsToACoursePage() {
        MenuActivity menu = home();
        ViewPager banners = menu.findViewById(R.id.vp_banner);
        // The banner pager and the stream list are filled by separate replies, so the test waits
        // until both have adapters.
        waitFor(() -> banners.getAdapter() != null && menu.binding.recyclerView.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(2, menu.binding.recyclerView.getAdapter().getItemCount());

        click(row(menu.binding.recyclerView, 0));
        ParentCourseListActivity groups = open(waitForStarted(menu));
        assertEquals("Engineering", groups.binding.toolbar.titleView.getText().toString());
        waitFor(() -> groups.binding.recyclerView.getAdapter() != null);
        assertEquals("JEE Main", text(row(groups.binding.recyclerView, 0), R.id.tx_category_name));

        click(row(groups.binding.recyclerView, 0));
        BuyCoursesListActivity courses = open(waitForStarted(groups));
        waitFor(() -> courses.binding.recyclerView.getAdapter() != null);
        assertEquals(2, courses.binding.recyclerView.getAdapter().getItemCount()); // the disabled one is left out
        assertEquals("JEE Chemistry Crash Course", text(row(courses.binding.recyclerView, 1), R.id.txt_title));

        click(row(courses.binding.recyclerView, 1));
        Intent page = waitForStarted(courses);
        assertEquals(CourseDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The course row sends its package id as an int and IntentType as the string "2".
        assertEquals(102, page.getIntExtra("packageId", 0));
        assertEquals("2", page.getStringExtra("IntentType"));
    }

    @Test
    public void courseNotBoughtHidesLecturesAndGoesToTheCartWithTheChosenBatch() {
        CourseDetailsActivity page = openCourse(signIn(), 102, "2");
        assertEquals("JEE Chemistry Crash Course", page.binding.titleText.getText().toString());
        assertEquals("₹ 2000", page.binding.priceText.getText().toString());
        // The course page has four tabs. Tab 1 is lectures, which shows only its empty view while
        // the course is not bought.
        assertEquals(4, page.pagerAdapter.getCount());
        LectureFragment lectures = (LectureFragment) page.pagerAdapter.getItem(1);
        assertEquals(View.VISIBLE, lectures.emptyView.getVisibility());

        Button addToCart = page.binding.secondButton;
        assertEquals("Add to Cart", addToCart.getText().toString());
        assertEquals(View.GONE, page.binding.firstButton.getVisibility());   // no job: hidden, no label
        assertEquals("", page.binding.firstButton.getText().toString());
        click(addToCart);
        // Adding a course to the cart first asks which batch to use, in a list dialog with two
        // entries.
        AlertDialog batches = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, batches.getListView().getCount());
        batches.getListView().performItemClick(null, 1, 1); // Weekend Batch
        waitFor(() -> !addToCart.isEnabled());
        assertEquals("Already in Cart", addToCart.getText().toString());
        assertEquals(1, new SessionPrefs(page).getCartQuantity());
        JsonObject row = backend.db.getAsJsonArray("carts").get(0).getAsJsonObject();
        // The cart row records the chosen batch's variant id ("3"), not the list position that was
        // tapped.
        assertEquals("3", row.get("pkg_variant_id").getAsString());

        // The home toolbar and a newly opened page for course 102 both have to reflect the cart,
        // not just the page where the course was added.
        MenuActivity menu = open(new Intent(page, MenuActivity.class));
        assertEquals("1", menu.binding.toolbar.cartQuantityView.getText().toString());
        assertEquals("Already in Cart", openCourse(page, 102, "2").binding.secondButton.getText().toString());
    }

    @Test
    public void boughtCourseShowsLecturesAndItsDocumentDownloadsOnceThenOpens() throws Exception {
        Context app = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useDownloadsForFileProvider();
        CourseDetailsActivity page = openCourse(app, 101, "2");
        // A bought course shows "Start Learning" disabled in place of the cart button, and its
        // lectures list is visible.
        assertEquals("Start Learning", page.binding.secondButton.getText().toString());
        assertFalse(page.binding.secondButton.isEnabled());
        LectureFragment lectures = (LectureFragment) page.pagerAdapter.getItem(1);
        assertEquals(View.VISIBLE, lectures.recyclerView.getVisibility());
        assertEquals(2, lectures.recyclerView.getAdapter().getItemCount()); // two chapters, collapsed

        // The documents fragment creates its binding only once its tab is shown, so the test
        // switches to the tab and waits for the binding.
        page.viewPager.setCurrentItem(2);
        waitFor(() -> ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding != null);
        RecyclerView documents = ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding.rvDocuments;
        assertEquals(2, documents.getAdapter().getItemCount());
        // downloaded gives the path the sheet will be saved under. It is read only after the
        // download, when it must exist.
        File file = downloaded("Kinematics formula sheet.pdf");
        click(row(documents, 0));
        waitFor(() -> file.exists() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The saved bytes must start with the PDF header, which shows the file is the downloaded
        // document and not an error page.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
        // The dialog that reports the save offers to open the file. Its positive button must start
        // a viewer for the PDF.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertOpensPdf(page);
    }

    @Test
    public void documentAlreadyDownloadedOpensWithoutDownloadingAgain() throws Exception {
        Context app = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useDownloadsForFileProvider();
        // The file is written before the page opens, with content that is not a PDF. The parent
        // directory is created first because it may not exist yet.
        File file = downloaded("Laws of motion practice set.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "saved before".getBytes(StandardCharsets.US_ASCII));
        CourseDetailsActivity page = openCourse(app, 101, "1");
        page.viewPager.setCurrentItem(2);
        waitFor(() -> ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding != null);
        click(row(((DocumentsFragment) page.pagerAdapter.getItem(2)).binding.rvDocuments, 1));
        assertOpensPdf(page);
        // The file still holds the bytes written before, which proves that opening it started no
        // second download.
        assertArrayEquals("saved before".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDocumentDownloadIsNotReportedAsSaved() throws Exception {
        Context app = signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        useDownloadsForFileProvider();
        CourseDetailsActivity page = openCourse(app, 101, "2");
        page.viewPager.setCurrentItem(2);
        waitFor(() -> ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding != null);
        RecyclerView documents = ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding.rvDocuments;
        serverAnswers(503);   // the document's address too
        click(row(documents, 0));
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);   // no "saved" dialog that opens the file
        // A failed download must leave no file behind that a later tap would open as if it were
        // already saved.
        assertFalse(downloaded("Kinematics formula sheet.pdf").exists());
    }
}
