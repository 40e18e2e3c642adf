/*
 * Stand-in for com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet (MPAndroidChart 3.1 chart library, not served):
 * a data set with a highlight colour; the app's chart build adds a current-average line.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T>
        implements IBarLineScatterCandleBubbleDataSet<T> {
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    /** Draws a line at the average of this set. */
    public boolean drawCurrentAvgLine;
    /** The value at which that average line is drawn. */
    public float drawCurrentAvgLineValue;

    public BarLineScatterCandleBubbleDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }
}
