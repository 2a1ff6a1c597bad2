/*
 * Shows an exam's per-section results as a stacked bar chart above a list, both built in
 * onCreateView from two serialized maps passed in the fragment arguments. Each section map becomes
 * one bar whose three stacked segments are its correct, incorrect and unanswered counts, while
 * SectionStatsAdapter renders the same maps as list rows. createSummaryRow builds the list's
 * column-title header and its bold overall-total footer, so overallReview must be loaded before it
 * is called. A delayed task then measures every list row and fixes the list height so all rows
 * fit.
 */
package app.exam.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.tutorial.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.exam.list.SectionStatsAdapter;
import app.ui.binding.ChartListBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SectionWiseReviewFragment extends Fragment {

    /**
     * Holds the inflated root, chart and list; set in onCreateView and read again later by the
     * delayed height task.
     */
    public ChartListBinding binding;

    /**
     * One map per section, read by the chart loop and passed unchanged to SectionStatsAdapter; the
     * keys read here are CAT_NAME and the three TOTAL_*_QUESTIONS counts.
     */
    public ArrayList<HashMap<String, String>> sectionWiseReviews;
    /**
     * Overall totals shown in the footer row, looked up by the OVERALL_* keys.
     */
    public HashMap<String,String> overallReview;

    public SectionWiseReviewFragment() {

    }

    /**
     * With header true the row gets column titles at text size 12; otherwise it gets the overall
     * totals in bold, which reads overallReview and so needs it set first.
     */
    public View createSummaryRow(LayoutInflater inflater, boolean header){

        View itemView = inflater.inflate(R.layout.list_section, null);

        TextView sectionLabel = itemView.findViewById(R.id.section_label);
        TextView correctPercentText = itemView.findViewById(R.id.correct_perc);
        TextView correctText = itemView.findViewById(R.id.correct_ans);
        TextView incorrectText = itemView.findViewById(R.id.incorrect_ans);
        TextView unansweredText = itemView.findViewById(R.id.unanswered_que);
        TextView totalText = itemView.findViewById(R.id.total_que);


        if(header) {
            sectionLabel.setText("Section");
            correctPercentText.setText("%Correct");
            correctPercentText.setTextSize(12);

            correctText.setText("Correct");
            correctText.setTextSize(12);

            incorrectText.setText("Incorrect");
            incorrectText.setTextSize(12);

            unansweredText.setText("Unanswered");
            unansweredText.setTextSize(12);

            totalText.setText("Total");
            totalText.setTextSize(12);
        }else{
            sectionLabel.setText("Total");
            // String.valueOf of a missing key gives the text "null" rather than throwing, so an
            // absent total shows as "null" in the footer.
            correctPercentText.setText(String.valueOf(overallReview.get("OVERALL_PERCENTAGE")));
            correctText.setText(String.valueOf(overallReview.get("OVERALL_CORRECT_QUE")));
            incorrectText.setText(String.valueOf(overallReview.get("OVERALL_INCORRECT_QUE")));
            unansweredText.setText(String.valueOf(overallReview.get("OVERALL_UNANSWERED_QUE")));
            totalText.setText(String.valueOf(overallReview.get("OVERALL_TOTAL_QUE")));

            sectionLabel.setTypeface(null, Typeface.BOLD);
            correctPercentText.setTypeface(null, Typeface.BOLD);
            correctText.setTypeface(null, Typeface.BOLD);
            incorrectText.setTypeface(null, Typeface.BOLD);
            unansweredText.setTypeface(null, Typeface.BOLD);
            totalText.setTypeface(null, Typeface.BOLD);
        }
        return itemView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attach false, because the fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_section_wise_exam_details, container, false);
        BarChart barChart = root.findViewById(R.id.barChart);
        // Each required child is checked here, so a layout without it fails at once with the
        // resource name in the message rather than later in the chart code.
        if (barChart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.barChart)));
        }
        ListView listView = root.findViewById(R.id.section_list);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.section_list)));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        this.binding = new ChartListBinding((FrameLayout) root, barChart, listView);

        // getArguments() must be non-null and hold both keys; a missing bundle or key fails with
        // NullPointerException below.
        Bundle args = this.getArguments();

        this.sectionWiseReviews = (ArrayList<HashMap<String, String>>)args.getSerializable("SECTION_WISE_REVIEW");
        this.overallReview = (HashMap<String, String>)args.getSerializable("OVERALL_REVIEW");

        //Graph
        binding.barChart.setDrawValueAboveBar(false);

        // create a dataset
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> dataEntries = new ArrayList<>();

        // Example: a section with counts "5", "3" and "2" becomes the bar at x index i, stacked 5,
        // 3, 2 for a height of 10. A count that is not a number throws NumberFormatException, and
        // a missing key makes parseFloat throw NullPointerException.
        for (int i = 0; i < sectionWiseReviews.size(); i++) {

            HashMap<String, String> section = sectionWiseReviews.get(i);

            float correct = Float.parseFloat(section.get("TOTAL_CORRECT_QUESTIONS"));
            float incorrect = Float.parseFloat(section.get("TOTAL_INCORRECT_QUESTIONS"));
            float unanswered = Float.parseFloat(section.get("TOTAL_UNANSWERED_QUESTIONS"));

            xVals.add(section.get("CAT_NAME"));
            // The x index i matches the position of the label just added to xVals, so bar i
            // carries section i's CAT_NAME.
            dataEntries.add(new BarEntry(new float[]{correct,incorrect,unanswered}, i));
        }

        /*Section Summary*/

        BarDataSet barDataSet = new BarDataSet(dataEntries, "");
        barDataSet.setDrawValues(false);
        // Colors and stack labels follow the order of each BarEntry's float array (index 0
        // correct, 1 incorrect, 2 unanswered); reordering one without the others mislabels the
        // segments.
        barDataSet.setColors(new int[]{ Color.parseColor("#E91E63"), Color.parseColor("#2196F3"), Color.parseColor("#8BC34A") });
        barDataSet.setStackLabels(new String[] { "Correct", "InCorrect", "UnAnswered" });
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet); // add the datasets
        // This BarData constructor takes the x labels alongside the datasets, so xVals needs one
        // label per entry index.
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextColor(Color.BLACK);
        data.setValueFormatter(new ChartValueFormatter());
        binding.barChart.setData(data);
        binding.barChart.setDescription("");
        binding.barChart.setDrawMarkerViews(true);
        binding.barChart.setPinchZoom(false);

        YAxis leftAxis = binding.barChart.getAxisLeft();
        binding.barChart.getAxisRight().setEnabled(false);
        leftAxis.setTextColor(Color.BLACK);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);

        binding.barChart.getAxisLeft().setTextColor(Color.BLACK);
        binding.barChart.getXAxis().setTextColor(Color.BLACK);
        binding.barChart.getLegend().setTextColor(Color.BLACK);

        Legend legend = binding.barChart.getLegend();
        // The legend shows one entry per stack label above the chart and wraps onto more lines
        // when the width runs out.
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        legend.setFormSize(12f);
        legend.setFormToTextSpace(6f);
        legend.setXEntrySpace(8f);
        legend.setYOffset(0f);
        legend.setYEntrySpace(0f);
        legend.setWordWrapEnabled(true);
        legend.setTextColor(Color.BLACK);

        binding.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
                e.getVal();
            }
            @Override
            public void onNothingSelected() {}
        });

        binding.barChart.getXAxis().setTextColor(Color.BLACK);
        binding.barChart.getAxisLeft().setTextColor(Color.BLACK);

        // Header and footer are added before setAdapter, so the ListView wraps the adapter and
        // counts them as extra rows.
        final SectionStatsAdapter sectionStatsAdapter = new SectionStatsAdapter(getActivity(), sectionWiseReviews);
        binding.listView.addHeaderView(createSummaryRow(inflater,true));
        binding.listView.addFooterView(createSummaryRow(inflater,false));
        binding.listView.setAdapter(sectionStatsAdapter);

        /*set listview size to wrap its content*/
        Handler handler = new Handler();
        // Runs on the main looper after 1000 ms, by which time the list has normally been laid
        // out, so getWidth() gives its real width for the AT_MOST measure instead of 0.
        handler.postDelayed(new Runnable() {
            public void run() {
                // With a header and footer present this returns the wrapping adapter, so
                // getCount() is the section count plus 2 and getView also builds the two summary
                // rows.
                ListAdapter adapter = binding.listView.getAdapter();
                if (adapter != null) {
                    int itemCount = adapter.getCount();

                    // Get total height of all items.
                    int totalItemsHeight = 0;
                    for (int itemPos = 0; itemPos < itemCount; itemPos++) {
                        View item = adapter.getView(itemPos, null, binding.listView);
                        // Each row gets 20 extra pixels on top of its measured height. Example: 4
                        // sections give 6 rows, adding 120 pixels, plus 5 divider heights below.
                        int extraRowHeight = 20;
                        item.measure(View.MeasureSpec.makeMeasureSpec(binding.listView.getWidth(),View.MeasureSpec.AT_MOST),View.MeasureSpec.UNSPECIFIED);
                        totalItemsHeight += item.getMeasuredHeight()+extraRowHeight;
                    }

                    // Get total height of all item dividers.
                    int totalDividersHeight = binding.listView.getDividerHeight() * (itemCount - 1);

                    // Set list height.
                    ViewGroup.LayoutParams params = binding.listView.getLayoutParams();
                    // An exact height lets the list show every row at once instead of scrolling
                    // inside its own bounds.
                    params.height = totalItemsHeight + totalDividersHeight;
                    binding.listView.setLayoutParams(params);
                    binding.listView.requestLayout();
                }
            }
        }, 1000);
        return this.binding.rootView;
    }


    /**
     * Formats chart values as whole numbers with thousands separators through the library's
     * ValueFormatter hook; as an inner class each instance keeps a reference to the fragment.
     */
    public class ChartValueFormatter implements ValueFormatter {

        public DecimalFormat formatter;

        public ChartValueFormatter() {
            // whole numbers with thousands separators
            this.formatter = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Rounds to the nearest whole number, and the trailing 0 in the pattern keeps zero as
            // "0"; for example 12345.6 becomes "12,346".
            return ""+formatter.format(value);
        }
    }
}
