/*
 * Makes a tap on a child view count as a tap on the whole row: performClick on the holder's item
 * view runs that view's own click listener, if it has one.
 */
package app.exam.question;

import android.view.View;

/**
 * Forwards a click to the row's item view.
 */
public class ResultRowClickListener implements View.OnClickListener {
    public final ResultsAdapter.ResultViewHolder holder;

    public ResultRowClickListener(ResultsAdapter adapter, ResultsAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.itemView.performClick();
    }
}
