package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.zalnotra.CreateZalnoTraActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraDetailsActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraExamActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraHistoryActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraInstructionActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.exam.ui.ExamQuestionDetailsFragment;
import app.storage.ExamStore;
import app.storage.SessionPrefs;

/** J23 create a practice test, J24 take it, J25 review its result; the pools and the scoring they rest on. */
public class TestMakerTest extends AppTestBase {

    @Before
    public void signIn() {
        ExamStore.instance = null;
        SessionPrefs session = new SessionPrefs(RuntimeEnvironment.getApplication());
        session.setLoggedIn(true);
        session.saveUser(1, "Asha", "Rao", "9876543210", "asha@example.com");
    }

    @Test
    public void createTestDrawsTheCountFromTheChosenPool() {
        ZalnoTraListActivity list = openList();
        waitFor(() -> list.binding.emptyView.getVisibility() == View.VISIBLE);
        click(list.binding.addButton);
        CreateZalnoTraActivity create = open(waitForStarted(list));
        waitFor(() -> "201".equals(create.sectionId) && create.questionTypeId != null);
        assertEquals("(Please Enter Number of Question between 10 and 12)", create.binding.questionCountHint.getText().toString());

        create.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> "3".equals(create.questionTypeId));
        create.binding.testNameInput.setText("Sums");
        create.binding.questionCountInput.setText("9");
        click(create.binding.saveButton);
        assertNotNull(create.binding.questionCountInput.getError());
        assertEquals(0, tests().size());

