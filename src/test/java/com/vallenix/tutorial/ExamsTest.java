/*
 * Covers the exam dashboard and its counts, the free and premium lists, a premium payment that
 * fails, and attempts that are saved and resumed. Tests open screens through the shared helpers
 * and check both what the views show and what the backend's tables or the on-device store hold.
 * Some steps change the environment partway through, such as dropping the network, making the
 * server fail or recreating the activity, and then wait until the screen copes. Others cover the
 * audio player, leaks of database cursors and restoring answers saved with gaps.
 */
package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.tutorial.activity.MenuActivity;
import com.vallenix.tutorial.activity.exam.ExamActivity;
import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.exam.UpcomingExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.exam.list.ExamPagerAdapter;
import app.exam.ui.FreeExamFragment;
import app.exam.ui.PremiumExamFragment;
import app.storage.ExamStore;

/**
 * The exam dashboard, upcoming exams and the premium subscription, a saved attempt that resumes (taking an
 * exam and its scoring run on into the review in ExamResultsTest.takeAnExamThenReviewIt).
 */
public class ExamsTest extends ExamTestBase {

    @Test
    public void dashboardCountsTheAccountsAttempts() {
        // Three attempts, two by user 1 (one finished, one dropped) and one by user 2, so the
        // counts must keep to the signed-in account: total 2, finished 1, dropped 1.
        backend.db.add("exam_attempts", JsonParser.parseString("[{\"user_id\":1,\"exam_id\":1,\"state\":\"finished\"},"
                + "{\"user_id\":1,\"exam_id\":2,\"state\":\"dropped\"},{\"user_id\":2,\"exam_id\":1,\"state\":\"finished\"}]"));
        MenuActivity menu = home();
        click(menu.binding.button2);   // the home screen's "Exams"
        ExamDashBoardActivity dashboard = open(waitForStarted(menu));
        // The counts come from the server, so the test waits on the total before reading the other
        // two.
        waitFor(() -> dashboard.binding.dashboard.counts.totalCount.getText().toString().equals("2"));
        assertEquals("1", dashboard.binding.dashboard.counts.finishCount.getText().toString());
        assertEquals("1", dashboard.binding.dashboard.counts.dropCount.getText().toString());
    }

