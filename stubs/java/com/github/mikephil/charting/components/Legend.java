// Stand-in for MPAndroidChart 2.2.x: legend settings (not the real library; only the members the app calls)
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * Nothing draws this legend in the stub; the library's chart renders it from these settings.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_LEFT, BELOW_CHART_CENTER
    }

    protected LegendPosition mPosition = LegendPosition.BELOW_CHART_CENTER;
    protected float mFormSize = Utils.convertDpToPixel(8f);
    protected float mXEntrySpace = Utils.convertDpToPixel(6f);
    protected float mYEntrySpace = 0f;
    protected float mFormToTextSpace = Utils.convertDpToPixel(5f);
    protected boolean mWordWrapEnabled = false;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    /** The sizes and spaces below are given in dp and kept in pixels. */
    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = Utils.convertDpToPixel(space);
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = Utils.convertDpToPixel(space);
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = Utils.convertDpToPixel(space);
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }
}
