/*
 * Makes a tap on a result row's percentage view act as a tap on that row's item view.
 */
package app.exam.list;

import android.view.View;

public class ResultRowClickListener implements View.OnClickListener {

    public final ExamResultAdapter.ResultViewHolder holder;

    public ResultRowClickListener(ExamResultAdapter adapter, ExamResultAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemView.performClick();
    }

}
