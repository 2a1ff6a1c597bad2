/*
 * Lists past exam attempts as cards in a RecyclerView. Rows are built from an inflated
 * ExamHistoryItemBinding. Binding fills the texts from the attempt at that position, marks it Pass
 * in green or Fail in orange from its result value, and wires clicks. The card opens the attempt's
 * details, and the percentage view forwards its tap to the row's item view.
 */
package app.exam.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.ExamAttemptListResponse;
import app.ui.binding.ExamHistoryItemBinding;

import java.util.List;

public class ExamResultAdapter extends RecyclerView.Adapter {

    public List<ExamAttemptListResponse.ExamAttemptItem> results;
    public Activity activity;
    public ResultClickListener listener;

    public ExamResultAdapter(Activity activity, List<ExamAttemptListResponse.ExamAttemptItem> results, ResultClickListener listener) {
        this.results = results;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return results != null ? results.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamResultAdapter.ResultViewHolder vh = (ExamResultAdapter.ResultViewHolder) holder;
        ExamAttemptListResponse.ExamAttemptItem attempt = results.get(position);

        String examName = attempt.examName;
        String attemptDate = attempt.attemptDate;
        String resultPercentage = attempt.resultPercentage;
        String result = attempt.result;

        vh.binding.cardView.setOnClickListener(new ResultDetailsClickListener(vh, listener, attempt, position));
        vh.binding.percentageValueView.setOnClickListener(new ResultRowClickListener(this, vh));
        vh.binding.attemptLabelView.setText(examName);
        vh.binding.attemptDateView.setText(attemptDate);
        vh.binding.examNameView.setText(resultPercentage);

        // The result string must parse as a number: any value above zero means Pass, e.g. "1" or
        // "0.5", while "0" or a negative value means Fail; a non-numeric string throws
        // NumberFormatException.
        if (Double.parseDouble(result) > 0) {
            vh.binding.percentageLabelView.setText("Pass");
            vh.binding.percentageLabelView.setTextColor(activity.getResources().getColor(R.color.colorGreen));
            vh.binding.colorIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGreen));
        } else {
            vh.binding.percentageLabelView.setTextColor(activity.getResources().getColor(R.color.colorOrange));
            vh.binding.percentageLabelView.setText("Fail");
            vh.binding.colorIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorOrange));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExamHistoryItemBinding binding = ExamHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExamResultAdapter.ResultViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row index, so the row at position 3 has id 3; an id follows the slot, not
        // the attempt shown in it.
        return position;
    }


    /**
     * Declares no methods; ResultDetailsClickListener casts the instance it receives to
     * ExamDetailsHolder, so whatever is passed here must also implement that.
     */
    public interface ResultClickListener {
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public ExamHistoryItemBinding binding;

        public ResultViewHolder(@NonNull ExamHistoryItemBinding binding) {
            super(binding.rootLayout.getRootView());
            this.binding = binding;
        }
    }
}
