/*
 * Builds a range-style bar chart from RangeChartData, where each x position holds a list of
 * ChartPoint pairs. The constructor checks that the list exists and holds exactly xCount items,
 * stores its arguments and, through setupChart, copies the two y bands and their colours onto the
 * chart. The caller then runs setupAxes, which picks an x-label formatter by type, styles the y
 * axes and turns each point list into one bar entry. setupAxes reads chart.rangeBarEnabled, so it
 * depends on setupChart having run first, which the constructor does.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.brirenia.common.ui.R;

import app.chart.format.DayAxisFormatter;
import app.chart.format.HourAxisFormatter;
import app.chart.format.IntLabelFormatter;
import app.chart.format.WeekdayFormatter;
import app.chart.model.ChartPoint;
import app.chart.model.RangeChartData;
import app.common.CommonUtil;
import app.device6.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class StackedBarChartView {
    public Context context;
    public BarChart chart;
    /**
     * Each dataList item is a list of ChartPoint; extraList, when present, is indexed the same
     * way.
     */
    public RangeChartData<?> viewItem;

    public float barWidth = 0.4f;


    public StackedBarChartView(Context mContext, BarChart mChart, RangeChartData baseDataSet) {
        try {
            if (baseDataSet.dataList == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            // A failed check is caught and printed, leaving the fields null and setupChart not
            // run.
            if (baseDataSet.dataList.size() != baseDataSet.xCount) {
                throw new Exception("dataList数据缺失");
            }
            this.context = mContext;
            this.chart = mChart;
            this.viewItem = baseDataSet;
            setupChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupChart() {
        chart.rangeBarEnabled = true;
        chart.setDrawRectangle(2);
        chart.setRectangleRadius(TimeFormatter.dpToPx(6f));
        // One less than yCount: for example, 5 y labels give 4.
        chart.rangeLabelCount = viewItem.yCount - 1;
        chart.yRangeStart = viewItem.yRangeStart;
        chart.yRangeEnd = viewItem.yRangeEnd;
        chart.rangeBgAlpha = viewItem.rangeBgAlpha;
        chart.rangeBgColorId = viewItem.rangeBgColorId;
        chart.ySecondRangeStart = viewItem.ySecondRangeStart;
        chart.ySecondRangeEnd = viewItem.ySecondRangeEnd;
        chart.rangeSecondBgAlpha = viewItem.rangeSecondBgAlpha;
        chart.rangeSecondBgColorId = viewItem.rangeSecondBgColorId;
        chart.planRegularSleepAcross = viewItem.planRegularSLeepAcross;
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setExtraBottomOffset(10f);

    }


    public void setupAxes() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(CommonUtil.getLightTypeface(context));
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(viewItem.xCount, false);

        xAxis.setTextSize(10f);
        xAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        // Type 1 gets hour labels, 2 weekday labels and 3 day labels; any other type keeps the
        // axis's default formatter.
        if (viewItem.type == 1) {
            xAxis.setValueFormatter(new HourAxisFormatter());
        } else if (viewItem.type == 2) {
            xAxis.setValueFormatter(new WeekdayFormatter());
        } else if (viewItem.type == 3) {
            xAxis.setValueFormatter(new DayAxisFormatter());
        }
        xAxis.setGridLineWidth(1f);
        // Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));
        leftAxis.setAxisLineColor(0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.divider_color));

        leftAxis.setLabelCount(viewItem.yCount, true);
        leftAxis.setAxisMinimum(viewItem.yMinValue);
        leftAxis.setAxisMaximum(viewItem.yMaxValue);
        leftAxis.setEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));
        rightAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        rightAxis.setAxisLineColor(0);
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(true);
        // Both y axes force exactly yCount labels over yMinValue to yMaxValue, with only the right
        // one shown.
        rightAxis.setLabelCount(viewItem.yCount, true);
        rightAxis.setAxisMinimum(viewItem.yMinValue);
        rightAxis.setAxisMaximum(viewItem.yMaxValue);
        rightAxis.setTextSize(viewItem.yTextSize);

        // Without dashed lines the right axis gets solid 1f grid lines and integer labels; with
        // them it gets step-1 granularity, dashed lines and no top label.
        if (!viewItem.enableGridDashedLine) {
            rightAxis.setGridColor(context.getColor(R.color.divider_color));
            rightAxis.setValueFormatter(new IntLabelFormatter());
            rightAxis.setGridLineWidth(1f);

        } else {
            rightAxis.setGranularity(1f);
            rightAxis.enableGridDashedLine(10f, 10f, 0f);
            rightAxis.setDrawTopYLabelEntry(false);
            rightAxis.setGranularityEnabled(true);
        }

        chart.getLegend().setEnabled(false);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 1; i <= viewItem.dataList.size(); i++) {
            List<ChartPoint> chartPointList = viewItem.dataList.get(i - 1);
            float[] y = new float[chartPointList.size()];
            float[] x = new float[chartPointList.size()];
            BarEntry barEntry = null;
            // Points are copied in list order, so x[j] and y[j] stay paired.
            for (int j = 0; j < chartPointList.size(); j++) {
                ChartPoint chartPoint = chartPointList.get(j);
                x[j] = chartPoint.x;
                y[j] = chartPoint.y;
            }
            // several points make a stacked entry, a single point a plain one
            if (chartPointList.size() > 1) {
                barEntry = new BarEntry((float) ((double) i), x, y);
                yVals1.add(barEntry);
            } else if (chartPointList.size() == 1) {
                // A single point's x becomes the entry value and its y the range start.
                barEntry = new BarEntry((float) ((double) i), chartPointList.get(0).x);
                barEntry.rangeBar = chart.rangeBarEnabled;
                barEntry.rangeStartY = chartPointList.get(0).y;
                yVals1.add(barEntry);
            }
            // An empty point list makes no entry, but i still advances, so that x position is left
            // empty and its extra data is skipped.
            if (barEntry != null && CommonUtil.isNotEmptyList(viewItem.extraList)) {
                barEntry.setData(viewItem.extraList.get(i - 1));
            }
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "");
        set1.setColor(context.getColor(viewItem.itemColorId));


        // Zero highlight alpha draws the highlight fully transparent, even when highlighting is
        // enabled below.
        set1.setHighLightAlpha(0);
        BarData data = new BarData(set1);

        data.setBarWidth(barWidth);
        data.setDrawValues(false);
        data.setHighlightEnabled(viewItem.highlightEnabled);
        chart.setData(data);
    }


}
