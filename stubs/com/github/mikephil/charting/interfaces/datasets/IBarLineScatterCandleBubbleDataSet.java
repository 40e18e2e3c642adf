/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet (MPAndroidChart 3.1 chart library, not served):
 * a data set type of the chart library.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
