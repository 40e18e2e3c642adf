/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet (MPAndroidChart 3.1 chart library, not served):
 * a data set type of the chart library.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineRadarDataSet<T extends Entry> extends ILineScatterCandleRadarDataSet<T> {
    float getLineWidth();

    void setDrawFilled(boolean enabled);

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
