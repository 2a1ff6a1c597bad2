/*
 * Pairs a BarChart with a ListView under a FrameLayout root and stores each in a final field, so a
 * screen can fill the chart and the list directly.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;

public final class ChartListBinding {
    public final BarChart barChart;
    public final ListView listView;
    public final FrameLayout rootView;

    public ChartListBinding(FrameLayout rootView, BarChart barChart, ListView listView) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.listView = listView;
    }
}
