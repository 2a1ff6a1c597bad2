// Stand-in for MPAndroidChart 2.2.x: y axis settings (not the real library; only the members the app calls)
package com.github.mikephil.charting.components;

/**
 * Adds no settings here, unlike the library's y axis.
 */
public class YAxis extends ComponentBase {
}