        create.binding.questionCountInput.setText("10");
        click(create.binding.saveButton);
        waitFor(create::isFinishing);
        assertEquals("Test created", ShadowToast.getTextOfLatestToast());
        JsonObject test = tests().get(0).getAsJsonObject();
        assertEquals("Sums", test.get("name").getAsString());
        assertEquals("3", test.get("question_type").getAsString());
        assertEquals("00:10:00", test.get("duration").getAsString());
        Set<Integer> ids = ids(test);
        assertEquals(10, ids.size());
        for (int id : ids) {
            assertTrue(id >= 1001 && id <= 1012);
        }
    }

    @Test
    public void usedAndUnusedPoolsFollowTheQuestionsServed() {
        JsonArray used = new JsonArray();
        for (int id = 1001; id <= 1005; id++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", 1);
            row.addProperty("question_id", id);
            used.add(row);
        }
        backend.db.add("tm_used", used);
        CreateZalnoTraActivity create = openCreate();
        create.binding.questionTypeSpinner.setSelection(1);
        waitFor(() -> "2".equals(create.questionTypeId));
        assertEquals(5, create.questionCount);
        assertEquals("(Please Enter Number of Question 5 )", create.binding.questionCountHint.getText().toString());
        create.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> "3".equals(create.questionTypeId));
        assertEquals(7, create.questionCount);
        create.binding.testNameInput.setText("Fresh");
        create.binding.questionCountInput.setText("7");
        click(create.binding.saveButton);
        waitFor(create::isFinishing);
        Set<Integer> fresh = ids(tests().get(0).getAsJsonObject());
        assertEquals(7, fresh.size());
        for (int id = 1001; id <= 1005; id++) {
            assertFalse(fresh.contains(id));
        }

        // Starting the test serves its questions: now every question of the section is used.
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        CreateZalnoTraActivity again = openCreate();
        again.binding.questionTypeSpinner.setSelection(1);
        waitFor(() -> again.questionCount == 12);
        again.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> again.questionCount == 0);
    }

    @Test
    public void takeTestAndSubmitScoresAgainstStoredAnswers() {
        addTest("Odd words", 1023, 1024, 1025);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        assertEquals("Odd words", exam.examNameText.getText().toString());
        assertTrue(ZalnoTraExamActivity.timerTextView.getText().toString().matches("00:0[23]:[0-5][0-9]"));
        // 1023 right (3), 1024 wrong (1), 1025 left unanswered
        String message = answerAndFinish(exam, "3", "1", null);
        assertEquals("Your Score: 33.33% (Fail)", message);
        assertEquals(ZalnoTraListActivity.class.getName(), waitForStarted(exam).getComponent().getClassName());

        JsonObject result = backend.db.getAsJsonArray("tm_results").get(0).getAsJsonObject();
        assertEquals(1, result.get("obtain_marks").getAsInt());
        assertEquals(3, result.get("total_marks").getAsInt());
        assertEquals(1, result.get("total_correct_ans").getAsInt());
        assertEquals(1, result.get("total_incorrect_ans").getAsInt());
        assertEquals(1, result.get("total_unanswered").getAsInt());
        assertEquals("0", result.get("result").getAsString());
        assertEquals("finished", tests().get(0).getAsJsonObject().get("state").getAsString());
        assertEquals(3, backend.db.getAsJsonArray("tm_used").size());
    }

    @Test
    public void droppedTestKeepsItsAnswersAndTimeAndContinues() {
        addTest("Odd words", 1023, 1024, 1025);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        choose(page(exam, 0).findViewById(R.id.rb_option_3));
        idleFor(30_000);
        JsonObject test = tests().get(0).getAsJsonObject();
        waitFor(() -> !"00:03:00".equals(test.get("remaining").getAsString()));
        String remaining = test.get("remaining").getAsString();
        assertTrue(remaining.startsWith("00:02:"));

        click(page(exam, 0).findViewById(R.id.iv_drop_exam));
        confirm();
        waitFor(() -> "dropped".equals(test.get("state").getAsString()));
        assertEquals("3", test.getAsJsonObject("answers").getAsJsonObject("1023").get("selected_answer").getAsString());

        ZalnoTraListActivity list = openList();
        RecyclerView.ViewHolder row = listRow(list, 0);
        assertEquals("Continue", ((TextView) row.itemView.findViewById(R.id.btn_test_start_continue)).getText().toString());
        ZalnoTraInstructionActivity instruction = open(clickStart(list, row));
        waitFor(() -> instruction.infoText.getText().toString().endsWith("Time: " + remaining));
        ZalnoTraExamActivity again = startExam(instruction);
        waitFor(() -> again.adapter != null);
        assertTrue(((RadioButton) page(again, 0).findViewById(R.id.rb_option_3)).isChecked());
    }

    @Test
    public void testEndedOfflineIsSubmittedFromTheList() {
        addTest("Odd words", 1023, 1024, 1025);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        ConnectivityManager connectivity = (ConnectivityManager) exam.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        choose(page(exam, 0).findViewById(R.id.rb_option_3));
        click(page(exam, 0).findViewById(R.id.iv_next_question));
        choose(page(exam, 1).findViewById(R.id.rb_option_3));
        click(page(exam, 1).findViewById(R.id.iv_next_question));
        click(page(exam, 2).findViewById(R.id.iv_next_question));
        confirm();
        assertEquals("You are not connected to Internet.", message(ShadowDialog.getLatestDialog()));
        confirm();
        Intent back = waitForStarted(exam);
        assertEquals(ZalnoTraListActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(backend.db.has("tm_results"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ZalnoTraListActivity list = open(back);
        click(listRow(list, 0).itemView.findViewById(R.id.btn_test_start_continue));
        waitFor(() -> backend.db.has("tm_results") && list.binding.emptyView.getVisibility() == View.VISIBLE);
        JsonObject result = backend.db.getAsJsonArray("tm_results").get(0).getAsJsonObject();
        assertEquals(2, result.get("total_correct_ans").getAsInt());
        assertEquals(1, result.get("total_unanswered").getAsInt());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void reviewResultDetailsAndAnswers() {
        addTest("Odd words", 1023, 1024, 1025);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        assertEquals("Your Score: 66.67% (Pass)", answerAndFinish(exam, "3", "3", "1"));

        ZalnoTraListActivity list = openList();
        click(list.binding.historyButton);
        ZalnoTraHistoryActivity history = open(waitForStarted(list));
        waitFor(() -> history.binding.recyclerView.getAdapter() != null);
        RecyclerView.ViewHolder row = row(history.binding.recyclerView, 0);
        assertEquals("Odd words", ((TextView) row.itemView.findViewById(R.id.tv_exam_attempt_label)).getText().toString());
        assertEquals("Pass", ((TextView) row.itemView.findViewById(R.id.tv_percentage_label)).getText().toString());
        click(row.itemView.findViewById(R.id.card_view));

        ZalnoTraDetailsActivity details = open(waitForStarted(history));
        waitFor(() -> details.pagerAdapter != null);
        assertEquals("Odd words", details.binding.examNameText.getText().toString());
        assertEquals("Your Score: 66.67 (Pass)", details.binding.scoreText.getText().toString());
        assertEquals(3, details.binding.tabLayout.getTabCount());
        details.binding.viewPager.setCurrentItem(1);
        ExamQuestionDetailsFragment questions = (ExamQuestionDetailsFragment) details.pagerAdapter.fragments.get(1);
        waitFor(() -> questions.binding != null);
        click(row(questions.binding.rvQueWiseList, 2).itemView);

        Intent reviewIntent = waitForStarted(details);
        assertEquals(ZalnoTraReviewActivity.class.getName(), reviewIntent.getComponent().getClassName());
        ZalnoTraReviewActivity review = open(reviewIntent);
        waitFor(() -> review.adapter != null);
        assertEquals(2, review.binding.viewPager.getCurrentItem());
        View page = pageWithProgress(review.binding.viewPager, "3 out of 3");
        assertEquals("Incorrect", ((TextView) page.findViewById(R.id.review_status)).getText().toString());
        click(page.findViewById(R.id.drop_exam));
        confirm();
        assertTrue(review.isFinishing());
    }

    // ---- the app's path to the screens ----

    private ZalnoTraListActivity openList() {
        MenuActivity menu = open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        NavigationView navigation = menu.findViewById(R.id.nav_view);
        menu.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_test_maker));
        ZalnoTraListActivity list = open(waitForStarted(menu));
        waitFor(() -> list.progressDialog.dialog != null && !list.progressDialog.dialog.isShowing());
        return list;
    }

    private CreateZalnoTraActivity openCreate() {
        ZalnoTraListActivity list = openList();
        click(list.binding.addButton);
        CreateZalnoTraActivity create = open(waitForStarted(list));
        waitFor(() -> "201".equals(create.sectionId) && create.questionTypeId != null);
        return create;
    }

    /** Menu -> test list -> the first row's start button -> the instructions. */
    private ZalnoTraInstructionActivity firstTestFromList() {
        ZalnoTraListActivity list = openList();
        return open(clickStart(list, listRow(list, 0)));
    }

    private Intent clickStart(ZalnoTraListActivity list, RecyclerView.ViewHolder row) {
        click(row.itemView.findViewById(R.id.btn_test_start_continue));
        Intent intent = waitForStarted(list);
        assertEquals(ZalnoTraInstructionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ZalnoTraExamActivity startExam(ZalnoTraInstructionActivity instruction) {
        click(instruction.binding.actionButton);
        assertEquals("Please accept the instructions", ShadowToast.getTextOfLatestToast());
        instruction.binding.checkBox.setChecked(true);
        click(instruction.binding.actionButton);
        return open(waitForStarted(instruction));
    }

    /** Answers each page (null leaves it blank), finishes on the last page and returns the result message. */
    private String answerAndFinish(ZalnoTraExamActivity exam, String... answers) {
        for (int i = 0; i < answers.length; i++) {
            View page = page(exam, i);
            if (answers[i] != null) {
                choose(optionOf(page, answers[i]));
            }
            click(page.findViewById(R.id.iv_next_question));
        }
        confirm();
        waitFor(() -> message(ShadowDialog.getLatestDialog()).startsWith("Your Score"));
        String message = message(ShadowDialog.getLatestDialog());
        confirm();
        return message;
    }

    /** Taps the positive button of the dialog on top; its listener runs from the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** Taps an option (a radio button has no click listener of its own, so click() does not apply). */
    private static void choose(View option) {
        option.performClick();
        assertTrue(((RadioButton) option).isChecked());
    }

    private static View optionOf(View page, String answer) {
        int[] options = {R.id.rb_option_1, R.id.rb_option_2, R.id.rb_option_3, R.id.rb_option_4, R.id.rb_option_5};
        return page.findViewById(options[Integer.parseInt(answer) - 1]);
    }

    private static View page(ZalnoTraExamActivity exam, int index) {
        return pageWithProgress(exam.viewPager, (index + 1) + " out of " + exam.adapter.getCount());
    }

    /** The pager page whose progress text (tv_progress or review_progress) reads as given. */
    private static View pageWithProgress(ViewGroup pager, String progress) {
        waitFor(() -> find(pager, progress) != null);
        return find(pager, progress);
    }

    private static View find(ViewGroup pager, String progress) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            TextView text = child.findViewById(R.id.tv_progress);
            if (text == null) {
                text = child.findViewById(R.id.review_progress);
            }
            if (text != null && progress.equals(text.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder listRow(ZalnoTraListActivity list, int position) {
        return row(list.binding.recyclerView, position);
    }

    private static RecyclerView.ViewHolder row(RecyclerView recyclerView, int position) {
        waitFor(() -> recyclerView.getAdapter() != null);
        recyclerView.scrollToPosition(position);
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    // ---- backend state ----

    /** A test as save_test_maker stores it, with the given questions in this order. */
    private void addTest(String name, int... questionIds) {
        JsonArray ids = new JsonArray();
        for (int id : questionIds) {
            ids.add(id);
        }
        String duration = String.format("00:%02d:00", questionIds.length);
        JsonObject test = new JsonObject();
        test.addProperty("test_maker_id", tests().size() + 1);
        test.addProperty("user_id", 1);
        test.addProperty("package_id", 102);
        test.addProperty("section_id", 203);
        test.addProperty("name", name);
        test.addProperty("question_type", "1");
        test.add("question_ids", ids);
        test.addProperty("duration", duration);
        test.addProperty("remaining", duration);
        test.addProperty("state", "new");
        test.add("answers", new JsonObject());
        tests().add(test);
    }

    private JsonArray tests() {
        if (!backend.db.has("tm_tests")) {
            backend.db.add("tm_tests", new JsonArray());
        }
        return backend.db.getAsJsonArray("tm_tests");
    }

    private static Set<Integer> ids(JsonObject test) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : test.getAsJsonArray("question_ids")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }
}
