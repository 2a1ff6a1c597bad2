/*
 * Checks video playback, the My Courses list and note downloads, each driven through the UI with
 * results read back from backend.db. Course pages come from openCourse(signIn(), packageId, type).
 * Robolectric records the activities a screen starts without launching them, so the player is
 * built by hand from the recorded intent. Playback reports land on the first item of a seeded
 * order, which orderItem finds. Downloads go where useDownloadsForFileProvider points the file
 * provider, and downloaded(...) names the expected file there.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.CourseDetailsActivity;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.MyNotesDocumentListActivity;
import com.vallenix.tutorial.activity.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import adapters.ExpandableAdapter;
import app.exam.ui.DemoVideoFragment;
import app.exam.ui.LectureFragment;
import app.screens.MyCoursesScreen;
import app.screens.MyNotesScreen;

/** Watching a video, continuing my courses, reading my notes. */
public class LearningTest extends AppTestBase {

    @Test
    public void lectureVideoPlaysAndReportsWatchedAndTimeSpent() {
        CourseDetailsActivity page = openCourse(signIn(), 101, "1");
        LectureFragment lectures = (LectureFragment) page.pagerAdapter.getItem(1);
        // Expanding group 0 adds its lecture rows beneath the header, so adapter position 2 is a
        // child row whose container takes the tap.
        lectures.expandableManager.expandGroup(0);
        row(lectures.recyclerView, 0);
        click(((ExpandableAdapter.ChildViewHolder) lectures.recyclerView.findViewHolderForAdapterPosition(2)).container);
        Intent toPlayer = waitForStarted(page);
        // The URL is built from the backend's base URL and video id 5002. The demo flag is read
        // with a default of true, so a missing extra fails the check just as a true value would.
        assertEquals(backend.url() + "/media/videos/5002.mp4", toPlayer.getStringExtra("videoUrl"));
        assertEquals("5002", toPlayer.getStringExtra("VideoId"));
        assertEquals("1", toPlayer.getStringExtra("OrderId"));
        assertFalse(toPlayer.getBooleanExtra("IsFromDemoVideo", true));

        // setup() runs the player through create, start and resume, which starts playback and with
        // it the watched report.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, toPlayer).setup();
        assertEquals(toPlayer.getStringExtra("videoUrl"), player.get().binding.playerView.getVideoId());
        assertEquals("Projectile motion", player.get().binding.toolbar.titleView.getText().toString());
        JsonObject item = orderItem(1);
        // The item object is re-read on every poll, so the wait sees the id once the backend has
        // recorded it.
        waitFor(() -> item.getAsJsonArray("watched_video_ids").size() == 1);
        assertEquals(5002, item.getAsJsonArray("watched_video_ids").get(0).getAsInt());
        // The clock advances 90 s before pause reports the time spent. That is added to the seeded
        // 7200 s, giving 7290.
        idleFor(90_000);
        player.pause();
        waitFor(() -> item.get("spent_seconds").getAsInt() == 7200 + 90);
    }

    @Test
    public void demoVideoPlays() {
        CourseDetailsActivity page = openCourse(signIn(), 102, "2");
        // Page 3 of the pager is the demo tab. Its fragment's binding stays null until the page's
        // view exists, hence the wait before tapping.
        page.viewPager.setCurrentItem(3);
        waitFor(() -> ((DemoVideoFragment) page.pagerAdapter.getItem(3)).binding != null);
        click(row(((DemoVideoFragment) page.pagerAdapter.getItem(3)).binding.rvDemoVideo, 0));
        Intent toPlayer = waitForStarted(page);
        // The flag is read with a default of false, so only an extra that is actually set to true
        // passes.
        assertTrue(toPlayer.getBooleanExtra("IsFromDemoVideo", false));
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, toPlayer).setup();
        // The demo URL is derived from the package id, here 102, under /media/demo.
        assertEquals(backend.url() + "/media/demo/102-sample.mp4", player.get().binding.playerView.getVideoId());
    }

    @Test
    public void myCoursesListsOwnedCoursesAndOpensOnlyLearnNowOnes() {
        MenuActivity menu = home();
        click(menu.binding.button1);   // the home screen's "My Courses"
        MyCoursesScreen courses = open(waitForStarted(menu));
        waitFor(() -> courses.binding.recyclerView.getAdapter() != null);
        assertEquals(2, courses.binding.recyclerView.getAdapter().getItemCount());
        // Row 1 is the expired course. Its button reads "Expired", and tapping the row starts
        // nothing.
        assertEquals("Expired", text(row(courses.binding.recyclerView, 1), R.id.btn_start_learning));
        click(row(courses.binding.recyclerView, 1));
        assertNull(shadowOf(courses).getNextStartedActivity());

        assertEquals("Learn Now", text(row(courses.binding.recyclerView, 0), R.id.btn_start_learning));
        // Row 0 is still open and shows the hours remaining on its batch.
        assertEquals("118 Hours Remaining", text(row(courses.binding.recyclerView, 0), R.id.txt_remaining_hour));
        click(row(courses.binding.recyclerView, 0));
        Intent page = waitForStarted(courses);
        assertEquals(CourseDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(101, page.getIntExtra("packageId", 0));
        // The course page opens with package 101 and IntentType "1", the same arguments openCourse
        // uses for an owned course.
        assertEquals("1", page.getStringExtra("IntentType"));
    }

    @Test
    public void myNotesDocumentDownloadsAfterPermissionAndOpens() throws Exception {
        useDownloadsForFileProvider();
        MyNotesScreen notes = fromMenu(R.id.nav_my_notes);
        waitFor(() -> notes.binding.recyclerView.getAdapter() != null);
        assertEquals(2, notes.binding.recyclerView.getAdapter().getItemCount());
        click(row(notes.binding.recyclerView, 1)); // the expired course lists no documents
        // Tapping a course with no documents only shows a toast and does not open the document
        // list.
        assertEquals("No Documents Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notes).getNextStartedActivity());

        click(row(notes.binding.recyclerView, 0));
        MyNotesDocumentListActivity list = open(waitForStarted(notes));
        assertEquals("JEE Physics Complete", list.binding.innerBinding.titleView.getText().toString());
        assertEquals(2, list.adapter.getItemCount());
        click(row(list.binding.recyclerView, 1));
        // With storage permission not yet granted, tapping a document requests it with code 105
        // instead of downloading.
        assertEquals(105, shadowOf(list).getLastRequestedPermission().requestCode);

        // Robolectric does not answer permission requests by itself. The test grants both
        // permissions to the application and then delivers the result by hand, using the same code
        // and permission array the screen asked with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        list.onRequestPermissionsResult(105, list.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File file = downloaded("Newton laws class notes.pdf");
        // The download runs asynchronously, so the test waits for both the file and the viewer
        // intent.
        waitFor(() -> file.exists() && shadowOf(list).peekNextStartedActivity() != null);
        assertOpensPdf(list);
        // The file now exists, so a second tap opens it directly without another permission
        // request or download.
        click(row(list.binding.recyclerView, 1)); // now saved: opens at once
        assertOpensPdf(list);
    }

    /** The first item of the seeded order. */
    private JsonObject orderItem(int orderId) {
        // Finds the order by order_id and returns its first item as held in backend.db. Throwing
        // AssertionError when no order matches makes a missing seed fail the test like any failed
        // assertion.
        for (com.google.gson.JsonElement e : backend.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsInt() == orderId) {
                return e.getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