    @Test
    public void premiumExamStaysLockedWhenThePaymentIsNotMade() {
        ExamDashBoardActivity dashboard = openDashboard();
        layout(dashboard);
        FreeExamFragment free = (FreeExamFragment) dashboard.pagerAdapter.fragments.get(0);
        waitFor(() -> free.binding.rvUpcomingExams.getAdapter() != null);
        // The free tab lists a single exam, which leaves the premium exam to the second tab.
        assertEquals(1, free.binding.rvUpcomingExams.getAdapter().getItemCount());
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(1);
        PremiumExamFragment premium = (PremiumExamFragment) dashboard.pagerAdapter.fragments.get(1);
        assertEquals("Reasoning Premium Test", text(row(dashboard, premium.binding.rvUpcomingExams, 0), R.id.txt_exam_name));
        click(row(dashboard, premium.binding.rvUpcomingExams, 0));
        ExamCheckoutDetailsActivity checkout = open(waitForStarted(dashboard));
        waitFor(() -> checkout.binding.amountText.getText().length() > 0);
        assertEquals("Amount To Pay \u20b9 499", checkout.binding.amountText.getText().toString());
        // A gateway is already chosen when the screen opens, so pay can be tapped without choosing
        // one.
        assertEquals("PayUmoney", checkout.selectedGateway);

        click(checkout.binding.payButton);
        Intent payIntent = waitForStarted(checkout);
        Activity payment = open(payIntent);
        // Robolectric does not deliver activity results on its own, so the payment screen's result
        // code and data are handed back to checkout with receiveResult.
        shadowOf(checkout).receiveResult(payIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor(() -> "Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject subscription = backend.db.getAsJsonArray("subscriptions").get(0).getAsJsonObject();
        // A failed payment still records a subscription row, with status failed, and checkout
        // stays open.
        assertEquals("failed", subscription.get("status").getAsString());
        assertFalse(checkout.isFinishing());

        // still locked: the upcoming list sends the premium exam to checkout again, and the server refuses it
        UpcomingExamActivity upcoming = open(new Intent(dashboard, UpcomingExamActivity.class));
        // Row 1 is the premium exam, and without a subscription it must still lead to checkout.
        click(row(upcoming, upcoming.binding.recyclerView, 1));
        assertEquals(ExamCheckoutDetailsActivity.class.getName(), waitForStarted(upcoming).getComponent().getClassName());
        // Starting the exam screen directly with the premium exam's data reaches the server's
        // check, which must show the toast, close the screen and record no attempt for exam 2.
        Intent direct = new Intent(upcoming, ExamActivity.class).putExtra("ExamData",
                "{\"id\":2,\"exam_name\":\"Reasoning Premium Test\",\"exam_availability\":\"Fixed\"}");
        ExamActivity exam = open(direct);
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("Subscribe to take premium exams"));
        assertTrue(exam.isFinishing());
        assertEquals(null, attempt(2));
    }

    @Test
    public void anAttemptSavedOfflineResumes() {
        ExamDashBoardActivity dashboard = openDashboard();
        ExamActivity exam = startFreeExam(dashboard);
        answer(exam, 1, 2, true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the app sees no connection, so dropping the exam cannot reach the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(page(exam, 2).findViewById(R.id.iv_drop_exam));
        answerDialog(YES);
        answerDialog(YES);   // "No Internet Connection": the attempt is kept on the device
        assertEquals(ExamDashBoardActivity.class.getName(), waitForStarted(exam).getComponent().getClassName());
        // The backend's copy holds no answers, so the answer given was kept only on the device.
        assertEquals(0, attempt(1).getAsJsonObject("answers").size());
        // The network comes back before the next dashboard opens, so that dashboard can load its
        // list and find the saved attempt.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        ExamDashBoardActivity again = openDashboard();
        layout(again);
        FreeExamFragment free = (FreeExamFragment) again.pagerAdapter.fragments.get(0);
        // A saved attempt turns the row's button into Continue.
        assertEquals("Continue", text(row(again, free.binding.rvUpcomingExams, 0), R.id.btn_start_continue));
        ExamActivity resumed = startFreeExam(again);
        // The device copy brings back option 2 and the flag of question 1.
        assertTrue(((RadioButton) page(resumed, 1).findViewById(R.id.rb_option_2)).isChecked());
        assertEquals("1", resumed.adapter.questions.get(0).isFlag);

        // dropped online from page 2, answered there after the last Next: that answer comes back too
        page(resumed, 2).findViewById(R.id.rb_option_3).performClick();
        click(page(resumed, 2).findViewById(R.id.iv_drop_exam));
        answerDialog(YES);
        // This drop is sent online, so the test waits for the backend to mark the attempt dropped
        // before starting again.
        waitFor(() -> "dropped".equals(attempt(1).get("state").getAsString()));
        ExamActivity third = startFreeExam(openDashboard());
        assertTrue(((RadioButton) page(third, 2).findViewById(R.id.rb_option_3)).isChecked());
    }

    @Test
    public void examListsAndCheckoutCloseTheirSpinnerWhenTheServerFails() throws Exception {
        ExamDashBoardActivity dashboard = openDashboard();
        layout(dashboard);
        // The dashboard has loaded its free list before the server starts failing, so the premium
        // tab, the upcoming list and checkout, including its pay request, each get a 503 and must
        // hide their spinners.
        serverAnswers(503);
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(1);
        PremiumExamFragment premium = (PremiumExamFragment) dashboard.pagerAdapter.fragments.get(1);
        waitFor(() -> !premium.loadingHelper.dialog.isShowing());
        UpcomingExamActivity upcoming = open(new Intent(dashboard, UpcomingExamActivity.class));
        waitFor(() -> !upcoming.progressDialog.dialog.isShowing());
        ExamCheckoutDetailsActivity checkout = open(new Intent(dashboard, ExamCheckoutDetailsActivity.class));
        waitFor(() -> !checkout.progressDialog.dialog.isShowing());
        click(checkout.binding.payButton);
        waitFor(() -> !checkout.progressDialog.dialog.isShowing());
    }

    @Test
    public void turningTheDeviceBeforeThePremiumListArrives() {
        ActivityController<ExamDashBoardActivity> controller = Robolectric.buildActivity(ExamDashBoardActivity.class,
                new Intent(signIn(), ExamDashBoardActivity.class)).setup();
        layout(controller.get());
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        PremiumExamFragment premium = (PremiumExamFragment) controller.get().pagerAdapter.fragments.get(1);
        // The screen is recreated while the premium request is still pending, and the old screen's
        // fragment must still close its dialog when the reply comes.
        controller.recreate();
        waitFor(() -> !premium.loadingHelper.dialog.isShowing());   // the reply lands on the page of the old screen
    }

    @Test
    public void premiumPageMadeVisibleBeforeItsViewLoadsWithTheView() {
        ExamDashBoardActivity dashboard = openDashboard();
        PremiumExamFragment premium = new PremiumExamFragment();
        premium.setUserVisibleHint(true);   // as a pager does for its first page, before the view exists
        // Added without a container, the fragment still builds its view, and the visible hint set
        // earlier must make its list load once that view exists.
        dashboard.getSupportFragmentManager().beginTransaction().add(premium, "first").commitNow();
        waitFor(() -> premium.binding.rvUpcomingExams.getAdapter() != null);
        assertEquals(1, premium.binding.rvUpcomingExams.getAdapter().getItemCount());
    }

    @Test
    public void savingAnswersOnTheDeviceLeavesNoCursorOpen() throws Exception {
        // Reports are kept only when they name this database's path, so leaks from other databases
        // are ignored.
        String database = RuntimeEnvironment.getApplication().getDatabasePath("acequiz.db").getPath();
        List<String> leaks = new CopyOnWriteArrayList<>();
        // Collecting first clears out objects left by earlier code, so their leaks are found
        // before the policy is set and not counted.
        collectGarbage();
        // Runnable::run calls the listener on whichever thread finds the violation, which is why
        // the list is thread-safe.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyListener(Runnable::run,
                v -> { if (v.getMessage().contains(database)) leaks.add(v.getMessage()); }).build());
        // A cursor left open by the save is garbage after this line and is reported when the next
        // collection runs its finalizer.
        ExamStore.getInstance(RuntimeEnvironment.getApplication()).saveExam("1", "1", "false", "false", "[]", "01:00", "05:00");
        collectGarbage();
        // Going back to the lax policy keeps leak detection out of later tests.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        assertEquals("[]", leaks.toString());
    }

