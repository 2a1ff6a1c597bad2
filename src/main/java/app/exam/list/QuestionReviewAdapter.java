/*
 * Binds per-question result rows, each a map of strings, into RecyclerView rows. Each row shows
 * the question id, section, marks, an attempt or result message with a matching colour strip, and
 * a flag icon. A row tap calls the public listener field with the row's adapter position, so the
 * host must set that field before rows can be tapped.
 */
package app.exam.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.text.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionReviewAdapter extends RecyclerView.Adapter {
    public ArrayList<HashMap<String, String>> items;
    public Activity activity;

    public QuestionReviewAdapter(Activity activity,
                                 ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        HashMap<String, String> item = items.get(position);
        String questionId = item.get("QUESTION_ID");
        // parseBoolean returns true only for "true", ignoring case, so a missing or other value
        // counts as incorrect here and as attempted below.
        boolean correctStatus = Boolean.parseBoolean(item.get("CORRECT_STATUS"));
        String marks = item.get("MARKS");
        String section = item.get("SECTION");
        // Only the exact string "1" counts as flagged. A missing key counts as not flagged.
        boolean flagStatus = "1".equals(item.get("FLAG_STATUS"));
        boolean notAttempted = Boolean.parseBoolean(item.get("ATTEMPT_STATUS"));
        viewHolder.questionIdText.setText(questionId);
        viewHolder.sectionText.setText(section);
        viewHolder.marksText.setText(marks);
        // A true attempt status marks a question that was left unanswered.
        if (notAttempted) {
            viewHolder.statusText.setText("You did not attempt this Question.");
            // An unattempted row shows orange, whatever its correct status is.
            viewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorOrange));
        } else {
            if (correctStatus) {
                viewHolder.statusText.setText("Your answer is Correct");
                viewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen));
            } else {
                viewHolder.statusText.setText("Your answer is InCorrect");
                viewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPink));
            }
        }

        // Both branches set the visibility because recycled holders keep the state of the row they
        // showed before.
        if (flagStatus) {
            viewHolder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flagIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View rowItem = StringHelper.inflateLayout(viewGroup,
                R.layout.custom_que_wise_review_item_row, viewGroup, false);
        return new QuestionViewHolder(rowItem);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionIdText;
        public View colorIndicator;
        public TextView sectionText;
        public TextView marksText;
        public TextView statusText;
        public ImageView flagIcon;

        public QuestionViewHolder(View itemView) {

            super(itemView);
            questionIdText = itemView.findViewById(R.id.tv_que_id);
            sectionText = itemView
                    .findViewById(R.id.tv_section_name);
            marksText = itemView
                    .findViewById(R.id.tv_obtained_marks);
            colorIndicator = itemView
                    .findViewById(R.id.color_indicator);
            statusText = itemView.findViewById(R.id.tv_que_status);
            flagIcon = itemView.findViewById(R.id.iv_flag);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is
                    // being updated.
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * Public and unset by this class; the host assigns it directly.
     */
    public OnItemClickListener listener;

}
