/*
 * Forwards a tap on a row's action button to the row itself, so the button triggers the same
 * selection handling as the row.
 */
package app.exam.list;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {

    public final ExamListAdapter.ExamViewHolder holder;

    public ContinueClickListener(ExamListAdapter adapter, ExamListAdapter.ExamViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemView.performClick();
    }

}
