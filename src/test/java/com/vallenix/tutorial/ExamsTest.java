package com.vallenix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.tutorial.activity.exam.ExamActivity;
import com.vallenix.tutorial.activity.exam.ExamCheckoutDetailsActivity;
import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.exam.ExamInstructionActivity;
import com.vallenix.tutorial.activity.exam.UpcomingExamActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.exam.ui.FreeExamFragment;
import app.exam.ui.PremiumExamFragment;

/** J19 exam dashboard, J20 upcoming exams and the premium subscription, J21 take an exam. */
public class ExamsTest extends ExamTestBase {

    @Test
    public void dashboardCountsTheAccountsAttempts() {
        backend.db.add("exam_attempts", JsonParser.parseString("[{\"user_id\":1,\"exam_id\":1,\"state\":\"finished\"},"
                + "{\"user_id\":1,\"exam_id\":2,\"state\":\"dropped\"},{\"user_id\":2,\"exam_id\":1,\"state\":\"finished\"}]"));
        ExamDashBoardActivity dashboard = openDashboard();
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
        assertEquals(1, free.binding.rvUpcomingExams.getAdapter().getItemCount());
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(1);
        PremiumExamFragment premium = (PremiumExamFragment) dashboard.pagerAdapter.fragments.get(1);
        assertEquals("Reasoning Premium Test", text(row(dashboard, premium.binding.rvUpcomingExams, 0), R.id.txt_exam_name));
        click(row(dashboard, premium.binding.rvUpcomingExams, 0));
        Intent checkoutIntent = waitForStarted(dashboard);
        ExamCheckoutDetailsActivity checkout = open(checkoutIntent);
        waitFor(() -> checkout.binding.amountText.getText().length() > 0);
        assertEquals("Amount To Pay \u20b9 499", checkout.binding.amountText.getText().toString());
        assertEquals("PayUmoney", checkout.selectedGateway);

        click(checkout.binding.payButton);
        Intent payIntent = waitForStarted(checkout);
        Activity pay = open(payIntent);
        shadowOf(checkout).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        waitFor(() -> "Payment not received".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject subscription = backend.db.getAsJsonArray("subscriptions").get(0).getAsJsonObject();
        assertEquals("failed", subscription.get("status").getAsString());
        assertFalse(checkout.isFinishing());

        // still locked: the upcoming list sends the premium exam to checkout again, and the server refuses it
        UpcomingExamActivity upcoming = open(new Intent(dashboard, UpcomingExamActivity.class));
        click(row(upcoming, upcoming.binding.recyclerView, 1));
        assertEquals(ExamCheckoutDetailsActivity.class.getName(), waitForStarted(upcoming).getComponent().getClassName());
        Intent direct = new Intent(upcoming, ExamActivity.class).putExtra("ExamData",
                "{\"id\":2,\"exam_name\":\"Reasoning Premium Test\",\"exam_availability\":\"Fixed\"}");
        ExamActivity exam = open(direct);
        waitFor(() -> ShadowToast.getTextOfLatestToast().equals("Subscribe to take premium exams"));
        assertTrue(exam.isFinishing());
        assertEquals(null, attempt(2));
    }

    @Test
    public void takeAnExamScoresMarksAndNegativeMarks() {
        ExamDashBoardActivity dashboard = openDashboard();
        click(dashboard.icons.firstIcon);
        UpcomingExamActivity upcoming = open(waitForStarted(dashboard));
        click(row(upcoming, upcoming.binding.recyclerView, 0));
        ExamInstructionActivity instruction = open(waitForStarted(upcoming));
        assertEquals("General Aptitude Mock 1", text(instruction.binding.rootView, R.id.txt_exam_title));
        click(instruction.binding.actionButton);
        assertEquals("Please read and accept the instructions", ShadowToast.getTextOfLatestToast());
        instruction.binding.checkBox.setChecked(true);
        click(instruction.binding.actionButton);
        ExamActivity exam = open(waitForStarted(instruction));
        waitFor(() -> exam.adapter != null);
        layout(exam);
        assertTrue(ExamActivity.tvTimer.getText().toString().matches("00:(30:00|29:5\\d)"));
        assertEquals("What is 12 x 12?", text(page(exam, 1), R.id.tv_questions_text));

        answer(exam, 1, 2, false);   // right: +4
        idleFor(30_000);             // the timer runs and the remaining time is autosaved
        waitFor(() -> !"00:30:00".equals(attempt(1).get("remaining").getAsString()));
        assertTrue(attempt(1).get("remaining").getAsString().matches("00:29:[23]\\d"));
        answer(exam, 2, 1, false);   // wrong: -1
        answer(exam, 3, 0, false);   // unanswered: 0, the last question asks to finish
        answerDialog(YES);
        Intent next = waitForStarted(exam);
        assertEquals(ExamDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Result: Fail (25%)", ShadowToast.getTextOfLatestToast());
        assertEquals("finished", attempt(1).get("state").getAsString());
        assertEquals(1, backend.db.getAsJsonArray("exam_results").size());
    }

    @Test
    public void anAttemptSavedOfflineResumes() {
        ExamDashBoardActivity dashboard = openDashboard();
        ExamActivity exam = startFreeExam(dashboard);
        answer(exam, 1, 2, true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(page(exam, 2).findViewById(R.id.iv_drop_exam));
        answerDialog(YES);
        answerDialog(YES);   // "No Internet Connection": the attempt is kept on the device
        assertEquals(ExamDashBoardActivity.class.getName(), waitForStarted(exam).getComponent().getClassName());
        assertEquals(0, attempt(1).getAsJsonObject("answers").size());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        ExamDashBoardActivity again = openDashboard();
        layout(again);
        FreeExamFragment free = (FreeExamFragment) again.pagerAdapter.fragments.get(0);
        assertEquals("Continue", text(row(again, free.binding.rvUpcomingExams, 0), R.id.btn_start_continue));
        ExamActivity resumed = startFreeExam(again);
        assertTrue(((RadioButton) page(resumed, 1).findViewById(R.id.rb_option_2)).isChecked());
        assertEquals("1", resumed.adapter.questions.get(0).isFlag);
    }
}
