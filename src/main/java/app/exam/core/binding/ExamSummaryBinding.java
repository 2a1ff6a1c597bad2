/*
 * Bundles the summary page's views under one FrameLayout root, so code that draws the chart and
 * writes the counts reaches them through fields instead of repeated lookups. Every reference is
 * final and is assigned only in the constructor.
 */
package app.exam.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Views of the exam summary page: the pie chart, the colour indicator, the negative-marks label and
 * the value texts. The references never change after construction.
 */
public final class ExamSummaryBinding {
    public final PieChart chartSummary;
    public final View colorIndicator;
    public final TextView negativeMarks;
    public final FrameLayout rootView;
    public final TextView tvCorrectQuestions;
    public final TextView tvIncorrectQuestions;
    public final TextView tvMarks;
    public final TextView tvNegativeMarks;
    public final TextView tvTotalQuestions;
    public final TextView tvUnansweredQuestions;

    /**
     * Seven of the parameters are TextViews, so passing them in the wrong order compiles but shows
     * each value in the wrong place. negativeMarks is the label, and tvNegativeMarks is its value.
     * Call sites must follow this order exactly.
     */
    public ExamSummaryBinding(FrameLayout rootView, PieChart chartSummary, View colorIndicator, TextView negativeMarks,
                              TextView tvCorrectQuestions, TextView tvIncorrectQuestions, TextView tvMarks,
                              TextView tvNegativeMarks, TextView tvTotalQuestions, TextView tvUnansweredQuestions) {
        this.rootView = rootView;
        this.chartSummary = chartSummary;
        this.colorIndicator = colorIndicator;
        this.negativeMarks = negativeMarks;
        this.tvCorrectQuestions = tvCorrectQuestions;
        this.tvIncorrectQuestions = tvIncorrectQuestions;
        this.tvMarks = tvMarks;
        this.tvNegativeMarks = tvNegativeMarks;
        this.tvTotalQuestions = tvTotalQuestions;
        this.tvUnansweredQuestions = tvUnansweredQuestions;
    }
}
