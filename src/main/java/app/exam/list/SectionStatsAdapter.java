/*
 * Fills a ListView with one row per exam section from maps of strings. Each row shows the section
 * name, the correct percentage and the correct, incorrect, unanswered and total question counts.
 * Rows are reused by keeping a holder of their text views in the view's tag.
 */
package app.exam.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallenix.tutorial.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionStatsAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public SectionStatsAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionStatsHolder holder = null;
        View view = convertView;
        // A new row is inflated and its views are looked up only once. Reused rows get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new SectionStatsHolder();
            // With a null parent, the inflater does not apply the layout params of the row's root
            // element.
            view = inflater.inflate(R.layout.list_section, null);
            holder.sectionLabel = view.findViewById(R.id.section_label);
            holder.correctPercentage = view.findViewById(R.id.correct_perc);
            holder.correctAnswers = view.findViewById(R.id.correct_ans);
            holder.incorrectAnswers = view.findViewById(R.id.incorrect_ans);
            holder.unansweredQuestions = view.findViewById(R.id.unanswered_que);
            holder.totalQuestions = view.findViewById(R.id.total_que);
            view.setTag(holder);
        } else {
            holder = (SectionStatsHolder) convertView.getTag();
        }
        HashMap<String, String> item = items.get(position);
        holder.sectionLabel.setText(item.get("CAT_NAME"));
        // The value is shown with a percent sign added, so "75" becomes "75%". A missing key gives
        // "null%" through string concatenation.
        holder.correctPercentage.setText(item.get("TOTAL_CORRECT_PERCENTAGE") + "%");
        holder.correctAnswers.setText(item.get("TOTAL_CORRECT_QUESTIONS"));
        holder.incorrectAnswers.setText(item.get("TOTAL_INCORRECT_QUESTIONS"));
        holder.unansweredQuestions.setText(item.get("TOTAL_UNANSWERED_QUESTIONS"));
        // All counts are shown exactly as supplied. Nothing is computed or checked here.
        holder.totalQuestions.setText(item.get("TOTAL_QUESTIONS"));

        return view;
    }

    public class SectionStatsHolder {
        public TextView sectionLabel;
        public TextView correctPercentage;
        public TextView correctAnswers;
        public TextView incorrectAnswers;
        public TextView unansweredQuestions;
        public TextView totalQuestions;
    }
}
