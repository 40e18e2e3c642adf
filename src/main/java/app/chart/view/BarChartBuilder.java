/*
 * Configures an MPAndroidChart BarChart and fills it from a BaseDataSet of floats. The constructor
 * checks that dataList exists and holds exactly xCount values, stores the context, chart and item,
 * and applies fixed chart-wide settings through initChart. populateData must then be called to
 * style the axes, turn the values into bar entries and hand them to the chart. The item's type
 * picks the x-axis formatter and the entry layout: type 4 splits values into three bar sets, type
 * 5 adds fills, borders and value labels, and any other type builds one plain set.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.brirenia.common.ui.R;

import app.chart.format.DayAxisFormatter;
import app.chart.format.HourAxisFormatter;
import app.chart.format.WeekdayFormatter;
import app.chart.model.BaseDataSet;
import app.common.CommonUtil;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;

/**
 * 这是一个BarChart图表构建类，应负责把设置好参数的BaseDataSet分装到相应的ui（App）的BarChart中
 */

public class BarChartBuilder {
    public BarChart chart;
    public BaseDataSet<Float> item;
    public Context context;
    /**
     * Bar width in x-axis units. Entries sit one unit apart, so 0.4 leaves a gap of 0.6 between
     * neighbouring bars; change it before populateData, which reads it.
     */
    public float barWidth = 0.4f;

