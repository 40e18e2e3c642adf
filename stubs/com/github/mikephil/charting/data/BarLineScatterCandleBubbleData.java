/*
 * Stand-in for com.github.mikephil.charting.data.BarLineScatterCandleBubbleData (MPAndroidChart 3.1 chart library, not served):
 * the data of a chart with axes; the app's chart build adds a history-average line.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>
        extends ChartData<T> {
    /** Draws a line at the history average. */
    public boolean drawHistoryAvgLine;
    /** Colour of the history-average line. */
    public int historyAvgLineColor;
    /** The value at which the history-average line is drawn. */
    public float drawHistoryAvgLineValue;

    public BarLineScatterCandleBubbleData() {
        super();
    }

    @SafeVarargs
    public BarLineScatterCandleBubbleData(T... sets) {
        super(sets);
    }

    public BarLineScatterCandleBubbleData(List<T> sets) {
        super(sets);
    }
}
