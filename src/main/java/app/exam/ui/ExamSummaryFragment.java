/*
 * Shows an exam result summary as counts in text views and as a pie chart of correct, incorrect
 * and unanswered answers. onCreateView checks that every required view exists, then reads a string
 * map from the "SUMMARY" argument and sets the text views from it. It builds one slice for each
 * non-zero count and keeps the slice values, labels and colours in parallel arrays that share
 * indexes. Tapping a slice shows a toast with that slice's share of the total question count, and
 * the "Type" argument chooses the caption of the negative-marks row.
 */
package app.exam.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vallenix.tutorial.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.exam.core.binding.ExamSummaryBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ExamSummaryFragment extends Fragment {

    /**
     * onCreateView replaces this with the labels of the non-zero slices only, and the tap listener
     * looks labels up here by chart index.
     */
    public String[] sliceLabels = {"Correct", "InCorrect"};
    public int[] sliceValues;
    public String reviewType = "";
    /**
     * Because this array is static, all instances share it, and each onCreateView replaces it with
     * the colours of its own slices.
     */
    public static int[] sliceColors = {};

    public ExamSummaryBinding binding;

    public ExamSummaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_exam_summary, container, false);
        PieChart chartSummary = root.findViewById(R.id.chart_summary);
        View colorIndicator = root.findViewById(R.id.color_indicator);
        TextView negativeMarks = root.findViewById(R.id.negative_marks);
        TextView tvCorrectQuestions = root.findViewById(R.id.tv_correct_questions);
        TextView tvIncorrectQuestions = root.findViewById(R.id.tv_incorrect_questions);
        TextView tvMarks = root.findViewById(R.id.tv_marks);
        TextView tvNegativeMarks = root.findViewById(R.id.tv_negative_marks);
        TextView tvTotalQuestions = root.findViewById(R.id.tv_total_questions);
        TextView tvUnansweredQuestions = root.findViewById(R.id.tv_unanswered_questions);

        // the first required view that is missing, if any
        int missingId = 0;
        if (chartSummary == null) {
            missingId = R.id.chart_summary;
        } else if (colorIndicator == null) {
            missingId = R.id.color_indicator;
        } else if (negativeMarks == null) {
            missingId = R.id.negative_marks;
        } else if (tvCorrectQuestions == null) {
            missingId = R.id.tv_correct_questions;
        } else if (tvIncorrectQuestions == null) {
            missingId = R.id.tv_incorrect_questions;
        } else if (tvMarks == null) {
            missingId = R.id.tv_marks;
        } else if (tvNegativeMarks == null) {
            missingId = R.id.tv_negative_marks;
        } else if (tvTotalQuestions == null) {
            missingId = R.id.tv_total_questions;
        } else if (tvUnansweredQuestions == null) {
            missingId = R.id.tv_unanswered_questions;
        }
        // Generated resource IDs are non-zero, so 0 here means all nine views were found.
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to FrameLayout, so the layout must have a FrameLayout root.
        binding = new ExamSummaryBinding((FrameLayout) root, chartSummary, colorIndicator, negativeMarks,
                tvCorrectQuestions, tvIncorrectQuestions, tvMarks, tvNegativeMarks, tvTotalQuestions,
                tvUnansweredQuestions);
        Bundle bundle = getArguments();

        // This is an unchecked cast of the serialized map; if the "SUMMARY" argument is missing,
        // the next line throws NullPointerException.
        HashMap<String, String> summary = (HashMap<String, String>) bundle.getSerializable("SUMMARY");

        final String totalQuestions = summary.get("TOTAL_QUESTIONS");
        final String correctQuestions = summary.get("CORRECT_QUESTIONS");
        final String incorrectQuestions = summary.get("INCORRECT_QUESTIONS");
        final String marks = summary.get("MARKS_QUESTIONS");
        final String negativeValue = summary.get("NEGATIVE_QUESTIONS");
        final String unansweredQuestions = summary.get("UNANSWERED_QUESTIONS");

        // Integer.parseInt throws NumberFormatException on a missing key or non-numeric text,
        // which ends view creation. The same holds for the correct and incorrect counts below.
        int unansweredCount = Integer.parseInt(unansweredQuestions);
        // A missing "Type" argument gives null, and the check below then throws
        // NullPointerException.
        reviewType = bundle.getString("Type");
        // The comparison is case-sensitive. Any value other than "Exam" or "ZalnoTra" leaves the
        // layout's own label text.
        if (reviewType.equals("Exam")) {
            binding.negativeMarks.setText("Negative Mark");
        } else if (reviewType.equals("ZalnoTra")) {
            binding.negativeMarks.setText("Time Taken");
        }
        // These are three parallel lists: each slice is added to all three or to none, so index i
        // names the same slice in every list.
        ArrayList<Integer> sliceValue = new ArrayList<>();
        ArrayList<String> label = new ArrayList<>();
        ArrayList<Integer> sliceColor = new ArrayList<>();

        // Zero counts get no slice. With 0 correct, 4 incorrect and 6 unanswered, index 0 is
        // InCorrect and index 1 is UnAnswered.
        if (Integer.parseInt(correctQuestions) != 0) {
            int correctCount = Integer.parseInt(correctQuestions);
            sliceValue.add(correctCount);
            label.add("Correct");
            sliceColor.add(Color.parseColor("#547C65"));
        }
        if (Integer.parseInt(incorrectQuestions) != 0) {
            int incorrectCount = Integer.parseInt(incorrectQuestions);
            sliceValue.add(incorrectCount);
            label.add("InCorrect");
            sliceColor.add(Color.parseColor("#08496C"));
        }
        if (unansweredCount != 0) {
            sliceValue.add(unansweredCount);
            label.add("UnAnswered");
            sliceColor.add(Color.parseColor("#ad146b"));
        }

        // The arrays are sized from the lists, so each holds between zero and three slices.
        sliceValues = new int[sliceValue.size()];
        sliceLabels = new String[label.size()];
        sliceColors = new int[sliceColor.size()];

        // A single loop copies all three lists, which relies on them having the same length.
        for (int i = 0; i < label.size(); i++) {
            sliceValues[i] = sliceValue.get(i);
            sliceLabels[i] = label.get(i);
            sliceColors[i] = sliceColor.get(i);
        }

        // The text views show the map's strings as they are, so a zero count still appears here
        // even though it has no slice.
        binding.tvTotalQuestions.setText(totalQuestions);
        binding.tvCorrectQuestions.setText(correctQuestions);
        binding.tvMarks.setText(marks);
        binding.tvIncorrectQuestions.setText(incorrectQuestions);
        binding.tvNegativeMarks.setText(negativeValue);
        binding.tvUnansweredQuestions.setText(unansweredQuestions);


        binding.chartSummary.setDescription("");

        //Functionality
        binding.chartSummary.setRotationEnabled(true);
        binding.chartSummary.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                if (e == null)
                    return;
                // The arithmetic is float, so a total of 0 yields Infinity or NaN in the text
                // instead of throwing. With e.getVal() = 6 and a total of 20, the message starts
                // "30.0%".
                int total = Integer.parseInt(totalQuestions);
                String message = e.getVal() * 100f / total + "% answers are " + sliceLabels[e.getXIndex()];
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }

        });

        // On a tap, the toast gives the slice value as a share of the total question count and
        // names the slice by its chart index.
        binding.chartSummary.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                if (e == null)
                    return;
                int total = Integer.parseInt(totalQuestions);
                String message = e.getVal() * 100f / total + "% answers are " + sliceLabels[e.getXIndex()];
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {

            }

        });

        //Chart Entries
        ArrayList<Entry> entries = new ArrayList<Entry>();

        // Each entry's x index is its position in sliceValues, and a tap uses that index to find
        // its label in sliceLabels.
        for (int i = 0; i < sliceValues.length; i++)
            entries.add(new Entry(sliceValues[i], i));

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < sliceLabels.length; i++)
            xVals.add(sliceLabels[i]);

        //Set Color of PIE Chart
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : sliceColors)
            colors.add(c);
        // Colours are applied by position, so sliceColors[i] paints entry i.
        dataSet.setColors(colors);

        //pie chart
        PieData data = new PieData(xVals, dataSet);

        // The value drawn on each slice is the raw count, not a percentage.
        PercentValueFormatter formatter = new PercentValueFormatter();
        data.setValueFormatter(formatter);

        // value text size for every data set
        data.setValueTextSize(11f);

        data.setValueTextColor(Color.WHITE);

        binding.chartSummary.setData(data);
        // Clears any slice highlighted from an earlier data set before the chart redraws.
        binding.chartSummary.highlightValues(null);
        binding.chartSummary.invalidate();

        // animate the chart in along both axes
        binding.chartSummary.animateXY(1400, 1400);

        Legend legend = binding.chartSummary.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setTextColor(Color.BLACK);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);

        return binding.rootView;
    }

    /**
     * Formats slice values as whole numbers with grouping separators and no percent sign. In an
     * English locale, 12.0 shows as "12" and 1234.0 as "1,234".
     */
    public class PercentValueFormatter implements ValueFormatter {

        public DecimalFormat formatter;

        public PercentValueFormatter() {
            formatter = new DecimalFormat("###,###,##0");
        }


        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                        ViewPortHandler handler)
        {
            // DecimalFormat rounds fractions half-even, but the values here come from int counts,
            // so no fractions arise.
            return formatter.format(value) + "";
        }
    }
}
