/*
 * Binds test result items into a RecyclerView list, one row per result. onCreateViewHolder
 * inflates the row through ExamHistoryItemBinding and wraps it in ResultViewHolder.
 * onBindViewHolder fills the texts, attaches a details listener to the card and a forwarding
 * listener to the percentage view, and colors the row green for a pass or orange for a fail.
 */
package app.exam.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.ZalnoTraHistoryResponse;
import app.ui.binding.ExamHistoryItemBinding;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter {
    public List<ZalnoTraHistoryResponse.ResultItem> results;
    public ResultActionListener listener;
    public Activity activity;

    public ResultsAdapter(
            Activity activity,
            List<ZalnoTraHistoryResponse.ResultItem> results,
            ResultActionListener listener
    ) {
        this.results = results;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return results != null ? results.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        ZalnoTraHistoryResponse.ResultItem result = results.get(position);

        String name = result.zalnoTraName;
        String date = result.attemptDate;
        String percent = result.resultPercentage;
        String passValue = result.result;

        // New listeners are made on every bind and replace those left from the row this recycled
        // holder showed before, so taps act on the current result.
        viewHolder.binding.cardView.setOnClickListener(new ResultDetailsClickListener(viewHolder, listener, result, position));
        viewHolder.binding.percentageValueView.setOnClickListener(new ResultRowClickListener(this, viewHolder));

        viewHolder.binding.attemptLabelView.setText(name);
        viewHolder.binding.attemptDateView.setText(date);
        viewHolder.binding.examNameView.setText(percent);

        // The result field must hold a numeric string, since parseDouble throws on anything else.
        // Any value above zero is a pass: "1" gives Pass in green, while "0" or "-1" gives Fail in
        // orange.
        double pass = Double.parseDouble(passValue);
        if (pass > 0) {
            viewHolder.binding.percentageLabelView.setText("Pass");
            viewHolder.binding.percentageLabelView.setTextColor(
                    activity.getResources().getColor(R.color.colorGreen)
            );
            viewHolder.binding.colorIndicator.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.colorGreen)
            );
        } else {
            viewHolder.binding.percentageLabelView.setTextColor(
                    activity.getResources().getColor(R.color.colorOrange)
            );
            viewHolder.binding.percentageLabelView.setText("Fail");
            viewHolder.binding.colorIndicator.setBackgroundColor(
                    ContextCompat.getColor(activity, R.color.colorOrange)
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamHistoryItemBinding binding = ExamHistoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ResultViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the slot in the list and changes when items
        // move.
        return position;
    }

    public interface ResultActionListener {
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public ExamHistoryItemBinding binding;

        public ResultViewHolder(ExamHistoryItemBinding binding) {
            // The holder's item view is the top of the view tree that holds rootLayout, which is
            // the inflated row because inflate was not told to attach it to the parent.
            super(binding.rootLayout.getRootView());
            this.binding = binding;
        }
    }
}
