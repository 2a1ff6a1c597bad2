// Stand-in for MPAndroidChart 2.2.x: dp conversion (not the real library; only the members the app calls)
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** dp to pixels with the system display density. */
    public static float convertDpToPixel(float dp) {
        // Needs no init; the real one returns dp unchanged until Utils.init runs.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
