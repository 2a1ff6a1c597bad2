package com.vallenix.tutorial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.exam.ui.DocumentsFragment;
import app.exam.ui.LectureFragment;
import app.storage.SessionPrefs;

/** J9 browse the catalogue, J10 read a course and add it to the cart (issue 4). */
public class CatalogTest extends AppTestBase {

    @Test
    public void homeStreamLeadsThroughCourseGroupsToACoursePage() {
        MenuActivity menu = open(new Intent(signIn(), MenuActivity.class));
        ViewPager banners = menu.findViewById(R.id.vp_banner);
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
        assertEquals(102, page.getIntExtra("packageId", 0));
        assertEquals("2", page.getStringExtra("IntentType"));
    }

    @Test
    public void courseNotBoughtHidesLecturesAndGoesToTheCartWithTheChosenBatch() {
        CourseDetailsActivity page = openCourse(signIn(), 102, "2");
        assertEquals("JEE Chemistry Crash Course", page.binding.titleText.getText().toString());
        assertEquals("₹ 2000", page.binding.priceText.getText().toString());
        assertEquals(4, page.pagerAdapter.getCount());
        LectureFragment lectures = (LectureFragment) page.pagerAdapter.getItem(1);
        assertEquals(View.VISIBLE, lectures.emptyView.getVisibility());

        Button addToCart = page.binding.secondButton;
        assertEquals("Add to Cart", addToCart.getText().toString());
        click(addToCart);
        AlertDialog batches = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, batches.getListView().getCount());
        batches.getListView().performItemClick(null, 1, 1); // Weekend Batch
        waitFor(() -> !addToCart.isEnabled());
        assertEquals("Already in Cart", addToCart.getText().toString());
        assertEquals(1, new SessionPrefs(page).getCartQuantity());
        JsonObject row = backend.db.getAsJsonArray("carts").get(0).getAsJsonObject();
        assertEquals("3", row.get("pkg_variant_id").getAsString());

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
        assertEquals("Start Learning", page.binding.secondButton.getText().toString());
        assertFalse(page.binding.secondButton.isEnabled());
        LectureFragment lectures = (LectureFragment) page.pagerAdapter.getItem(1);
        assertEquals(View.VISIBLE, lectures.recyclerView.getVisibility());
        assertEquals(2, lectures.recyclerView.getAdapter().getItemCount()); // two chapters, collapsed

        page.viewPager.setCurrentItem(2);
        waitFor(() -> ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding != null);
        RecyclerView documents = ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding.rvDocuments;
        assertEquals(2, documents.getAdapter().getItemCount());
        File file = downloaded("Kinematics formula sheet.pdf");
        click(row(documents, 0));
        waitFor(() -> file.exists() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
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
        File file = downloaded("Laws of motion practice set.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "saved before".getBytes(StandardCharsets.US_ASCII));
        CourseDetailsActivity page = openCourse(app, 101, "1");
        page.viewPager.setCurrentItem(2);
        waitFor(() -> ((DocumentsFragment) page.pagerAdapter.getItem(2)).binding != null);
        click(row(((DocumentsFragment) page.pagerAdapter.getItem(2)).binding.rvDocuments, 1));
        assertOpensPdf(page);
        assertArrayEquals("saved before".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(file.toPath()));
    }

    // ---- helpers shared with LearningTest ----

    /** Saves the session of the seeded user as LoginCallback does; returns the context to start screens from. */
    static Context signIn() {
        SessionPrefs session = new SessionPrefs(RuntimeEnvironment.getApplication());
        session.setLoggedIn(true);
        session.saveUser(1, "Asha", "Rao", "9876543210", "asha@example.com");
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a course page as BuyCourseClickListener ("2") or PackageClickListener ("1") does, and waits for it. */
    static CourseDetailsActivity openCourse(Context from, int packageId, String intentType) {
        Intent intent = new Intent(from, CourseDetailsActivity.class);
        intent.putExtra("packageId", Integer.valueOf(packageId));
        intent.putExtra("PackageName", "Course");
        intent.putExtra("IntentType", intentType);
        CourseDetailsActivity page = open(intent);
        waitFor(() -> page.pagerAdapter != null);
        return page;
    }

    /** The row view at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric keeps external storage and the public directories in two temp folders of each test; the app's
     * FileProvider (external-path ".") needs the Downloads folder under external storage, and must forget the
     * roots it cached in an earlier test.
     */
    static void useDownloadsForFileProvider() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AceTutorial/" + name);
    }

    static void assertOpensPdf(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
