/*
 * Applies a fixed, non-interactive style to a BarChart as soon as it is constructed. It marks the
 * chart display-only and removes borders, bar shadow, description and grid background. It also
 * turns off touch, drag, highlight-on-drag and all scaling, and leaves a transparent background
 * with 10 extra units of bottom padding. The styling never reads the item, and any exception it
 * throws is caught and printed.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;

import app.chart.model.BaseDataSet;

/**
 * 这是一个BarChart图表默认样式类，负责设置图表默认的静态风格
 */

public class BarChartStaticStyler {
    public BarChart chart;
    public BaseDataSet<Float> item;
    public Context context;

    public BarChartStaticStyler(Context context, BarChart chart, BaseDataSet<Float> item) {
        try {
            this.context = context;
            this.chart = chart;
            this.item = item;
            applyStaticStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyStaticStyle() {

        ((BarLineChartBase) chart).displayOnly = true;

        // 边框
        // 设置背景是否含边框
        chart.setDrawBorders(false);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);

        chart.getDescription().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setExtraBottomOffset(10f);

        // With touch off the chart ignores gestures, so neither selecting nor dragging bars can
        // happen.
        chart.setTouchEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDragEnabled(false);
        chart.setDragDecelerationEnabled(false);

        chart.setFitsSystemWindows(false);
    }

}
