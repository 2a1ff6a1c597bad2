/*
 * Inflates one exam history row and binds its card, colour indicator, date, name, percentage,
 * result and more-details views into final fields. inflate() looks up each required view in a
 * fixed order. It returns a binding only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first id it could not find. The layout's root view is cast to
 * RelativeLayout, so that layout must use one as its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallenix.tutorial.R;

/**
 * Keeps only the views the row uses. The result label view is checked for presence but not
 * stored.
 */
public final class ExamHistoryItemBinding {
    public final CardView cardView;
    public final TextView examNameView;
    public final TextView resultValueView;
    public final TextView attemptDateView;
    public final TextView percentageValueView;
    public final TextView moreDetailsView;
    public final TextView attemptLabelView;
    public final TextView percentageLabelView;
    public final View colorIndicator;
    public final RelativeLayout rootLayout;

    /**
     * resultLabelView is accepted but dropped.
     */
    public ExamHistoryItemBinding(RelativeLayout rootLayout, CardView cardView, View colorIndicator, TextView attemptDateView,
                                  TextView attemptLabelView, TextView examNameView, TextView percentageLabelView,
                                  TextView percentageValueView, TextView resultLabelView, TextView resultValueView,
                                  TextView moreDetailsView) {
        // Stores the views exactly as given, with no null checks, so only the inflate() path
        // guarantees they are non-null.
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.colorIndicator = colorIndicator;
        this.attemptDateView = attemptDateView;
        this.examNameView = examNameView;
        this.percentageValueView = percentageValueView;
        this.resultValueView = resultValueView;
        this.moreDetailsView = moreDetailsView;
        this.attemptLabelView = attemptLabelView;
        this.percentageLabelView = percentageLabelView;
    }

    public static ExamHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToRoot) {
        // Inflating with attach set to false keeps view pointing at the row itself rather than at
        // the parent, which the lookups and the cast below need. The row is then added by hand
        // when attachToRoot is true, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.exam_history_item, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // missingViewId always holds the id about to be looked up, so a null lookup falls through
        // with that id still set. For example, if tv_exam_name is absent, the message names
        // tv_exam_name even though card_view and the date views were found.
        int missingViewId = R.id.card_view;

        CardView cardView = view.findViewById(R.id.card_view);
        if (cardView != null) {
            missingViewId = R.id.color_indicator;
            View colorIndicator = view.findViewById(R.id.color_indicator);
            if (colorIndicator != null) {
                missingViewId = R.id.tv_exam_attempt_date;
                TextView attemptDateView = view.findViewById(R.id.tv_exam_attempt_date);
                if (attemptDateView != null) {
                    missingViewId = R.id.tv_exam_attempt_label;
                    // The label views are required even though the binding keeps only two of them.
                    TextView attemptLabelView = view.findViewById(R.id.tv_exam_attempt_label);
                    if (attemptLabelView != null) {
                        missingViewId = R.id.tv_exam_name;
                        TextView examNameView = view.findViewById(R.id.tv_exam_name);
                        if (examNameView != null) {
                            missingViewId = R.id.tv_percentage_label;
                            TextView percentageLabelView = view.findViewById(R.id.tv_percentage_label);
                            if (percentageLabelView != null) {
                                missingViewId = R.id.tv_percentage_value;
                                TextView percentageValueView = view.findViewById(R.id.tv_percentage_value);
                                if (percentageValueView != null) {
                                    missingViewId = R.id.tv_result_label;
                                    TextView resultLabelView = view.findViewById(R.id.tv_result_label);
                                    if (resultLabelView != null) {
                                        missingViewId = R.id.tv_result_value;
                                        TextView resultValueView = view.findViewById(R.id.tv_result_value);
                                        if (resultValueView != null) {
                                            missingViewId = R.id.txt_more_details;
                                            TextView moreDetailsView = view.findViewById(R.id.txt_more_details);
                                            if (moreDetailsView != null) {

                                                // The cast throws ClassCastException if the row
                                                // layout's root is not a RelativeLayout. The nested
                                                // null checks above cover only missing children.
                                                return new ExamHistoryItemBinding((RelativeLayout) view, cardView,
                                                        colorIndicator, attemptDateView, attemptLabelView, examNameView, percentageLabelView,
                                                        percentageValueView, resultLabelView, resultValueView, moreDetailsView);
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
        // getResourceName expands the recorded int id to its package:type/name form for the
        // message.
        String missingId = view.getResources().getResourceName(missingViewId);
        // Reached only when one of the nested null checks failed, so the caller gets no binding
        // for this row.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
