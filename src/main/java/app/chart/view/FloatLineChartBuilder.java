/*
 * Configures an MPAndroidChart LineChart and fills it with one smoothed line from a CircleDataSet
 * of floats. The constructor logs the list size and xCount, checks that dataList holds exactly
 * xCount values, stores the fields and applies touch and drag settings in initChart. populateData
 * must follow to set up the axes and hand the line to the chart. setLineMode and
 * setRightAxisFormatter adjust the chart afterwards, and the object registers itself as the
 * selection listener but ignores both callbacks.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.chart.format.ClockHourFormatter;
import app.chart.format.DayAxisFormatter;
import app.chart.format.WeekdayFormatter;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.log.AppLogger;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个LineChart图表构建类，应负责把设置好参数的BaseDataSet分装到相应的ui（App）的LineChart中
 */

public class FloatLineChartBuilder implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    public LineChart chart;
    public CircleDataSet<Float> item;
    public Context context;

    /**
     * Validation failures are caught and printed, not thrown, leaving context, chart and item null
     * and initChart unrun.
     */
    public FloatLineChartBuilder(Context context, LineChart chart, CircleDataSet<Float> item, int textColor) {
        try {
            AppLogger.logInfo("HbLineChartView " + false + "::" + (item.dataList == null), false);
            AppLogger.logInfo("HbLineChartView11 " + item.dataList.size() + "::" + item.xCount, false);

            if (item.dataList == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            if (item.dataList.size() != item.xCount) {
                throw new Exception("dataList数据缺失");
            }
            this.context = context;
            this.chart = chart;
            this.item = item;
            initChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows touch, drag and highlighting while dragging, with drag friction 0.9 so a fling slows
     * gradually, but turns scaling off. It also registers this object for selection events.
     */
    public final void initChart() {


        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);


        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        /* 图表可拖拽的设置 */
        chart.setDragEnabled(true);
        /* 图表的缩放肩设置 */
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        //拖动时可高亮
        chart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.TRANSPARENT);
        // if more than*  values are drawn, no values will be drawn
        chart.setMaxVisibleValueCount(60);

        chart.setExtraBottomOffset(10f);
    }

    public void populateData() {

        // A non-zero viewBgColorId replaces the transparent background set in initChart.
        if (item != null && item.viewBgColorId != 0) {
            chart.setBackgroundColor(item.viewBgColorId);
        }
        //xAxis
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTypeface(CommonUtil.getLightTypeface(context));
        xl.setTextSize(11f);
        xl.setTextColor(item.xTextColor);
        xl.setDrawGridLines(false);
        // Labels are forced to exactly xCount evenly spaced positions, and the axis starts at 1 to
        // match the first entry's x value.
        xl.setLabelCount(item.xCount, true);
        xl.setAxisMinimum(1f);

        // ClockHourFormatter is the default; types 2 and 3 replace it with the weekday and day
        // formatters, and every other type keeps the clock formatter.
        xl.setValueFormatter(new ClockHourFormatter());
        xl.setEnabled(true);
        if (item.type == 2) {
            xl.setValueFormatter(new WeekdayFormatter());
        } else if (item.type == 3) {
            xl.setValueFormatter(new DayAxisFormatter());
        }

        // y轴
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis gets the same yMinValue to yMaxValue range and label count as the right
        // axis but is disabled at the end, so only the right axis shows labels.
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setTextColor(Color.RED);
        leftAxis.setTextSize(12f);
        leftAxis.setAxisMaximum(item.yMaxValue);
        leftAxis.setAxisMinimum(item.yMinValue);
        leftAxis.setLabelCount(item.yCount, true);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMinimum(item.yMinValue);
        leftAxis.setAxisLineColor(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawTopYLabelEntry(false);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setEnabled(false);

        // Draws yCount evenly spaced labels from yMinValue to yMaxValue with dashed grid lines and
        // leaves out the top label; with range 0 to 100 and 5 labels, it shows 0, 25, 50 and 75.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));
        rightAxis.setTextColor(item.rightTextColor);
        rightAxis.setTextSize(12f);
        rightAxis.setAxisMaximum(item.yMaxValue);
        rightAxis.setLabelCount(item.yCount, true);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisMinimum(item.yMinValue);
        rightAxis.setAxisLineColor(0);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setDrawTopYLabelEntry(false);
        rightAxis.setEnabled(true);
        rightAxis.setGranularityEnabled(true);

        chart.getLegend().setEnabled(false);

        // Entries are placed at x = 1..count in list order. extraList is attached as payload only
        // when its size equals dataList's; a list of any other length is ignored entirely.
        int count = item.dataList.size();

        ArrayList<Entry> lineData = new ArrayList<>();

        for (int i = 1; i <= count; i++) {
            Entry entry = new Entry(i, item.dataList.get(i - 1));
            if (item.extraList != null && item.extraList.size() == item.dataList.size()) {
                entry.setData(item.extraList.get(i - 1));
            }
            lineData.add(entry);
        }

        LineDataSet set1 = new LineDataSet(lineData, "");

        // Cubic Bezier mode draws a smoothed curve through the points; setLineMode can switch it
        // later.
        LineDataSet.Mode lineMode = LineDataSet.Mode.CUBIC_BEZIER;

        set1.setColor(item.itemColorId);

        // Without circles both color and radius are set to zero, so no point markers appear.
        if (item.isHaveCircle) {
            // circle
            set1.setCircleColor(item.circleColorId);
            set1.setCircleRadius(item.circleRadius);
        } else {
            set1.setCircleColor(0);
            set1.setCircleRadius(0f);
        }

        // Width starts at 1 and is replaced below only by a positive item.lineWidth; 0 or a
        // negative value keeps 1.
        float lineWidth = 1f;
        set1.setLineWidth(lineWidth);
        set1.setDrawFilled(false);
        // mode
        set1.setMode(lineMode);
        // Highlighting is always on for this set and uses highLightColor, while point value text
        // is turned off further down.
        set1.setHighLightColor(item.highLightColor);
        set1.setHighlightEnabled(true);

        // circle
        set1.setDrawCircleHole(item.isCircleHole);
        set1.setCircleHoleRadius(item.circleHoleRadius);
        set1.setCircleHoleColor(item.circleHoleColor);
        set1.setDrawValues(false);
        // justDrawAboveMinY is copied from the item onto the data set unchanged.
        set1.justDrawAboveMinY = item.justDrawAboveMinY;
        if (item.lineWidth > 0) {
            set1.setLineWidth(item.lineWidth);
        }

        LineData data = new LineData(set1);
        data.setValueTextColor(Color.BLUE);
        data.setValueTextSize(12f);
        // 将线条与Line画上去即可
        chart.setData(data);
    }

    /**
     * 改变折线模式
     */
    public void setLineMode(LineDataSet.Mode e) {
        // Does nothing for a null mode or before populateData has given the chart line data.
        // Otherwise every data set is cast to LineDataSet and switched to the new mode, which
        // shows on the chart's next draw.
        if (e == null) {
            return;
        }
        if (chart == null || chart.getLineData() == null) {
            return;
        }
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> chartDataLine = chart.getLineData().getDataSets();
        for (com.github.mikephil.charting.interfaces.datasets.ILineDataSet item : chartDataLine) {
            ((LineDataSet) item).setMode(e);
        }
    }

    public void setRightAxisFormatter(com.github.mikephil.charting.formatter.ValueFormatter valueFormatter) {
        // Needs both the chart and its right axis; the formatter then replaces the right axis'
        // label text.
        if (chart != null && chart.getAxisRight() != null) {
            chart.getAxisRight().setValueFormatter(valueFormatter);
        }
    }

    /**
     * Called because initChart registers this object, but neither selection callback does
     * anything.
     */
    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
