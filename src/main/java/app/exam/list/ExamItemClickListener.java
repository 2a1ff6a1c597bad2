/*
 * Reports a tapped exam row to the selection callback, passing the exam and position that were
 * captured when the row was bound.
 */
package app.exam.list;

import android.view.View;

import app.api.model.ExamListResponse;

public class ExamItemClickListener implements View.OnClickListener {

    public final ExamListAdapter.ExamSelectListener callback;
    public final ExamListResponse.ExamItem exam;
    public final int position;

    public ExamItemClickListener(ExamListAdapter.ExamViewHolder holder, ExamListAdapter.ExamSelectListener callback,
                                 ExamListResponse.ExamItem exam, int position) {
        this.callback = callback;
        this.exam = exam;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position passed on is the bind-time value, not re-read from the holder at tap time.
        callback.onExamSelected(exam, position);
    }

}
