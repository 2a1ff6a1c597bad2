// Stand-in for MPAndroidChart 2.2.x: a stacked bar value (not the real library; only the members the app calls)
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mVals;

    /** A stacked entry; its value is the sum of the stack. */
    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        mVals = vals;
    }

    public float[] getVals() {
        return mVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }
}
