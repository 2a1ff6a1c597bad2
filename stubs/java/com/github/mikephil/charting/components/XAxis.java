// Stand-in for MPAndroidChart 2.2.x: x axis settings (not the real library; only the members the app calls)
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected XAxisPosition mPosition = XAxisPosition.TOP;

    /**
     * Stored only; this stub draws no axis.
     */
    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
