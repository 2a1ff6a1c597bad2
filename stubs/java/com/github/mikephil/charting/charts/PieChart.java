// Stand-in for MPAndroidChart 2.2.x: pie chart view that draws plain slices (not the real library; only the members the app calls)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {

    /** Slices start at the top and run clockwise. */
    private static final float START_ANGLE = 270f;

    protected boolean mRotateEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stored only: this stub never turns the pie, while the library lets a drag rotate it when
     * this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    private IPieDataSet dataSet() {
        return mData == null || mData.getDataSets().isEmpty() ? null : mData.getDataSets().get(0);
    }

    private float total(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getVal();
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library, which by default leaves a hole in the centre and draws labels and
        // values, this stub fills plain slices only.
        super.onDraw(canvas);
        IPieDataSet set = dataSet();
        float total = set == null ? 0f : total(set);
        if (total <= 0f) {
            return;
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        float angle = START_ANGLE;
        float phase = mAnimator.getPhaseX() * mAnimator.getPhaseY();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getVal() / total * 360f * phase;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
    }

    @Override
    protected Entry getEntryAt(float x, float y) {
        IPieDataSet set = dataSet();
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (set == null || dx * dx + dy * dy > radius * radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float total = total(set);
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getVal() / total * 360f;
            if (angle < end) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}
