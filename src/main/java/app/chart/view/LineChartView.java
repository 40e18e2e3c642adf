/*
 * Builds a two-colour line chart from a CircleDataSet of floats on a chart passed in by the
 * caller. The constructor logs the list state, checks that the values exist and number exactly
 * xCount, stores its arguments and sets the chart's touch behaviour through setupChart. The caller
 * then runs setupAxesAndData, which styles the axes, splits the values into an earlier line and a
 * trailing line, joins the two, and styles each line through styleDataSet. setHighlight can later
 * switch the drawing mode of every line already on the chart.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.brirenia.common.ui.R;

import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class LineChartView implements OnChartValueSelectedListener {
    public Context context;
    public LineChart chart;
    /**
     * Supplies the axis ranges, colours, circle and line styling, the values and the optional
     * per-point extra data.
     */
    public CircleDataSet<Float> viewItem;

    public LineChartView(Context mContext, LineChart mChart, CircleDataSet<Float> viewItem, int textFlag) {
        try {
            // Logging runs before the checks below and dereferences viewItem itself.
            AppLogger.logInfo("HbLineChartView " + false + "::" + (viewItem.dataList == null), false);
            AppLogger.logInfo("HbLineChartView11 " + (viewItem.dataList == null ? 0 : viewItem.dataList.size()) + "::" + viewItem.xCount, false);
            if (viewItem.dataList == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            // A failed check is caught and printed, leaving the fields null and setupChart not
            // run.
            if (viewItem.dataList.size() != viewItem.xCount) {
                throw new Exception("dataList数据缺失");
            }
            this.context = mContext;
            this.chart = mChart;
            this.viewItem = viewItem;
            setupChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupChart() {
        // Registers this object for selection callbacks; both callbacks below are empty, so a
        // selection only shows the chart's own highlight.
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        // Dragging and highlight-on-drag stay on while scaling is off.
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setMaxVisibleValueCount(60);
        chart.setExtraBottomOffset(22);
    }

    /**
     * The color argument only colours the circles; each caller sets the line colour itself
     * afterwards. A false isHaveCircle hides circles with a transparent colour and zero radius.
     */
    public final void styleDataSet(LineDataSet lineDataSet, LineDataSet.Mode mode, int color) {
        if (viewItem.isHaveCircle) {
            lineDataSet.setCircleColor(color);
            lineDataSet.setCircleRadius(viewItem.circleRadius);
        } else {
            lineDataSet.setCircleColor(Color.TRANSPARENT);
            lineDataSet.setCircleRadius(0f);
        }
        // A fixed 1f width that setupAxesAndData may replace afterwards.
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setMode(mode);
        lineDataSet.setHighLightColor(viewItem.highLightColor);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawCircleHole(viewItem.isCircleHole);
        lineDataSet.setCircleHoleRadius(viewItem.circleHoleRadius);
        lineDataSet.setCircleHoleColor(viewItem.circleHoleColor);
        lineDataSet.setDrawValues(false);
        lineDataSet.justDrawAboveMinY = viewItem.justDrawAboveMinY;
    }

    /**
     * Sets the drawing mode on every line already on the chart and does nothing when mode, chart
     * or its line data is null. Every set must be a LineDataSet for the cast to hold.
     */
    public void setHighlight(LineDataSet.Mode mode) {
        if (mode != null && chart != null && chart.getLineData() != null) {
            List<ILineDataSet> sets = chart.getLineData().getDataSets();
            for (ILineDataSet iSet : sets) {
                LineDataSet set = (LineDataSet) iSet;
                set.setMode(mode);
            }
        }
    }

    /**
     * Needs a successfully built object; it replaces the chart's data via setData.
     */
    public void setupAxesAndData() {
        if (viewItem != null) {
            // A nonzero viewBgColorId is passed straight in as the colour value and replaces the
            // transparent background set in setupChart.
            if (viewItem.viewBgColorId != 0) {
                chart.setBackgroundColor(viewItem.viewBgColorId);
            }
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(CommonUtil.getLightTypeface(context));
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(context.getColor(R.color.divider_color));
        if (viewItem.xCount > 0) {
            xAxis.mLabelRotatedWidth = viewItem.xCount;
        }
        xAxis.setLabelCount(viewItem.xCount, false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        xAxis.setGridLineWidth(1f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setLabelCount(viewItem.yCount, true);
        leftAxis.setAxisLineColor(0);
        // Both y axes span yMinValue to yMaxValue with step 1, with only the right one shown.
        leftAxis.setAxisMinimum(viewItem.yMinValue);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMaximum(viewItem.yMaxValue);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.divider_color));
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));
        rightAxis.setLabelCount(viewItem.yCount, false);
        rightAxis.setAxisLineColor(0);
        rightAxis.setAxisMinimum(viewItem.yMinValue);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisMaximum(viewItem.yMaxValue);
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(context.getColor(R.color.divider_color));
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        rightAxis.setGridLineWidth(1f);

        chart.getLegend().setEnabled(false);
        int colorBarSecondBgId = context.getColor(viewItem.itemSecondColorId);
        int colorBarBgId = context.getColor(viewItem.itemColorId);

        int countMin = viewItem.dataList.size();

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> yVals1 = new ArrayList<>();
        List<Entry> yVals2 = new ArrayList<>();
        for (int i = 1; i <= viewItem.dataList.size(); i++) {
            Float val = viewItem.dataList.get(i - 1);
            Entry entry = new Entry((float) i, val);
            // the last 6 entries (3 for type 3) go into the second set
            int thresholdIndex = viewItem.dataList.size() - 6;
            if (viewItem.type == 3) {
                thresholdIndex = viewItem.dataList.size() - 3;
            }
            if (i <= thresholdIndex) {
                if (CommonUtil.isNotEmptyList(viewItem.extraList)) {
                    entry.setData(viewItem.extraList.get(i - 1));
                }
                yVals1.add(entry);
            } else {
                if (CommonUtil.isNotEmptyList(viewItem.extraList)) {
                    entry.setData(viewItem.extraList.get(i - 1));
                }
                yVals2.add(entry);
            }
        }
        // join the first line to the first positive point of the second one
        if (yVals1.size() > 0 && yVals2.size() > 0) {
            // Example: set2 y values 0, 0, 7, 4 make set1 take the entry with y 7, so the same
            // Entry object sits in both lists. If no set2 value is above zero, or either list is
            // empty, nothing is joined.
            for (int j = 0; j < yVals2.size(); j++) {
                if (yVals2.get(j).getY() > 0) {
                    yVals1.add(yVals2.get(j));
                    break;
                }
            }
        }

        LineDataSet set1 = new LineDataSet(yVals1, "set1");
        // set1 takes the second colour and set2 the main colour, both as cubic curves.
        styleDataSet(set1, LineDataSet.Mode.CUBIC_BEZIER, colorBarSecondBgId);
        set1.setColor(colorBarSecondBgId);

        LineDataSet set2 = new LineDataSet(yVals2, "set2");
        set2.drawCurrentAvgLine = viewItem.drawCurrentAvgLine;
        set2.drawCurrentAvgLineValue = viewItem.drawCurrentAvgLineValue;
        styleDataSet(set2, LineDataSet.Mode.CUBIC_BEZIER, colorBarBgId);
        set2.setColor(colorBarBgId);

        // Runs after styleDataSet, so a positive lineWidth replaces its 1f; zero or less keeps 1f.
        if (viewItem.lineWidth > 0) {
            set1.setLineWidth(viewItem.lineWidth);
            set2.setLineWidth(viewItem.lineWidth);
        }
        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);
        data.drawHistoryAvgLine = viewItem.drawHistoryAvgLine;
        data.historyAvgLineColor = viewItem.historyAvgLineColor;
        data.drawHistoryAvgLineValue = viewItem.drawHistoryAvgLineValue;
        data.setValueTextSize(10f);
        data.setValueTypeface(CommonUtil.getLightTypeface(context));
        data.setDrawValues(false);
        data.setHighlightEnabled(viewItem.highlightEnabled);
        data.setValueTextColor(Color.BLUE);
        // This later call replaces the 10f text size set a few lines earlier.
        data.setValueTextSize(12f);
        chart.setData(data);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }


}
