/*
 * When the dialog button is pressed, writes the flags, answers and remaining time through
 * ExamPagerAdapter's static answerStore, keyed by its static studentId and examId. It then starts
 * the next screen from ExamPagerAdapter.hostActivity. Those static fields are read at click time,
 * not at construction, so they must be set before the dialog can be clicked. The answers array is
 * serialized with the contents it has at the click.
 */
package app.exam.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;

import org.json.JSONArray;

/**
 * Stores exam progress, then opens the list screen for the exam type.
 */
public final class OfflineExamSaveListener implements DialogInterface.OnClickListener {
    public final Boolean isDropped;
    public final Boolean isFinished;
    public final JSONArray answers;
    public final String remainingTime;

    /**
     * Values are stored without copying. A null answers array is accepted here but throws
     * NullPointerException when the button is pressed.
     */
    public OfflineExamSaveListener(Boolean isDropped, Boolean isFinished,
                                   JSONArray answers, String remainingTime) {
        this.isDropped = isDropped;
        this.isFinished = isFinished;
        this.answers = answers;
        this.remainingTime = remainingTime;
    }

    /**
     * Neither the dialog nor which is used, so every button this listener is attached to saves and
     * navigates.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The store is opened just for the save and closed right after it.
        ExamPagerAdapter.answerStore.open();
        // String.valueOf saves a null flag as the text "null".
        ExamPagerAdapter.answerStore.saveExam(ExamPagerAdapter.studentId, ExamPagerAdapter.examId,
                String.valueOf(isDropped), String.valueOf(isFinished),
                answers.toString(), "01:00", remainingTime);
        ExamPagerAdapter.answerStore.close();
        // examType must be non-null; anything but "ZalnoTra" opens the dashboard.
        if (ExamPagerAdapter.examType.equals("ZalnoTra")) {
            Intent intent = new Intent(ExamPagerAdapter.hostActivity, ZalnoTraListActivity.class);
            // CLEAR_TOP finishes activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both branches use the same flags and differ only in the target class.
            ExamPagerAdapter.hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(ExamPagerAdapter.hostActivity, ExamDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ExamPagerAdapter.hostActivity.startActivity(intent);
        }
    }
}
