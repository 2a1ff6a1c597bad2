// Stand-in for MPAndroidChart 2.2.x: the view that keeps the chart data and its settings; subclasses draw it (not the real library; only the members the app calls)
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected String mDescription = "Description";
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Legend mLegend = new Legend();
    protected final ChartAnimator mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            postInvalidate();
        }
    });

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void setDescription(String description) {
        // Kept but never drawn here, unlike the library, which prints the description in a corner
        // of the chart.
        mDescription = description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The entry drawn at a point of the view, or null. */
    protected abstract Entry getEntryAt(float x, float y);

    /** A tap on a drawn value reports it to the listener; a tap elsewhere reports nothing selected. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library also highlights the tapped value and reports its real data set index; this
        // stub highlights nothing and always reports data set 0.
        if (event.getAction() == MotionEvent.ACTION_UP && mSelectionListener != null) {
            Entry e = mData == null ? null : getEntryAt(event.getX(), event.getY());
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, 0, new Highlight(e.getXIndex(), 0));
            }
        }
        return true;
    }
}
