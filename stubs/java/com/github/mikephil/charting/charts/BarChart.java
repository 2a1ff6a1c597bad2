// Stand-in for MPAndroidChart 2.2.x: bar chart view that draws plain stacked bars (not the real library; only the members the app calls)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    protected boolean mDrawValueAboveBar = true;
    protected boolean mDrawMarkerViews = true;
    protected boolean mPinchZoomEnabled = false;
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final XAxis mXAxis = new XAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stored only: this stub never draws value texts, while the library draws each value above or
     * inside its bar depending on this flag.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Width of one x index slot; the bar fills 70 % of it. */
    private float slotWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, mData.getXValCount());
    }

    private float maxStack() {
        float max = 0f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        return max;
    }

    /** Each entry is one bar at its x index, its stack values drawn bottom up in the set's colours. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library, which also draws grid lines, axis labels, value texts and
        // highlights, this stub draws only the bars, scaling the tallest one to the full padded
        // height.
        super.onDraw(canvas);
        float max = mData == null ? 0f : maxStack();
        if (max <= 0f) {
            return;
        }
        float slot = slotWidth();
        float bottom = getHeight() - getPaddingBottom();
        float scale = (bottom - getPaddingTop()) / max * mAnimator.getPhaseY();
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = getPaddingLeft() + entry.getXIndex() * slot + slot * 0.15f;
                float y = bottom;
                float[] vals = entry.getVals();
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(left, y - vals[k] * scale, left + slot * 0.7f, y, mPaint);
                    y -= vals[k] * scale;
                }
            }
        }
    }

    @Override
    protected Entry getEntryAt(float x, float y) {
        int index = (int) ((x - getPaddingLeft()) / slotWidth());
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getXIndex() == index) {
                    return set.getEntryForIndex(i);
                }
            }
        }
        return null;
    }
}
