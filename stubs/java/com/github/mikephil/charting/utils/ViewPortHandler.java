// Stand-in for MPAndroidChart 2.2.x: view port handler, a parameter type only (not the real library; only the members the app calls)
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
