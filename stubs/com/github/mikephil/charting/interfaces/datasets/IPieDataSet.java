/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IPieDataSet (MPAndroidChart 3.1 chart library, not served):
 * a data set type of the chart library.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
}
