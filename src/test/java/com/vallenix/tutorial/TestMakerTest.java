/*
 * Exercises the ZalnoTra practice-test screens end to end under Robolectric: creating a test,
 * taking it, dropping and resuming it, ending it offline and reviewing the result. Tests put tests
 * straight into the tm_tests table with addTest, then reach each screen the way a user would. The
 * path runs from the menu to the list, then the start button, the instructions and the exam.
 * Results are checked in tm_tests, tm_used and tm_results. Going offline means clearing the shadow
 * ConnectivityManager's active network and restoring it afterwards. Exam pages are found by their
 * "n out of m" progress text, since the pager keeps only some pages as children.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.tutorial.activity.zalnotra.CreateZalnoTraActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraDetailsActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraExamActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraHistoryActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraInstructionActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraReviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.exam.question.ExamQuestionAdapter;
import app.exam.ui.ExamQuestionDetailsFragment;
import app.storage.ExamStore;

/**
 * Creating a practice test, taking it, reviewing its result; the pools, the time, the answers kept on the
 * device and the test ended offline that they rest on.
 */
public class TestMakerTest extends ExamTestBase {

    @Test
    public void createTestDrawsTheCountFromTheChosenPool() {
        ZalnoTraListActivity list = openList();
        // The visible empty view means the list has loaded and holds no tests yet.
        waitFor(() -> list.binding.emptyView.getVisibility() == View.VISIBLE);
        click(list.binding.addButton);
        CreateZalnoTraActivity create = open(waitForStarted(list));
        // The create screen is usable only after its package's section (201) and a question type
        // have loaded.
        waitFor(() -> "201".equals(create.sectionId) && create.questionTypeId != null);
        // the catalogue packages the user bought (101, and 103 on an expired batch), not 102
        assertEquals(Arrays.asList("JEE Physics Complete", "NEET Biology Foundation"), create.packageTitles);
        // The hint reports the allowed range for the default pool, 10 to 12, since the section has
        // twelve questions, 1001 to 1012.
        assertEquals("(Please Enter Number of Question between 10 and 12)", create.binding.questionCountHint.getText().toString());

        // Spinner position 2 selects question type "3". Its pool is reloaded, hence the wait.
        create.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> "3".equals(create.questionTypeId));
        create.binding.testNameInput.setText("Sums");
        create.binding.questionCountInput.setText("9");
        click(create.binding.saveButton);
        // Nine is below the minimum of ten, so the field shows an error and no test is stored.
        assertNotNull(create.binding.questionCountInput.getError());
        assertEquals(0, tests().size());

