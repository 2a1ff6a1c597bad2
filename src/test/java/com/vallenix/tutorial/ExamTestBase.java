/*
 * Shared helpers for the exam tests, built on the tapping, waiting and opening helpers of
 * AppTestBase. List rows and pager pages exist only after a measure and layout pass, so row,
 * answer and startFreeExam lay the screen out again after each change before they look up child
 * views. Tests add data to the backend's JSON tables or to the on-device ExamStore before opening
 * screens, and they read the backend's exam_attempts back through attempt. The ExamStore singleton
 * is cleared before each test, so answers saved by one test do not reach the next.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.exam.ExamActivity;
import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.exam.ui.FreeExamFragment;
import app.storage.ExamStore;

import java.io.IOException;

/** Helpers shared by the exam and practice-test tests: the dashboard, lists, exam pages and dialogs. */
public abstract class ExamTestBase extends AppTestBase {

    @Before
    public void freshExamStore() {
        // ExamStore keeps a static instance, and clearing it keeps the next getInstance call from
        // handing back the store an earlier test used.
        ExamStore.instance = null;
    }

    protected static ExamDashBoardActivity openDashboard() {
        // Opens the exam dashboard through the navigation menu entry, as a user would.
        return fromMenu(R.id.nav_exams);
    }

    /** Measures and lays out the screen, as a frame would. */
    protected static void layout(Activity activity) {
        // An exact 1080 by 1920 size makes RecyclerView and ViewPager create their visible
        // children; without this pass they have none and the lookups find nothing.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row view at the position once the list has its adapter. */
    protected static View row(Activity activity, RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null);
        layout(activity);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which ends
        // here in a NullPointerException, so only rows that fit on the first screen can be
        // fetched.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the button of the dialog shown last. */
    protected static void answerDialog(int which) {
        // Casting fails if the latest dialog is not an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(which));
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands the tap on through a message
    }

    /** From the dashboard's free tab: the exam in the first row, its instructions, then the exam. */
    protected static ExamActivity startFreeExam(ExamDashBoardActivity dashboard) {
        layout(dashboard);
        // Index 0 of the dashboard pager is the free tab; the instructions checkbox must be ticked
        // before the action button starts the exam.
        FreeExamFragment free = (FreeExamFragment) dashboard.pagerAdapter.fragments.get(0);
        click(row(dashboard, free.binding.rvUpcomingExams, 0));
        ExamInstructionActivity instruction = open(waitForStarted(dashboard));
        instruction.binding.checkBox.setChecked(true);
        click(instruction.binding.actionButton);
        ExamActivity exam = open(waitForStarted(instruction));
        // Returns only after the question adapter exists and the screen is laid out, so page finds
        // question pages straight away.
        waitFor(() -> exam.adapter != null);
        layout(exam);
        return exam;
    }

    /** The page of question n (1-based) among the pages the pager holds. */
    protected static View page(ExamActivity exam, int n) {
        // Matches the progress text because children follow creation order, not question number;
        // only pages the pager still holds can be found.
        for (int i = 0; i < exam.viewPager.getChildCount(); i++) {
            View page = exam.viewPager.getChildAt(i);
            if (text(page, R.id.tv_progress).startsWith(n + " out of")) {
                return page;
            }
        }
        throw new AssertionError("no page " + n);
    }

    /** Chooses the option (1..5) of question n, optionally flags it, and goes on with Next. */
    protected static void answer(ExamActivity exam, int n, int option, boolean flag) {
        View page = page(exam, n);
        // Index 0 is a placeholder, so option numbers map straight to ids; an option of 0 selects
        // nothing and leaves the question unanswered.
        int[] options = {0, R.id.rb_option_1, R.id.rb_option_2, R.id.rb_option_3, R.id.rb_option_4, R.id.rb_option_5};
        if (option > 0) {
            page.findViewById(options[option]).performClick();   // a radio button has no click listener
        }
        if (flag) {
            click(page.findViewById(R.id.iv_flag_question));
        }
        click(page.findViewById(R.id.iv_next_question));
        // Next moves the pager, and laying out again builds the following page so the next page
        // lookup finds it.
        layout(exam);
    }

    /** The seed user's attempt of the exam, as the backend holds it. */
    protected JsonObject attempt(int examId) {
        for (com.google.gson.JsonElement e : backend.db.getAsJsonArray("exam_attempts")) {
            JsonObject row = e.getAsJsonObject();
            // User 1 is the seed user; a null return means the backend holds no attempt for that
            // exam, which a test can assert.
            if (row.get("user_id").getAsInt() == 1 && row.get("exam_id").getAsInt() == examId) {
                return row;
            }
        }
        return null;
    }

    /**
     * Keeps the seed user's answers of an exam or test on the device as its pages save them: an unanswered
     * question (a null answer) has no selected_answer.
     */
    protected static void savedOnDevice(String examId, String answers) {
        // The store is opened and closed around the single save, and the answers string goes in as
        // given, in the JSON form the pages write.
        ExamStore store = ExamStore.getInstance(RuntimeEnvironment.getApplication());
        store.open();
        store.saveExam("1", examId, "false", "false", answers, "01:00", "05:00");
        store.close();
    }

    /** Makes the seed questions audio questions with clips of a minute; the last one's server cannot be reached. */
    protected void audioQuestions(String table, int... ids) {
        for (com.google.gson.JsonElement e : backend.db.getAsJsonArray(table)) {
            JsonObject question = e.getAsJsonObject();
            for (int i = 0; i < ids.length; i++) {
                if (question.get("question_id").getAsInt() == ids[i]) {
                    // Every id but the last points at the backend's media path; the last points at
                    // a local port that nothing listens on.
                    String url = (i < ids.length - 1 ? backend.url() : "http://127.0.0.1:1") + "/media/" + ids[i] + ".mp3";
                    question.addProperty("question_type", "Audio");
                    question.addProperty("audio_name", url);
                    if (i < ids.length - 1) {
                        // Registers a 60,000 ms clip with no preparation delay, so the shadow
                        // player can prepare and seek it.
                        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
                    } else {
                        // Setting the last clip as the source throws, which sends the screens down
                        // their load-failure path.
                        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("Connection refused"));
                    }
                }
            }
        }
    }

    /**
     * The positive button, the Yes of the confirm dialogs.
     */
    protected static final int YES = DialogInterface.BUTTON_POSITIVE;
}
