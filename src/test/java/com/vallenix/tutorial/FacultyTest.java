/*
 * Drives the ask-a-faculty screens under Robolectric against the in-memory backend reached through
 * backend.db. packages() opens the package list from the menu and waits for it to fill.
 * openFaculties() taps the first package and returns the list inside the dialog that the tap
 * shows. From there the tests cover several paths: a question submitted end to end and checked in
 * the faculty_questions table, the dialog's name search, a blank question refused on the device,
 * the account's question history, and the closing of every screen's spinner after
 * serverAnswers(503) makes the backend fail.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallenix.tutorial.askfaculty.activity.AFPackageListActivity;
import com.vallenix.tutorial.askfaculty.activity.AllConversionActivity;
import com.vallenix.tutorial.askfaculty.activity.AskQuestionFacultyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Asking a faculty member, reading my questions and their answers. */
public class FacultyTest extends AppTestBase {

    private static AFPackageListActivity packages() {
        // The adapter is attached only once the list has loaded, so the wait lets callers read
        // getItemCount without meeting a null adapter.
        AFPackageListActivity screen = fromMenu(R.id.nav_ask_faculty);
        waitFor(() -> screen.binding.recyclerView.getAdapter() != null);
        return screen;
    }

    /** Taps the package row and returns the faculty dialog's list. */
    private static RecyclerView openFaculties(AFPackageListActivity screen) {
        click(row(screen.binding.recyclerView, 0));
        // getLatestDialog returns the most recently shown dialog, so it must be read after the
        // tap. The faculty list lives in that dialog, not in the activity's own views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.rv_faculty_list);
    }

    @Test
    public void askAFacultyMemberAboutAnOwnedCourse() {
        // Two packages are listed, so row 0 is one of the account's paid courses; the stored
        // package_id of 101 shows it is that course.
        AFPackageListActivity screen = packages();
        // only the courses the account paid for (101 and 103), not 102
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
        RecyclerView faculties = openFaculties(screen);
        assertEquals(3, faculties.getAdapter().getItemCount());
        // Row 1 of the three faculties carries faculty id 2, which both the screen's
        // selectedFacultyId and the stored question record.
        click(row(faculties, 1));
        Intent next = waitForStarted(screen);
        assertEquals(2, screen.selectedFacultyId);
        AskQuestionFacultyActivity ask = open(next);
        // The form opens with its first field already holding the chosen faculty's name, so only
        // the title and the question are typed.
        assertEquals("Prof. Rahul Menon", ask.binding.firstInput.getText().toString());
        ask.binding.secondInput.setText("Work and energy");
        ask.binding.thirdInput.setText("Can kinetic energy be negative?");
        click(ask.binding.submitButton);
        // The confirmation dialog appears only after the backend has answered, so the test polls
        // for it instead of reading it at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Question submitted", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        // Pressing OK finishes the form. Waiting for that keeps the table from being read before
        // the reply has been handled.
        waitFor(ask::isFinishing);
        JsonArray questions = backend.db.getAsJsonArray("faculty_questions");
        // A new question is appended after the seeded rows, so it is the last element of the
        // table.
        JsonObject asked = questions.get(questions.size() - 1).getAsJsonObject();
        assertEquals(1, asked.get("user_id").getAsInt());
        assertEquals(101, asked.get("package_id").getAsInt());
        assertEquals(2, asked.get("faculty_id").getAsInt());
        assertEquals("Can kinetic energy be negative?", asked.get("question").getAsString());
    }

