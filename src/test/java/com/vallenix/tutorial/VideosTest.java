/*
 * Runs the app's request-video and free-video screens against the backend tables in backend.db,
 * using AppTestBase helpers. Each test starts from a navigation-menu entry and waits for the list
 * adapter to appear. It then taps rows to move from packages to lectures to videos. The checks
 * cover the rows the backend stored, the dialog's message, the progress dialogs closing after a
 * server error, or the extras of the intent that starts the player.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.fenvenex.activity.FreeVideoListActivity;
import com.vallenix.tutorial.fenvenex.activity.FreeVideoPackageListActivity;
import com.vallenix.tutorial.requestvideo.activity.RvLectureListActivity;
import com.vallenix.tutorial.requestvideo.activity.RvPackageListActivity;
import com.vallenix.tutorial.requestvideo.activity.RvVideoDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Requesting a video, watching free videos. */
public class VideosTest extends AppTestBase {

    /**
     * Taps the request icon on the first video row, waits for a new alert dialog, presses its
     * positive button and returns the dialog's message.
     */
    private static String requestVideo(RvVideoDetailsActivity screen) {
        // The dialog that was latest before the tap is kept so the wait can tell a new dialog from
        // an old one. On the second request in the first test, the first dialog would otherwise
        // still count as latest.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(row(screen.binding.recyclerView, 0).findViewById(R.id.iv_request_video));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        // The message is read from the same dialog object after the button press, so the text is
        // the one the user was shown.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void requestALectureVideoOfAnOwnedCourse() {
        RvPackageListActivity packages = fromMenu(R.id.nav_request_video);
        // The list is read only after its adapter is set, so the row counts below are taken after
        // the package list has loaded.
        waitFor(() -> packages.binding.recyclerView.getAdapter() != null);
        // the paid courses 101 and 103, with the catalogue's chapters and videos
        assertEquals(2, packages.binding.recyclerView.getAdapter().getItemCount());
        click(row(packages.binding.recyclerView, 0));
        RvLectureListActivity lectures = open(waitForStarted(packages));
        assertEquals(2, lectures.binding.recyclerView.getAdapter().getItemCount());
        click(row(lectures.binding.recyclerView, 0));
        RvVideoDetailsActivity videos = open(waitForStarted(lectures));
        assertEquals(2, videos.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Video requested successfully", requestVideo(videos));
        // Exactly one stored row shows the request reached the backend. Its ids match the first
        // package, lecture and video tapped (101, 1001, 5001) for user 1.
        assertEquals(1, backend.db.getAsJsonArray("requested_videos").size());
        JsonObject requested = backend.db.getAsJsonArray("requested_videos").get(0).getAsJsonObject();
        assertEquals("1", requested.get("user_id").getAsString());
        assertEquals("101", requested.get("package_id").getAsString());
        assertEquals("1", requested.get("batch_id").getAsString());
        assertEquals("1001", requested.get("layer_id").getAsString());
        assertEquals("5001", requested.get("video_id").getAsString());
        // the same video again: it is already requested
        assertEquals("You have already requested this video", requestVideo(videos));
        // The repeated request is refused without adding a second row, so the count stays at 1.
        assertEquals(1, backend.db.getAsJsonArray("requested_videos").size());
    }

    @Test
    public void serverErrorsCloseTheVideoScreensSpinners() throws Exception {
        RvPackageListActivity packages = fromMenu(R.id.nav_request_video);
        waitFor(() -> packages.binding.recyclerView.getAdapter() != null);
        click(row(packages.binding.recyclerView, 0));
        RvLectureListActivity lectures = open(waitForStarted(packages));
        click(row(lectures.binding.recyclerView, 0));
        RvVideoDetailsActivity videos = open(waitForStarted(lectures));
        // Set only after the three screens have loaded, so only the request tap meets the 503
        // status.
        serverAnswers(503);
        click(row(videos.binding.recyclerView, 0).findViewById(R.id.iv_request_video));
        // The test passes only if the video screen hides its progress dialog after the failed
        // request instead of leaving it spinning.
        waitFor(() -> !videos.progressHelper.dialog.isShowing());
        // A package list opened while the server still answers 503 must also close its own
        // progress dialog.
        RvPackageListActivity again = fromMenu(R.id.nav_request_video);
        waitFor(() -> !again.progressHelper.dialog.isShowing());
    }

    @Test
    public void freeVideoPlaysInTheVideoPlayer() {
        FreeVideoPackageListActivity packages = fromMenu(R.id.nav_free_videos);
        waitFor(() -> packages.binding.packageList.getAdapter() != null);
        // the enabled packages, in display order
        assertEquals(2, packages.binding.packageList.getAdapter().getItemCount());
        assertEquals("Physics Demo Lectures", text(row(packages.binding.packageList, 0), R.id.tx_package_name));
        click(row(packages.binding.packageList, 0));
        FreeVideoListActivity list = open(waitForStarted(packages));
        assertEquals(2, list.binding.recyclerView.getAdapter().getItemCount());
        click(row(list.binding.recyclerView, 0));
        // The player intent is only inspected, not opened. Its component, video extras and demo
        // flag are what the free-video row hands over.
        Intent player = waitForStarted(list);
        assertEquals("com.vallenix.tutorial.activity.VideoPlayerActivity", player.getComponent().getClassName());
        // The catalogue value physDemo001 travels in the extra named videoUrl.
        assertEquals("physDemo001", player.getStringExtra("videoUrl"));
        assertEquals("What is a vector?", player.getStringExtra("VideoName"));
        assertTrue(player.getBooleanExtra("IsFromDemoVideo", false));
    }
}
