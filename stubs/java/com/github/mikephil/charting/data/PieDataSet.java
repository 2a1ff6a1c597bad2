// Stand-in for MPAndroidChart 2.2.x: pie data set (not the real library; only the members the app calls)
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<Entry> implements IPieDataSet {

    protected float mSliceSpace = 0f;
    protected float mShift = Utils.convertDpToPixel(12f);

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Space between slices. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    /** Shift of a selected slice in dp; kept in pixels. */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }
}