    /** Collects the garbage and runs the finalizers of what was found. */
    private static void collectGarbage() throws InterruptedException {
        // Three rounds, since objects freed by one round's finalizers may only be found in the
        // next.
        for (int i = 0; i < 3; i++) {
            System.gc();
            Thread.sleep(100);   // the found objects reach the finalizer's queue
            System.runFinalization();
        }
    }

    @Test
    public void audioQuestionsPlayEachClipFromItsStart() {
        audioQuestions("questions", 1, 2, 3);
        ExamActivity exam = startFreeExam(openDashboard());
        click(page(exam, 1).findViewById(R.id.btn_play_audio));
        // The exam adapter keeps its player in a static field, read here before the resume
        // replaces it.
        MediaPlayer first = ExamPagerAdapter.audioPlayer;
        idleFor(5_000);
        click(page(exam, 1).findViewById(R.id.btn_play_pause));
        click(page(exam, 1).findViewById(R.id.btn_play_audio));   // resumes the paused clip in a new player
        idleFor(0);   // the seek completes
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The new player starts at 5,000 ms, where the first one stopped after five idle seconds.
        assertEquals(5_000, ExamPagerAdapter.audioPlayer.getCurrentPosition());
        click(page(exam, 1).findViewById(R.id.btn_play_pause));
        // Option 0 answers nothing and only moves to the next page.
        answer(exam, 1, 0, false);
        click(page(exam, 2).findViewById(R.id.btn_play_audio));   // another clip starts at its beginning
        idleFor(0);
        assertEquals(0, ExamPagerAdapter.audioPlayer.getCurrentPosition());
        answer(exam, 2, 0, false);
        click(page(exam, 3).findViewById(R.id.btn_play_audio));   // its clip cannot be loaded
        assertEquals(View.VISIBLE, page(exam, 3).findViewById(R.id.btn_play_audio).getVisibility());
        assertFalse(exam.isFinishing());
    }

    @Test
    public void answersSavedAfterAnUnansweredQuestionResume() {
        // Question 1 is saved with no selected_answer and question 2 with option 3 and a flag, so
        // the restore must get past the gap to load question 2.
        savedOnDevice("1", "[{\"question_id\":\"1\",\"is_flagged\":\"0\"},"
                + "{\"question_id\":\"2\",\"selected_answer\":\"3\",\"is_flagged\":\"1\"}]");
        ExamActivity exam = startFreeExam(openDashboard());
        assertTrue(((RadioButton) page(exam, 2).findViewById(R.id.rb_option_3)).isChecked());
        // Index 1 of questions is question 2, whose saved is_flagged of "1" comes back as isFlag.
        assertEquals("1", exam.adapter.questions.get(1).isFlag);
    }
}
