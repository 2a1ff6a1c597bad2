// Stand-in for MPAndroidChart 2.2.x: pie data set interface (not the real library; only the members the app calls)
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IPieDataSet extends IDataSet<Entry> {
}
