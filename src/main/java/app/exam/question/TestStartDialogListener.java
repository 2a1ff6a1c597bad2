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
public final class TestStartDialogListener implements DialogInterface.OnClickListener {
    public final Boolean isRetakeAllowed;
    public final Boolean isReviewEnabled;
    public final JSONArray answers;
    public final String zalnoTraId;

    public TestStartDialogListener(
            Boolean retake,
            Boolean review,
            JSONArray ans,
            String id
    ) {
        isRetakeAllowed = retake;
        isReviewEnabled = review;
        answers = ans;
        zalnoTraId = id;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The store is opened just for this save and closed right after it, so no handle stays
        // open while the next screen starts.
        ExamQuestionAdapter.examDb.open();
        // Both flags are stored as text; a null Boolean is written as "null". "01:00" is written
        // as a fixed value.
        ExamQuestionAdapter.examDb.saveExam(
                ExamQuestionAdapter.userId,
                ExamQuestionAdapter.examId,
                String.valueOf(isRetakeAllowed),
                String.valueOf(isReviewEnabled),
                answers.toString(),
                "01:00",
                zalnoTraId
        );
        ExamQuestionAdapter.examDb.close();

        // The match is exact and case-sensitive. Any other value goes to the dashboard, and a null
        // examType throws here.
        if (ExamQuestionAdapter.examType.equals("ZalnoTra")) {
            Intent intent = new Intent(ExamQuestionAdapter.activity, ZalnoTraListActivity.class);
            // If the target screen is already in the task, the screens above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ExamQuestionAdapter.activity.startActivity(intent);

        } else {
            Intent intent = new Intent(ExamQuestionAdapter.activity, ExamDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ExamQuestionAdapter.activity.startActivity(intent);
        }
    }
}
