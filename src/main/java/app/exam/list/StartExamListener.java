package app.exam.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.vallenix.tutorial.activity.exam.ExamDashBoardActivity;
import com.vallenix.tutorial.activity.zalnotra.ZalnoTraListActivity;

import org.json.JSONArray;

/**
 * Stores exam progress, then opens the list screen for the exam type.
 */
public final class StartExamListener implements DialogInterface.OnClickListener {
    public final Boolean flagOne;
    public final Boolean flagTwo;
    public final JSONArray answers;
    public final String examName;

    public StartExamListener(Boolean flagOne, Boolean flagTwo,
                             JSONArray answers, String examName) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.answers = answers;
        this.examName = examName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The store is opened just for the save and closed right after it.
        ExamPagerAdapter.answerStore.open();
        // String.valueOf saves a null flag as the text "null".
        ExamPagerAdapter.answerStore.saveExam(ExamPagerAdapter.studentId, ExamPagerAdapter.examId,
                String.valueOf(flagOne), String.valueOf(flagTwo),
                answers.toString(), "01:00", examName);
        ExamPagerAdapter.answerStore.close();
        // examType must be non-null; anything but "ZalnoTra" opens the dashboard.
        if (ExamPagerAdapter.examType.equals("ZalnoTra")) {
            Intent intent = new Intent(ExamPagerAdapter.hostActivity, ZalnoTraListActivity.class);
            // CLEAR_TOP finishes activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ExamPagerAdapter.hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(ExamPagerAdapter.hostActivity, ExamDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ExamPagerAdapter.hostActivity.startActivity(intent);
        }
    }
}
