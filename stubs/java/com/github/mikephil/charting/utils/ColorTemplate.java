// Stand-in for MPAndroidChart 2.2.x: colour list helper (not the real library; only the members the app calls)
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public final class ColorTemplate {

    private ColorTemplate() {
    }

    /** The given colours as a list, in the same order. */
    public static List<Integer> createColors(int[] colors) {
        List<Integer> list = new ArrayList<Integer>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}