    @Test
    public void searchFiltersTheFacultiesByName() {
        AFPackageListActivity screen = packages();
        RecyclerView faculties = openFaculties(screen);
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.edt_search_symptoms);
        // A lowercase query matches a capitalised name, so the filter ignores case. Each count is
        // awaited because the adapter updates after the text changes, not within setText.
        search.setText("meera");
        waitFor(() -> faculties.getAdapter().getItemCount() == 1);
        assertEquals("Dr. Meera Iyer", text(row(faculties, 0), R.id.txt_name));
        search.setText("zzz");
        waitFor(() -> faculties.getAdapter().getItemCount() == 0);
        // Clearing the query restores all three faculties, so an empty filter means no filtering.
        search.setText("");
        waitFor(() -> faculties.getAdapter().getItemCount() == 3);
    }

    @Test
    public void emptyQuestionIsRefusedWithoutACall() {
        AFPackageListActivity screen = packages();
        click(row(openFaculties(screen), 0));
        AskQuestionFacultyActivity ask = open(waitForStarted(screen));
        ask.binding.secondInput.setText("A title");
        // A question of only spaces counts as empty, so the check trims before testing length.
        ask.binding.thirdInput.setText("   ");
        click(ask.binding.submitButton);
        assertNotNull(ask.binding.thirdInput.getError());
        // A null dialog shows the spinner was never opened, so no request went out. The table
        // still holds its three seeded questions.
        assertNull(ask.progressHelper.dialog);
        assertEquals(3, backend.db.getAsJsonArray("faculty_questions").size());
    }

    @Test
    public void myQuestionsShowNewestFirstWithTheirAnswers() {
        AllConversionActivity screen = fromMenu(R.id.nav_all_conversion);
        waitFor(() -> screen.binding.recyclerView.getAdapter() != null);
        // the account's two questions, not another account's
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
        // Row 0 is the newer, unanswered question. Its answer view is GONE rather than empty, and
        // its text carries the "Que. - " prefix the adapter adds.
        View unanswered = row(screen.binding.recyclerView, 0);
        assertEquals("Que. - Why is the cell membrane called selectively permeable?",
                text(unanswered, R.id.txt_question));
        assertEquals(View.GONE, unanswered.findViewById(R.id.txt_answer).getVisibility());
        View answered = row(screen.binding.recyclerView, 1);
        // An answered row shows the solved icon, prefixes the answer with "Ans. - ", and names its
        // package and question title.
        assertEquals(View.VISIBLE, answered.findViewById(R.id.iv_solved).getVisibility());
        assertTrue(text(answered, R.id.txt_answer).startsWith("Ans. - No horizontal force"));
        assertEquals("JEE Physics Complete", text(answered, R.id.txt_package_title));
        assertEquals("Projectile motion", text(answered, R.id.txt_question_title));
        // the titled row's holder bound again, as recycling does, to the untitled question
        screen.binding.recyclerView.getAdapter().onBindViewHolder(
                screen.binding.recyclerView.findViewHolderForAdapterPosition(1), 0);
        // The holder first showed a title, so an empty string proves the bind clears the view
        // rather than leaving stale text behind.
        assertEquals("", text(answered, R.id.txt_question_title));
    }

    @Test
    public void serverErrorsCloseTheFacultyScreensSpinners() throws Exception {
        AFPackageListActivity screen = packages();
        click(row(openFaculties(screen), 0));
        AskQuestionFacultyActivity ask = open(waitForStarted(screen));
        // Only the question field is filled; the title is left blank, and submitting still reaches
        // the server.
        ask.binding.thirdInput.setText("Can kinetic energy be negative?");
        // From here every backend request fails with status 503, including the list loads of the
        // two screens opened afterwards.
        serverAnswers(503);
        click(ask.binding.submitButton);
        // Each wait passes only once the screen's error path dismisses its spinner. A spinner left
        // showing makes the wait time out.
        waitFor(() -> !ask.progressHelper.dialog.isShowing());
        AFPackageListActivity packages = fromMenu(R.id.nav_ask_faculty);
        waitFor(() -> !packages.progressHelper.dialog.isShowing());
        AllConversionActivity questions = fromMenu(R.id.nav_all_conversion);
        waitFor(() -> !questions.progressHelper.dialog.isShowing());
    }
}
