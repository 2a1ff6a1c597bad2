/*
 * Drives the exam screens end to end, from the dashboard through one attempt to its history,
 * result details and per-question review. Each step taps a view, takes the Intent it started with
 * waitForStarted and builds that screen with open, so a screen can be opened only after the tap
 * that starts it. Assertions read both the drawn views and backend.db, the JSON tables the backend
 * keeps; tests that need earlier results add rows there before opening any screen. The failure
 * test makes the server answer 503 and checks that every result screen still dismisses its
 * progress dialog.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonParser;
import com.vallenix.tutorial.activity.exam.ExamActivity;
import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.exam.ExamDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamHistoryActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.vallenix.tutorial.activity.exam.ExamReviewActivity;
import com.vallenix.tutorial.activity.exam.UpcomingExamActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.exam.ui.ExamQuestionDetailsFragment;
import app.exam.ui.ExamSummaryFragment;
import app.exam.ui.SectionWiseReviewFragment;

/** Taking an exam, then reviewing it: history, result details with its three tabs, question review. */
public class ExamResultsTest extends ExamTestBase {

    /** Takes an exam (scored with marks and negative marks), then reviews it. */
    @Test
    public void takeAnExamThenReviewIt() {
        // The dashboard's first icon opens the upcoming list, whose first row is the free exam
        // that the rest of the test scores.
        ExamDashBoardActivity dashboard = openDashboard();
        click(dashboard.icons.firstIcon);
        UpcomingExamActivity upcoming = open(waitForStarted(dashboard));
        click(row(upcoming, upcoming.binding.recyclerView, 0));
        ExamInstructionActivity instruction = open(waitForStarted(upcoming));
        assertEquals("General Aptitude Mock 1", text(instruction.binding.rootView, R.id.txt_exam_title));
        // Tapping the button before ticking the box must give the toast and start nothing; only
        // the second tap, after setChecked, starts ExamActivity.
        click(instruction.binding.actionButton);
        assertEquals("Please read and accept the instructions", ShadowToast.getTextOfLatestToast());
        instruction.binding.checkBox.setChecked(true);
        click(instruction.binding.actionButton);
        ExamActivity exam = open(waitForStarted(instruction));
        // The question adapter arrives asynchronously, and the pager has no pages until it exists
        // and the screen is laid out.
        waitFor(() -> exam.adapter != null);
        layout(exam);
        // The limit is thirty minutes; the pattern also accepts 00:29:5x so the clock may already
        // have ticked a few seconds before this read.
        assertTrue(ExamActivity.tvTimer.getText().toString().matches("00:(30:00|29:5\\d)"));
        assertEquals("What is 12 x 12?", text(page(exam, 1), R.id.tv_questions_text));

        answer(exam, 1, 2, true);    // right and flagged: +4
        idleFor(30_000);             // the timer runs and the remaining time is autosaved
        // attempt reads the backend's copy, so this waits for the first autosave to reach the
        // server, not for the on-screen clock.
        waitFor(() -> !"00:30:00".equals(attempt(1).get("remaining").getAsString()));
        // Thirty idle seconds from about 00:30:00 give 00:29:30; the pattern takes 00:29:20 to
        // 00:29:39 to allow for when the save fired.
        assertTrue(attempt(1).get("remaining").getAsString().matches("00:29:[23]\\d"));
        answer(exam, 2, 1, false);   // wrong: -1
        answer(exam, 3, 0, false);   // unanswered: 0, the last question asks to finish
        // Confirming the finish dialog submits the attempt, and the assertions below check the
        // toast, the attempt's state and the single new result row.
        answerDialog(YES);
        Intent next = waitForStarted(exam);
        assertEquals(ExamDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // Worked score: +4 for question 1, -1 for question 2 and 0 for question 3 give 3 of 12
        // marks, which is 25% and a fail.
        assertEquals("Result: Fail (25%)", ShadowToast.getTextOfLatestToast());
        assertEquals("finished", attempt(1).get("state").getAsString());
        assertEquals(1, backend.db.getAsJsonArray("exam_results").size());
        ExamDashBoardActivity back = open(next);

        // The second icon opens the history list; its first row is the result just written, the
        // only one in exam_results.
        click(back.icons.secondIcon);
        ExamHistoryActivity history = open(waitForStarted(back));
        View row = row(history, history.binding.recyclerView, 0);
        assertEquals("General Aptitude Mock 1", text(row, R.id.tv_exam_attempt_label));
        assertEquals("Fail", text(row, R.id.tv_percentage_label));
        click(row.findViewById(R.id.card_view));
        ExamDetailsActivity details = open(waitForStarted(history));
        waitFor(() -> details.pagerAdapter != null);
        layout(details);
        // The label shows the percentage, 25, rather than the 3 marks obtained.
        assertEquals("Your Score: 25 (Fail)", details.binding.secondLabel.getText().toString());

        // By index, the pager holds the summary, the per-question list and the section-wise
        // review; the summary repeats 3/12 and shows 1 under negative marks for the one wrong
        // answer.
        View summary = ((ExamSummaryFragment) details.pagerAdapter.fragments.get(0)).binding.rootView;
        assertEquals("3", text(summary, R.id.tv_total_questions));
        assertEquals("3/12", text(summary, R.id.tv_marks));
        assertEquals("Negative Mark", text(summary, R.id.negative_marks));
        assertEquals("1", text(summary, R.id.tv_negative_marks));

        // Questions 1 and 2 fall in the first section and question 3 in the second, so the rows
        // read one right and one wrong of two, then one unanswered.
        ListView sections = ((SectionWiseReviewFragment) details.pagerAdapter.fragments.get(2)).binding.listView;
        View aptitude = sections.getAdapter().getView(1, null, sections);   // after the header row
        assertEquals("Quantitative Aptitude", text(aptitude, R.id.section_label));
        assertEquals("1", text(aptitude, R.id.correct_ans));
        assertEquals("1", text(aptitude, R.id.incorrect_ans));
        assertEquals("2", text(aptitude, R.id.total_que));
        View english = sections.getAdapter().getView(2, null, sections);
        assertEquals("1", text(english, R.id.unanswered_que));

        ExamQuestionDetailsFragment questions = (ExamQuestionDetailsFragment) details.pagerAdapter.fragments.get(1);
        View first = row(details, questions.binding.rvQueWiseList, 0);
        // Only question 1 was flagged during the attempt, so only its row shows the flag, while
        // question 2's row shows its -1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_flag).getVisibility());
        assertEquals(View.GONE, row(details, questions.binding.rvQueWiseList, 1).findViewById(R.id.iv_flag).getVisibility());
        assertEquals("-1", text(row(details, questions.binding.rvQueWiseList, 1), R.id.tv_obtained_marks));
        // Tapping the second row opens the review at that question, and POSITION carries the
        // 0-based row index.
        click(row(details, questions.binding.rvQueWiseList, 1));
        Intent reviewIntent = waitForStarted(details);
        assertEquals(1, reviewIntent.getIntExtra("POSITION", -1));
        ExamReviewActivity review = open(reviewIntent);
        waitFor(() -> review.adapter != null);
        layout(review);
        assertEquals("General Aptitude Mock 1", review.binding.examName.getText().toString());
        // The pager's children need not follow page order, so indexOfCurrent finds the child that
        // shows currentPosition.
        View page = review.binding.viewPager.getChildAt(indexOfCurrent(review));
        assertEquals("Incorrect", text(page, R.id.review_status));
        // Question 2 was answered with option 1, and the review checks the radio button tagged
        // with that option number.
        assertTrue(((RadioButton) page.findViewWithTag("1")).isChecked());
    }

    @Test
    public void historyTellsPassFromFail() {
        // Two results for user 1, one for exam 1 answering questions 1 and 2 and one for exam 2
        // answering questions 4 and 5; the history works out each percentage from these answers.
        backend.db.add("exam_results", JsonParser.parseString("["
                + "{\"exam_result_id\":1,\"user_id\":1,\"exam_id\":1,\"answers\":{\"1\":{\"selected_answer\":\"2\"},"
                + "\"2\":{\"selected_answer\":\"3\"}},\"start_time\":\"\",\"end_time\":\"2024-05-01 10:30:00\",\"time_taken\":\"00:10:00\"},"
                + "{\"exam_result_id\":2,\"user_id\":1,\"exam_id\":2,\"answers\":{\"4\":{\"selected_answer\":\"1\"},"
                + "\"5\":{\"selected_answer\":\"1\"}},\"start_time\":\"\",\"end_time\":\"2024-05-02 10:30:00\",\"time_taken\":\"00:20:00\"}]"));
        ExamDashBoardActivity dashboard = openDashboard();
        click(dashboard.icons.secondIcon);
        ExamHistoryActivity history = open(waitForStarted(dashboard));
        // The result with the later end_time comes first, so row 0 is exam 2 and row 1 is exam 1.
        View newest = row(history, history.binding.recyclerView, 0);
        assertEquals("Reasoning Premium Test", text(newest, R.id.tv_exam_attempt_label));
        assertEquals("40", text(newest, R.id.tv_exam_name));   // 5 - 1 of 10 marks: 40%, below the exam's 50
        assertEquals("Fail", text(newest, R.id.tv_percentage_label));
        View older = row(history, history.binding.recyclerView, 1);
        assertEquals("66.67", text(older, R.id.tv_exam_name));   // 8 of 12 marks, above 40
        assertEquals("Pass", text(older, R.id.tv_percentage_label));
    }

    @Test
    public void resultScreensCloseTheirSpinnerWhenTheServerFails() throws Exception {
        // Every request from here on fails with 503, so the waitFor conditions below become true
        // only if each screen hides its dialog on failure.
        serverAnswers(503);
        Context app = signIn();
        ExamHistoryActivity history = open(new Intent(app, ExamHistoryActivity.class));
        waitFor(() -> !history.progressDialog.dialog.isShowing());
        // The result screens are opened straight away with the extras they read, not through the
        // history list.
        ExamDetailsActivity details = open(new Intent(app, ExamDetailsActivity.class).putExtra("ExamResultId", "1"));
        waitFor(() -> !details.progressDialog.dialog.isShowing());
        ExamReviewActivity review = open(new Intent(app, ExamReviewActivity.class).putExtra("ExamResultId", "1")
                .putExtra("TYPE", "Exam"));
        waitFor(() -> !review.progressDialog.dialog.isShowing());
    }

    @Test
    public void reviewPlaysTheAudioOfThePageTapped() {
        // Questions 1 and 2 get playable one-minute clips and question 3 a clip that fails to
        // load, and a result with no answers gives the review pages to show.
        audioQuestions("questions", 1, 2, 3);
        backend.db.add("exam_results", JsonParser.parseString("[{\"exam_result_id\":1,\"user_id\":1,\"exam_id\":1,"
                + "\"answers\":{},\"start_time\":\"\",\"end_time\":\"2024-05-01 10:30:00\",\"time_taken\":\"00:10:00\"}]"));
        // POSITION 0 opens the review at question 1.
        ExamReviewActivity review = open(new Intent(signIn(), ExamReviewActivity.class)
                .putExtra("ExamResultId", "1").putExtra("POSITION", 0).putExtra("TYPE", "Exam"));
        waitFor(() -> review.adapter != null);
        layout(review);
        View first = reviewPage(review, 1);
        click(first.findViewById(R.id.btn_play_audio));   // the pager has built the second page since the first
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_play_pause).getVisibility());
        // Kept so the check below can show that starting another page's clip ends this player.
        MediaPlayer clip = review.adapter.audioPlayer;
        idleFor(5_000);
        click(first.findViewById(R.id.btn_play_pause));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_play_audio).getVisibility());

        // Without smooth scrolling the pager switches pages at once, so the next layout builds the
        // pages around item 1.
        review.binding.viewPager.setCurrentItem(1, false);
        layout(review);
        click(reviewPage(review, 2).findViewById(R.id.btn_play_audio));
        idleFor(0);   // the seek completes
        // The first page's player has reached END, so the review lets go of the old player when
        // another clip starts.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertEquals(0, review.adapter.audioPlayer.getCurrentPosition());   // the second clip starts at its beginning

        review.binding.viewPager.setCurrentItem(2, false);
        layout(review);
        View third = reviewPage(review, 3);
        click(third.findViewById(R.id.btn_play_audio));   // its clip cannot be loaded
        assertEquals(View.VISIBLE, third.findViewById(R.id.btn_play_audio).getVisibility());
        // A clip that cannot load leaves the play button shown and the screen open.
        assertFalse(review.isFinishing());
    }

    /** The review page of question n (1-based) among the pages the pager holds. */
    private static View reviewPage(ExamReviewActivity review, int n) {
        // Matches on the progress text because a ViewPager holds only the pages near the current
        // one, in no fixed child order; throws when page n is not held.
        for (int i = 0; i < review.binding.viewPager.getChildCount(); i++) {
            View page = review.binding.viewPager.getChildAt(i);
            if (text(page, R.id.review_progress).startsWith(n + " out of")) {
                return page;
            }
        }
        throw new AssertionError("no page " + n);
    }

    /**
     * Returns the child index, not the adapter position, of the page showing currentPosition,
     * which is 0-based while the progress text counts from 1; throws if that page is not among the
     * children.
     */
    private static int indexOfCurrent(ExamReviewActivity review) {
        for (int i = 0; i < review.binding.viewPager.getChildCount(); i++) {
            if (text(review.binding.viewPager.getChildAt(i), R.id.review_progress).startsWith((review.currentPosition + 1) + " out")) {
                return i;
            }
        }
        throw new AssertionError("no current page");
    }
}
