/*
 * Stand-in for com.github.mikephil.charting.interfaces.dataprovider.ChartInterface (MPAndroidChart 3.1 chart library, not served):
 * what a renderer reads of its chart.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    float getXChartMin();

    float getXChartMax();

    float getYChartMin();

    float getYChartMax();

    RectF getContentRect();

    ChartData getData();

    int getWidth();

    int getHeight();
}
