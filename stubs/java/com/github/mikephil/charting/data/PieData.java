// Stand-in for MPAndroidChart 2.2.x: pie chart data with its one data set (not the real library; only the members the app calls)
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(List<String> xVals, IPieDataSet dataSet) {
        super(xVals, new ArrayList<IPieDataSet>(Collections.singletonList(dataSet)));
    }
}