        create.binding.questionCountInput.setText("10");
        click(create.binding.saveButton);
        waitFor(create::isFinishing);
        assertEquals("Test created", ShadowToast.getTextOfLatestToast());
        JsonObject test = tests().get(0).getAsJsonObject();
        assertEquals(1001, test.get("test_maker_id").getAsInt());   // apart from the exam ids in the app's store
        assertEquals("Sums", test.get("name").getAsString());
        assertEquals("3", test.get("question_type").getAsString());
        // Ten questions give ten minutes, one minute per question, the same rule addTest applies.
        assertEquals("00:10:00", test.get("duration").getAsString());
        // Collecting the ids into a set and expecting size 10 proves the ten drawn questions are
        // distinct.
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
        // Questions 1001 to 1005 are marked as already served to user 1.
        backend.db.add("tm_used", used);
        CreateZalnoTraActivity create = openCreate();
        create.binding.questionTypeSpinner.setSelection(1);
        waitFor(() -> "2".equals(create.questionTypeId));
        // Type "2" draws from the used questions, so its pool holds those 5.
        assertEquals(5, create.questionCount);
        // With a single pool size the hint names just that number instead of a range.
        assertEquals("(Please Enter Number of Question 5 )", create.binding.questionCountHint.getText().toString());
        create.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> "3".equals(create.questionTypeId));
        // Type "3" draws from the unused ones: 12 - 5 = 7.
        assertEquals(7, create.questionCount);

        // Starting a test serves its questions: now every question of the section is used.
        addTest("Rest", 1006, 1007, 1008, 1009, 1010, 1011, 1012);
        // Starting the exam serves 1006 to 1012, which moves them into the used pool: 5 + 7 = 12.
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        CreateZalnoTraActivity again = openCreate();
        again.binding.questionTypeSpinner.setSelection(1);
        // The waits allow for each spinner change reloading its count from the backend.
        waitFor(() -> again.questionCount == 12);
        again.binding.questionTypeSpinner.setSelection(2);
        waitFor(() -> again.questionCount == 0);
    }

    /** Takes a test (scored against the stored answers), then reviews its result. */
    @Test
    public void takeTestThenReviewIt() {
        addTest("Sums", 1001, 1002, 1003);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        assertEquals("Sums", exam.examNameText.getText().toString());
        // A three-question test runs three minutes. The pattern accepts 00:03:00 or any 00:02:xx,
        // since the countdown may already have ticked.
        assertTrue(ZalnoTraExamActivity.timerTextView.getText().toString().matches("00:0[23]:[0-5][0-9]"));
        // 1001 right (1), 1002 wrong (1), 1003 left unanswered
        assertEquals("Your Score: 33.33% (Fail)", answerAndFinish(exam, "1", "1", null));
        Intent next = waitForStarted(exam);
        assertEquals(ZalnoTraListActivity.class.getName(), next.getComponent().getClassName());
        JsonObject result = backend.db.getAsJsonArray("tm_results").get(0).getAsJsonObject();
        assertEquals(1, result.get("obtain_marks").getAsInt());
        assertEquals(3, result.get("total_marks").getAsInt());
        assertEquals(1, result.get("total_correct_ans").getAsInt());
        assertEquals(1, result.get("total_incorrect_ans").getAsInt());
        assertEquals(1, result.get("total_unanswered").getAsInt());
        // A fail is stored as result "0". The test's state becomes finished and all three
        // questions join tm_used.
        assertEquals("0", result.get("result").getAsString());
        assertEquals("finished", tests().get(0).getAsJsonObject().get("state").getAsString());
        assertEquals(3, backend.db.getAsJsonArray("tm_used").size());

        ZalnoTraListActivity list = open(next);
        click(list.binding.historyButton);
        ZalnoTraHistoryActivity history = open(waitForStarted(list));
        // row() is given the activity, so it can wait for that screen's list to be laid out.
        View row = row(history, history.binding.recyclerView, 0);
        assertEquals("Sums", text(row, R.id.tv_exam_attempt_label));
        assertEquals("Fail", text(row, R.id.tv_percentage_label));
        click(row.findViewById(R.id.card_view));

        ZalnoTraDetailsActivity details = open(waitForStarted(history));
        waitFor(() -> details.pagerAdapter != null);
        assertEquals("Sums", details.binding.examNameText.getText().toString());
        // The details screen prints the score without the percent sign the exam's dialog used.
        assertEquals("Your Score: 33.33 (Fail)", details.binding.scoreText.getText().toString());
        assertEquals(3, details.binding.tabLayout.getTabCount());
        details.binding.viewPager.setCurrentItem(1);
        // Tab 1 holds the per-question list, and its binding exists only after the page has been
        // created.
        ExamQuestionDetailsFragment questions = (ExamQuestionDetailsFragment) details.pagerAdapter.fragments.get(1);
        waitFor(() -> questions.binding != null);
        click(row(details, questions.binding.rvQueWiseList, 1));

        Intent reviewIntent = waitForStarted(details);
        assertEquals(ZalnoTraReviewActivity.class.getName(), reviewIntent.getComponent().getClassName());
        ZalnoTraReviewActivity review = open(reviewIntent);
        waitFor(() -> review.adapter != null);
        // Tapping row 1 opens the review on that question, page index 1, which the progress text
        // shows as "2 out of 3".
        assertEquals(1, review.binding.viewPager.getCurrentItem());
        View page = pageWithProgress(review.binding.viewPager, "2 out of 3");
        // Question 1002 was answered wrong, so its review page reads Incorrect.
        assertEquals("Incorrect", text(page, R.id.review_status));
        click(page.findViewById(R.id.drop_exam));
        answerDialog(YES);
        // Confirming the drop on the review page closes the review.
        assertTrue(review.isFinishing());
    }

    @Test
    public void droppedTestContinuesWithItsAnswersAndTheServerTime() {
        addTest("Sums", 1001, 1002, 1003);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        // Option 3 is chosen on the first question before any drop.
        choose(page(exam, 0).findViewById(R.id.rb_option_3));
        idleFor(30_000);   // the app autosaves the time it shows
        JsonObject test = tests().get(0).getAsJsonObject();
        // The stored remaining time changes from its initial 00:03:00 once an autosave reaches the
        // backend.
        waitFor(() -> !"00:03:00".equals(test.get("remaining").getAsString()));
        String saved = test.get("remaining").getAsString();
        assertTrue(saved.startsWith("00:02:"));

        // dropped offline: the answers stay on the device
        ConnectivityManager connectivity = (ConnectivityManager) exam.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app's connectivity check reports offline. The original
        // network is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(page(exam, 0).findViewById(R.id.iv_drop_exam));
        answerDialog(YES);
        // The first YES confirms the drop; the app then reports the missing connection, and the
        // second YES dismisses that notice.
        assertEquals("You are not connected to Internet.", message(ShadowDialog.getLatestDialog()));
        answerDialog(YES);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        ZalnoTraListActivity list = open(waitForStarted(exam));
        View row = row(list, list.binding.recyclerView, 0);
        // A test dropped part-way is shown with a Continue button instead of Start.
        assertEquals("Continue", text(row, R.id.btn_test_start_continue));
        ZalnoTraInstructionActivity instruction = open(clickStart(list, row));
        // The instructions show the remaining time last saved, not the full three minutes.
        waitFor(() -> instruction.infoText.getText().toString().endsWith("Time: " + saved));
        ZalnoTraExamActivity again = startExam(instruction);
        waitFor(() -> again.adapter != null);
        // Option 3 comes back checked even though the server's answers stay empty, so it was
        // restored from the device's store.
        assertTrue(((RadioButton) page(again, 0).findViewById(R.id.rb_option_3)).isChecked());
        assertEquals(0, test.getAsJsonObject("answers").size());

        // this sitting lasts 100 s by the server's clock, whatever the app reports; dropped online with a new answer
        test.addProperty("sitting_started", System.currentTimeMillis() - 100_000);
        choose(page(again, 0).findViewById(R.id.rb_option_1));
        click(page(again, 0).findViewById(R.id.iv_drop_exam));
        answerDialog(YES);
        // An online drop saves the answers to the backend and reports that the test can be
        // continued.
        waitFor(() -> message(ShadowDialog.getLatestDialog()).equals("Test saved, you can continue it later"));
        assertEquals("1", test.getAsJsonObject("answers").getAsJsonObject("1001").get("selected_answer").getAsString());
        // LocalTime.parse reads "HH:mm:ss" and toSecondOfDay gives seconds. For example, a saved
        // "00:02:30" is 150 s, so 50 s is expected and 48 to 50 passes, allowing two seconds of
        // drift.
        int left = LocalTime.parse(test.get("remaining").getAsString()).toSecondOfDay();
        int expected = LocalTime.parse(saved).toSecondOfDay() - 100;
        assertTrue(left + " s left", left <= expected && left >= expected - 2);

        // the answer given on the page it was dropped from comes back
        answerDialog(YES);
        list = open(waitForStarted(again));
        ZalnoTraExamActivity third = startExam(open(clickStart(list, row(list, list.binding.recyclerView, 0))));
        waitFor(() -> third.adapter != null);
        // The third sitting restores option 1, the answer sent with the online drop, rather than
        // the offline option 3.
        assertTrue(((RadioButton) page(third, 0).findViewById(R.id.rb_option_1)).isChecked());
    }

    @Test
    public void testEndedOfflineIsSubmittedFromTheList() {
        addTest("Sums", 1001, 1002, 1003);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        ConnectivityManager connectivity = (ConnectivityManager) exam.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Question 1 gets option 1, question 2 gets option 2, and question 3 is left blank before
        // the finish on the last page.
        choose(page(exam, 0).findViewById(R.id.rb_option_1));
        click(page(exam, 0).findViewById(R.id.iv_next_question));
        choose(page(exam, 1).findViewById(R.id.rb_option_2));
        click(page(exam, 1).findViewById(R.id.iv_next_question));
        click(page(exam, 2).findViewById(R.id.iv_next_question));
        answerDialog(YES);
        assertEquals("You are not connected to Internet.", message(ShadowDialog.getLatestDialog()));
        answerDialog(YES);
        Intent back = waitForStarted(exam);
        assertEquals(ZalnoTraListActivity.class.getName(), back.getComponent().getClassName());
        // Ending the test offline submits nothing, so tm_results is never created.
        assertFalse(backend.db.has("tm_results"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        ZalnoTraListActivity list = open(back);
        // Back online, the row's button submits the stored result instead of opening the
        // instructions.
        click(row(list, list.binding.recyclerView, 0).findViewById(R.id.btn_test_start_continue));
        // After submitting, the finished test leaves the list, so the empty view shows.
        waitFor(() -> backend.db.has("tm_results") && list.binding.emptyView.getVisibility() == View.VISIBLE);
        JsonObject result = backend.db.getAsJsonArray("tm_results").get(0).getAsJsonObject();
        assertEquals(2, result.get("total_correct_ans").getAsInt());
        assertEquals(1, result.get("total_unanswered").getAsInt());
        // No activity is started, which confirms the tap only submitted.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void practiceScreensCloseTheirSpinnerWhenTheServerFails() throws Exception {
        addTest("Sums", 1001, 1002, 1003);
        ExamStore.getInstance(RuntimeEnvironment.getApplication())
                .saveExam("1", "1001", "false", "true", "[]", "01:00", "1001");   // ended offline, not yet submitted
        ZalnoTraListActivity list = openList();
        View row = row(list, list.binding.recyclerView, 0);
        click(list.binding.addButton);
        // The create screen's setup requests run before the backend starts failing, so it reaches
        // a usable state.
        CreateZalnoTraActivity create = open(waitForStarted(list));
        waitFor(() -> "201".equals(create.sectionId));
        serverAnswers(503);
        // Keeping the setup spinner lets the wait tell the section request's new dialog apart from
        // the one already dismissed.
        Dialog setupSpinner = create.progressDialog.dialog;
        create.binding.packageSpinner.setSelection(1);   // asks for the package's sections
        waitFor(() -> create.progressDialog.dialog != setupSpinner && !create.progressDialog.dialog.isShowing());
        // The device store marks this test as ended, so the button tries to submit it and meets
        // the 503.
        click(row.findViewById(R.id.btn_test_start_continue));
        waitFor(() -> !list.progressDialog.dialog.isShowing());
        // The create, history and details screens are opened straight from intents, so each one's
        // first load meets the failing backend.
        CreateZalnoTraActivity again = open(new Intent(list, CreateZalnoTraActivity.class));
        waitFor(() -> !again.progressDialog.dialog.isShowing());
        ZalnoTraHistoryActivity history = open(new Intent(list, ZalnoTraHistoryActivity.class));
        waitFor(() -> !history.progressDialog.dialog.isShowing());
        ZalnoTraDetailsActivity details = open(new Intent(list, ZalnoTraDetailsActivity.class).putExtra("ZalnoTraResultId", "1"));
        waitFor(() -> !details.progressDialog.dialog.isShowing());
    }

    @Test
    public void audioQuestionsPlayEachClipFromItsStart() {
        // audioQuestions, from ExamTestBase, turns the three questions in tm_questions into audio
        // questions.
        audioQuestions("tm_questions", 1001, 1002, 1003);
        addTest("Sounds", 1001, 1002, 1003);
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        click(page(exam, 0).findViewById(R.id.btn_play_audio));
        // The adapter keeps the current player in a static field, so the test can hold on to the
        // first one.
        MediaPlayer first = ExamQuestionAdapter.audioPlayer;
        idleFor(5_000);
        click(page(exam, 0).findViewById(R.id.btn_play_pause));
        // Resuming after 5 s of play releases the old player, leaving it in END, and seeks a new
        // one to the paused position of 5000 ms.
        click(page(exam, 0).findViewById(R.id.btn_play_audio));   // resumes the paused clip in a new player
        idleFor(0);   // the seek completes
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(5_000, ExamQuestionAdapter.audioPlayer.getCurrentPosition());
        click(page(exam, 0).findViewById(R.id.btn_play_pause));
        click(page(exam, 0).findViewById(R.id.iv_next_question));
        click(page(exam, 1).findViewById(R.id.btn_play_audio));   // another clip starts at its beginning
        idleFor(0);
        // A different question's clip starts at 0, not at the position saved for question 1.
        assertEquals(0, ExamQuestionAdapter.audioPlayer.getCurrentPosition());
        click(page(exam, 1).findViewById(R.id.iv_next_question));
        click(page(exam, 2).findViewById(R.id.btn_play_audio));   // its clip cannot be loaded
        // When the clip fails to load, the play button stays visible and the exam stays open.
        assertEquals(View.VISIBLE, page(exam, 2).findViewById(R.id.btn_play_audio).getVisibility());
        assertFalse(exam.isFinishing());
    }

    @Test
    public void answersSavedAfterAnUnansweredQuestionComeBack() {
        addTest("Sums", 1001, 1002, 1003);
        // The first saved entry has no selected_answer. The second still restores its answer 2 and
        // flag "1", which the exam adapter keeps as isFlag.
        savedOnDevice("1001", "[{\"question_id\":\"1001\",\"is_flagged\":\"0\"},"
                + "{\"question_id\":\"1002\",\"selected_answer\":\"2\",\"is_flagged\":\"1\"}]");
        ZalnoTraExamActivity exam = startExam(firstTestFromList());
        waitFor(() -> exam.adapter != null);
        assertTrue(((RadioButton) page(exam, 1).findViewById(R.id.rb_option_2)).isChecked());
        assertEquals("1", exam.adapter.questions.get(1).isFlag);
    }

    @Test
    public void listRowsShowTheirOwnSelectionAfterScrolling() {
        // Thirty tests of one question each give the list enough rows to recycle its views.
        for (int i = 0; i < 30; i++) {
            addTest("Test " + i, 1001);
        }
        ZalnoTraListActivity list = openList();
        RecyclerView tests = list.binding.recyclerView;
        // A long click selects a row and greys its card, and performLongClick returns true because
        // the listener handled it.
        assertTrue(row(list, tests, 0).performLongClick());   // selects the first test
        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 300 px move 6000 px down. The rows now on screen reuse the holders
            // of the top rows and must all show white.
            tests.scrollBy(0, 300);
        }
        for (int i = 0; i < tests.getChildCount(); i++) {
            assertEquals(Color.WHITE, cardColor(tests.getChildAt(i)));
        }
        for (int i = 0; i < 20; i++) {
            tests.scrollBy(0, -300);
        }
        // Scrolling back binds row 0 again, and it must still show the selection grey #C0C0C0.
        assertEquals(Color.parseColor("#C0C0C0"), cardColor(row(list, tests, 0)));
    }

    // ---- the app's path to the screens ----

    private ZalnoTraListActivity openList() {
        ZalnoTraListActivity list = fromMenu(R.id.nav_test_maker);
        // A null dialog means the list's request has not started yet, so the wait also requires a
        // dialog before treating it as closed.
        waitFor(() -> list.progressDialog.dialog != null && !list.progressDialog.dialog.isShowing());
        return list;
    }

    private CreateZalnoTraActivity openCreate() {
        ZalnoTraListActivity list = openList();
        click(list.binding.addButton);
        CreateZalnoTraActivity create = open(waitForStarted(list));
        // A section id and a question type show that the create screen has finished its loading
        // requests.
        waitFor(() -> "201".equals(create.sectionId) && create.questionTypeId != null);
        return create;
    }

    /** Menu -> test list -> the first row's start button -> the instructions. */
    private ZalnoTraInstructionActivity firstTestFromList() {
        ZalnoTraListActivity list = openList();
        return open(clickStart(list, row(list, list.binding.recyclerView, 0)));
    }

    private Intent clickStart(ZalnoTraListActivity list, View row) {
        click(row.findViewById(R.id.btn_test_start_continue));
        Intent intent = waitForStarted(list);
        // The start button must open the instructions screen, not the exam directly.
        assertEquals(ZalnoTraInstructionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private ZalnoTraExamActivity startExam(ZalnoTraInstructionActivity instruction) {
        click(instruction.binding.actionButton);
        // The first tap is made without the checkbox ticked. It only shows a toast, which proves
        // the gate works before the test ticks the box and taps again.
        assertEquals("Please accept the instructions", ShadowToast.getTextOfLatestToast());
        instruction.binding.checkBox.setChecked(true);
        click(instruction.binding.actionButton);
        return open(waitForStarted(instruction));
    }

    /** Answers each page (null leaves it blank), finishes on the last page and returns the result message. */
    private String answerAndFinish(ZalnoTraExamActivity exam, String... answers) {
        for (int i = 0; i < answers.length; i++) {
            View page = page(exam, i);
            // A null answer leaves that page blank. Each page is then left through its next
            // button, and on the last page that button asks to finish.
            if (answers[i] != null) {
                choose(optionOf(page, answers[i]));
            }
            click(page.findViewById(R.id.iv_next_question));
        }
        // YES confirms the finish. The score dialog appears only after the backend has scored the
        // test, hence the wait.
        answerDialog(YES);
        waitFor(() -> message(ShadowDialog.getLatestDialog()).startsWith("Your Score"));
        String message = message(ShadowDialog.getLatestDialog());
        // The second YES dismisses the score dialog, which returns the user to the list.
        answerDialog(YES);
        return message;
    }

    private static int cardColor(View row) {
        // The cast holds only while the card's background is a plain color.
        return ((ColorDrawable) row.findViewById(R.id.cardbg).getBackground()).getColor();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // A dialog without a standard message view yields "", so the startsWith checks keep
        // polling instead of failing on null.
        return text == null ? "" : text.getText().toString();
    }

    /** Taps an option (a radio button has no click listener of its own, so click() does not apply). */
    private static void choose(View option) {
        // performClick toggles the radio button directly. The check fails if the tap did not
        // select it.
        option.performClick();
        assertTrue(((RadioButton) option).isChecked());
    }

    private static View optionOf(View page, String answer) {
        int[] options = {R.id.rb_option_1, R.id.rb_option_2, R.id.rb_option_3, R.id.rb_option_4, R.id.rb_option_5};
        // Answers run from "1" to "5" and map to the option ids in order, so "3" becomes
        // rb_option_3. Anything else throws.
        return page.findViewById(options[Integer.parseInt(answer) - 1]);
    }

    private static View page(ZalnoTraExamActivity exam, int index) {
        // Index 0 of a three-question exam is the page reading "1 out of 3".
        return pageWithProgress(exam.viewPager, (index + 1) + " out of " + exam.adapter.getCount());
    }

    /** The pager page whose progress text (tv_progress or review_progress) reads as given. */
    private static View pageWithProgress(ViewGroup pager, String progress) {
        // The page may not exist yet, because the pager creates pages around the current one only.
        // The wait retries until layout has added it.
        waitFor(() -> find(pager, progress) != null);
        return find(pager, progress);
    }

    private static View find(ViewGroup pager, String progress) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pager's current children are searched, so a page outside them returns null.
            View child = pager.getChildAt(i);
            // Exam pages use tv_progress and review pages use review_progress, so one search
            // serves both pagers.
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

    // ---- backend state ----

    /** A test as save_test_maker stores it, with the given questions in this order. */
    private void addTest(String name, int... questionIds) {
        JsonArray ids = new JsonArray();
        for (int id : questionIds) {
            ids.add(id);
        }
        // Each question adds one minute, so three ids give "00:03:00", which is also the starting
        // remaining time.
        String duration = String.format("00:%02d:00", questionIds.length);
        JsonObject test = new JsonObject();
        // Ids start at 1001 and rise in insertion order: the first test is 1001, the second 1002.
        test.addProperty("test_maker_id", 1001 + tests().size());
        test.addProperty("user_id", 1);
        test.addProperty("package_id", 101);
        test.addProperty("section_id", 201);
        test.addProperty("name", name);
        test.addProperty("question_type", "1");
        test.add("question_ids", ids);
        test.addProperty("duration", duration);
        test.addProperty("remaining", duration);
        test.addProperty("state", "new");
        // A new test starts with an empty answers map, which the server fills only when a sitting
        // is saved online.
        test.add("answers", new JsonObject());
        tests().add(test);
    }

    private JsonArray tests() {
        // The table is created on demand, so tests().size() is 0 before the first addTest.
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
