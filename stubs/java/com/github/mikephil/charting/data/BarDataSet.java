// Stand-in for MPAndroidChart 2.2.x: bar data set (not the real library; only the members the app calls)
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    protected String[] mStackLabels = new String[] { "Stack" };

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Unread here; the library names stacked legend entries with these.
     */
    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }
}