    /**
     * Validation failures are caught and printed, not thrown, so a bad item leaves context, chart
     * and item null and initChart unrun; for example, xCount 7 with six values fails the size
     * check.
     */
    public BarChartBuilder(Context context, BarChart chart, BaseDataSet<Float> item) {
        try {
            if (item.dataList == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            if (item.dataList.size() != item.xCount) {
                throw new Exception("dataList数据缺失");
            }
            this.context = context;
            this.chart = chart;
            this.item = item;
            // Runs only after both checks pass and the fields are assigned, because initChart
            // reads chart.
            initChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets everything that does not depend on the data: no description, no pinch, double-tap or
     * per-axis scaling, a transparent background and 10 extra units of bottom padding.
     */
    public final void initChart() {


        chart.setDrawRectangle(1);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // if more than*  values are drawn, no values will be drawn
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.setExtraBottomOffset(10f);

        // Two device models detected by CommonUtil get extra left and right offsets, 12 and 2
        // respectively; every other device keeps the library default.
        if (CommonUtil.isSmartisanOd103()) {
            chart.setExtraRightOffset(12);
            chart.setExtraLeftOffset(12);
        } else if (CommonUtil.isSpecificSamsungModel()) {
            chart.setExtraRightOffset(2);
            chart.setExtraLeftOffset(2);
        }

    }

    /**
     * Reads chart, context and item, so it needs a successful construction first. It styles the
     * x-axis and both y-axes, builds the entries, wraps them in BarData and passes that to the
     * chart. The optional highlight is applied last, after setData, because it needs the data in
     * place.
     */
    public void populateData() {

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(CommonUtil.getLightTypeface(context));
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(context.getColor(R.color.divider_color));
        // One label per data point; false lets the library place them instead of forcing exactly
        // xCount evenly spaced labels.
        xAxis.setLabelCount(item.xCount, false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(context.getColor(R.color.color_8a8a8a));

        // Types 1, 2 and 3 pick the hour, weekday and day formatters; any other type keeps the
        // axis' default label text.
        if (item.type == 1) {
            xAxis.setValueFormatter(new HourAxisFormatter());
        } else if (item.type == 2) {
            xAxis.setValueFormatter(new WeekdayFormatter());
        } else if (item.type == 3) {
            xAxis.setValueFormatter(new DayAxisFormatter());
        }

        xAxis.setGridLineWidth(1f);

        // The left axis gets the same 0 to yMaxValue range, whole-number granularity and a forced
        // label count, but it is disabled, so only the right axis draws labels.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setLabelCount(item.yCount, true);
        leftAxis.setAxisLineColor(0);
        leftAxis.setAxisMinimum(0);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMaximum(item.yMaxValue);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.divider_color));
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));
        rightAxis.setLabelCount(item.yCount, false);
        rightAxis.setAxisLineColor(0);
        rightAxis.setAxisMinimum(0);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisMaximum(item.yMaxValue);
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(context.getColor(R.color.divider_color));
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        rightAxis.setGridLineWidth(1f);

        chart.getLegend().setEnabled(false);

        // Entry to highlight after setData. Only the single-set branch sets it, and only when
        // highlighting is enabled with an index other than -1.
        Entry end = null;
        int color = context.getColor(item.itemColorId);
        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();

        // Every type except 4 builds one data set whose bars sit at x = 1..n, so list index 0 is
        // drawn at x 1 and index 2 at x 3.
        if (item.type != 4) {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
            for (int i = 1; i <= item.dataList.size(); i++) {
                BarEntry barEntry = new BarEntry(i, item.dataList.get(i - 1));
                // A non-empty extraList is read at the same index as dataList, so it needs at
                // least as many elements; each element is attached to its bar as payload data.
                if (CommonUtil.isNotEmptyList(item.extraList)) {
                    barEntry.setData(item.extraList.get(i - 1));
                }
                values.add(barEntry);
            }

            com.github.mikephil.charting.data.BarDataSet set1;
            set1 = new com.github.mikephil.charting.data.BarDataSet(values, "set1");
            // Type 5 with a non-empty fills list draws borders in borderColorId and paints bars
            // with the item's fills. Every other case, including type 5 with no fills, uses the
            // single itemColorId color.
            if (item.type == 5 && item.fills != null && item.fills.size() > 0) {
                set1.setBarBorderColor(context.getColor(item.borderColorId));
                set1.drawBarBorder = true;
                set1.setFills(item.fills);
                // Labels only zero or negative bars, truncating toward zero: 3.5 gives an empty
                // label, 0 gives 0 and -1.7 gives -1.
                set1.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if (value > 0f) {
                            return "";
                        } else {
                            return (int) value + "";
                        }
                    }
                });
            } else {
                set1.setColor(color);
            }
            // highLightIndex is an index into values, not an x value, so index 2 selects the bar
            // at x 3.
            if (item.highlightEnabled) {
                set1.setHighLightAlpha(item.highLightAlpha);
                if (item.highLightIndex != -1) {
                    end = values.get(item.highLightIndex);
                }
            }
            dataSets.add(set1);

        } else {

            // Here x positions start at 0, not 1, and each value is sorted into one of three sets.
            // Exactly 0 becomes a bar of height 12 in the second color, exactly -1 becomes a
            // zero-height bar, and anything else keeps its value. Example: [5, 0, -1] gives a
            // normal bar at x 0, a height-12 bar at x 1 and an empty bar at x 2.
            int zeroColor = context.getColor(item.itemSecondColorId);
            ArrayList<BarEntry> normalEntry = new ArrayList<BarEntry>();
            ArrayList<BarEntry> zeroEntry = new ArrayList<BarEntry>();
            ArrayList<BarEntry> emptyEntry = new ArrayList<BarEntry>();

            for (int i = 0; i < item.dataList.size(); i++) {
                Float value = item.dataList.get(i);
                BarEntry barEntry;
                // The Float is unboxed for these comparisons, so a null element throws
                // NullPointerException.
                if (value == 0f) {
                    barEntry = new BarEntry(i, 12);
                    zeroEntry.add(barEntry);
                } else if (value == -1) {
                    barEntry = new BarEntry(i, 0);
                    emptyEntry.add(barEntry);
                } else {
                    barEntry = new BarEntry(i, value);
                    normalEntry.add(barEntry);
                }
                // Unlike the other branch, extraList here is indexed from 0 to match i directly.
                if (CommonUtil.isNotEmptyList(item.extraList)) {
                    barEntry.setData(item.extraList.get(i));
                }
            }

            // The sets become data set indexes 0, 1 and 2. All three use highlight alpha 0, so a
            // highlighted bar shows no overlay, and set3 keeps the library's default color.
            com.github.mikephil.charting.data.BarDataSet set1, set2, set3;

            set1 = new com.github.mikephil.charting.data.BarDataSet(normalEntry, "set1");
            set1.setColor(color);
            set1.setHighLightAlpha(0);
            set2 = new com.github.mikephil.charting.data.BarDataSet(zeroEntry, "set2");
            set2.setColor(zeroColor);
            set2.setHighLightAlpha(0);
            set3 = new com.github.mikephil.charting.data.BarDataSet(emptyEntry, "set3");
            set3.setHighLightAlpha(0);

            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

        }

        // The history average line fields are copied from the item onto BarData unchanged.
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
        data.drawHistoryAvgLine = item.drawHistoryAvgLine;
        data.historyAvgLineColor = item.historyAvgLineColor;
        data.drawHistoryAvgLineValue = item.drawHistoryAvgLineValue;
        data.setValueTextSize(10f);
        data.setValueTypeface(CommonUtil.getLightTypeface(context));
        data.setBarWidth(barWidth);
        // Value text is drawn only for type 5, where the formatter above decides which labels
        // appear; the text color is looked up from resources by the id in valueTextColor.
        if (item.type == 5) {
            data.setDrawValues(true);
            data.setValueTextColor(context.getResources().getColor(item.valueTextColor));
        } else {
            data.setDrawValues(false);
        }

        data.setHighlightEnabled(item.highlightEnabled);
        chart.setData(data);
        // Highlights data set 0 at the entry's x and y with data index -1, and passes false so the
        // chart's selection listener is not called for this highlight.
        if (item.highlightEnabled && end != null && item.highLightIndex != -1) {
            chart.highlightValue(end.getX(), end.getY(), 0, -1, false);
        }
    }


}
