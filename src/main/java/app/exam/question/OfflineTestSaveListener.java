/*
 * Runs the same save-then-navigate flow through ExamQuestionAdapter's static fields: examDb,
 * userId, examId, examType and activity. These are read when the button is pressed, so they must
 * hold the current exam by then. The constructor's values are final, but answers stays a live
 * JSONArray, so items added before the click are part of the saved text. Which button was pressed
 * is never checked, so the listener should be attached only to a button that is meant to save.
 */
package app.exam.question;

import android.content.DialogInterface;
import android.content.Intent;

import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;

import org.json.JSONArray;

/**
 * Dialog click handler that stores the exam record for the current user, then opens the list
 * screen that matches the exam type.
 */
public final class OfflineTestSaveListener implements DialogInterface.OnClickListener {
    public final Boolean isDropped;
    public final Boolean isFinished;
    public final JSONArray answers;
    public final String remainingTime;

    /**
     * Arguments are kept without copying or checks. A null answerArray passes here and throws only
     * when answers.toString() runs at the click.
     */
    public OfflineTestSaveListener(
            Boolean dropped,
            Boolean finished,
            JSONArray answerArray,
            String time
    ) {
        isDropped = dropped;
        isFinished = finished;
        answers = answerArray;
        remainingTime = time;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The store is opened just for this save and closed right after it, so no handle stays
        // open while the next screen starts.
        ExamQuestionAdapter.examDb.open();
        // Both flags are stored as text; a null Boolean is written as "null". "01:00" is written
        // as a fixed value.
        ExamQuestionAdapter.examDb.saveExam(
                ExamQuestionAdapter.userId,
                ExamQuestionAdapter.examId,
                String.valueOf(isDropped),
                String.valueOf(isFinished),
                answers.toString(),
                "01:00",
                remainingTime
        );
        ExamQuestionAdapter.examDb.close();

        // The match is exact and case-sensitive. Any other value goes to the dashboard, and a null
        // examType throws here.
        if (ExamQuestionAdapter.examType.equals("ZalnoTra")) {
            // ExamQuestionAdapter.activity must be non-null here, because both branches use it as
            // the start context.
            Intent intent = new Intent(ExamQuestionAdapter.activity, ZalnoTraListActivity.class);
            // If the target screen is already in the task, the screens above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ExamQuestionAdapter.activity.startActivity(intent);

        } else {
            // Every examType other than the exact "ZalnoTra", including "zalnotra", lands here.
            Intent intent = new Intent(ExamQuestionAdapter.activity, ExamDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ExamQuestionAdapter.activity.startActivity(intent);
        }
    }
}
