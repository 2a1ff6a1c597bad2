/*
 * Shows a list of exams as cards in a RecyclerView. onCreateViewHolder looks up each required view
 * in the row layout and packs them into a CardActionBinding held by an ExamViewHolder, failing at
 * once if any is absent. onBindViewHolder then fills a holder from the exam at that position,
 * colours it by whether the exam was dropped, and attaches click listeners. The row reports the
 * exam to ExamSelectListener, while the action button forwards its tap to the row, so both paths
 * end in the same callback.
 */
package app.exam.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutorial.R;

import app.api.model.ExamListResponse;
import app.text.StringHelper;
import app.ui.binding.CardActionBinding;

import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and onBindViewHolder with no null check, so a null list makes
     * getItemCount throw.
     */
    public List<ExamListResponse.ExamItem> exams;
    public ExamSelectListener listener;
    public Context context;

    public ExamListAdapter(Context context, List<ExamListResponse.ExamItem> exams, ExamSelectListener listener) {
        this.exams = exams;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamViewHolder vh = (ExamViewHolder) holder;
        ExamListResponse.ExamItem item = exams.get(position);

        // A fresh listener is set on every bind, so a recycled holder reports the exam now shown
        // in it rather than the one it held before.
        vh.itemView.setOnClickListener(new ExamItemClickListener(vh, listener, item, position));
        vh.binding.actionButton.setOnClickListener(new ContinueClickListener(this, vh));

        vh.binding.examNameText.setText(item.examName);
        vh.binding.durationText.setText(item.duration);
        // Appending to an empty string turns the count into text, so setText takes it as
        // characters rather than as a resource id.
        vh.binding.questionCountText.setText(item.noOfQuestions + "");

        // Dropped exams get orange with "Continue", others green with "Start"; both branches set
        // all three properties, so a recycled holder never keeps the previous row's look.
        if (item.isDropped) {
            // set pending UI
            vh.binding.colorIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOrange));
            vh.binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOrange));
            vh.binding.actionButton.setText("Continue");
        } else {
            // set fresh UI
            vh.binding.colorIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
            vh.binding.actionButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
            vh.binding.actionButton.setText("Start");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_free_exam_list, parent, false);
        // each lookup records its id so a missing view can be reported by name
        int missingId = R.id.btn_start_continue;
        Button actionButton = view.findViewById(R.id.btn_start_continue);
        if (actionButton != null) {
            missingId = R.id.card_view;
            CardView cardView = view.findViewById(R.id.card_view);
            if (cardView != null) {
                missingId = R.id.color_indicator;
                View colorIndicator = view.findViewById(R.id.color_indicator);
                if (colorIndicator != null) {
                    missingId = R.id.tv_exam_duration_label;
                    TextView durationLabel = view.findViewById(R.id.tv_exam_duration_label);
                    if (durationLabel != null) {
                        missingId = R.id.tv_total_questions_label;
                        TextView questionsLabel = view.findViewById(R.id.tv_total_questions_label);
                        if (questionsLabel != null) {
                            missingId = R.id.txt_exam_duration_value;
                            TextView durationValue = view.findViewById(R.id.txt_exam_duration_value);
                            if (durationValue != null) {
                                missingId = R.id.txt_exam_name;
                                TextView examNameText = view.findViewById(R.id.txt_exam_name);
                                if (examNameText != null) {
                                    missingId = R.id.txt_total_questions_value;
                                    TextView questionsValue = view.findViewById(R.id.txt_total_questions_value);
                                    if (questionsValue != null) {
                                        // Reached only once all eight views were found; the cast
                                        // requires the layout's root view to be a RelativeLayout.
                                        CardActionBinding binding = new CardActionBinding((RelativeLayout) view,
                                                actionButton, cardView, colorIndicator, durationLabel,
                                                questionsLabel, durationValue, examNameText, questionsValue);
                                        return new ExamViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // absent layout element exactly.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static class ExamViewHolder extends RecyclerView.ViewHolder {

        public CardActionBinding binding;

        public ExamViewHolder(@NonNull CardActionBinding binding) {
            super(binding.rootView.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the host to react when an exam row or its action button is tapped.
     */
    public interface ExamSelectListener {
        void onExamSelected(ExamListResponse.ExamItem exam, int position);
    }
}
