// Stand-in for MPAndroidChart 2.2.x: common settings of axes and legend (not the real library; only the members the app calls)
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mYOffset = Utils.convertDpToPixel(5f);
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Offset in dp; kept in pixels. */
    public void setYOffset(float yOffset) {
        mYOffset = Utils.convertDpToPixel(yOffset);
    }

    /**
     * Never read here; the library colours component text with it.
     */
    public void setTextColor(int color) {
        mTextColor = color;
    }
}
