/*
 * Builds a two-colour bar chart from a BaseDataSet of floats on a chart passed in by the caller.
 * The constructor checks that the value list exists and holds exactly xCount items, stores its
 * arguments and applies the chart-wide look through setupChart. The caller then runs setupAxes,
 * which styles both axes, splits the values into an earlier set and a trailing set with different
 * colours, and hands them to the chart. Both methods read the same three public fields, so
 * setupAxes works only after a constructor run that passed its checks.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.brirenia.common.ui.R;

import app.chart.model.BaseDataSet;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BarChartView {
    public Context context;
    public BarChart chart;
    /**
     * Source of the axis counts, the y maximum, the colour resource ids, the values and the
     * optional per-bar extra data.
     */
    public BaseDataSet<Float> baseDataSet;
    /**
     * Read only inside setupAxes, so a new width must be set before that call.
     */
    public float barWidth = 0.4f;

    public BarChartView(Context mContext, BarChart mChart, BaseDataSet<Float> viewItem) {
        try {
            // On either failed check the exception is caught and printed, so context, chart and
            // baseDataSet stay null and setupChart is not reached.
            if (viewItem.dataList == null) {
                throw new Exception("viewItem或者dataList不能为null");
            }
            if (viewItem.dataList.size() != viewItem.xCount) {
                throw new Exception("dataList数据缺失");
            }
            this.context = mContext;
            this.chart = mChart;
            this.baseDataSet = viewItem;
            setupChart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setupChart() {
        chart.setDrawRectangle(1);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // Tied to xCount, so the limit on drawn values matches the number of bars.
        chart.setMaxVisibleValueCount(baseDataSet.xCount);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setExtraBottomOffset(22);
        // Only these two device checks add side offsets here; any other device gets no extra left
        // or right offset from this method.
        if (CommonUtil.isSmartisanOd103()) {
            chart.setExtraRightOffset(12);
            chart.setExtraLeftOffset(12);
        } else if (CommonUtil.isSpecificSamsungModel()) {
            chart.setExtraRightOffset(2);
            chart.setExtraLeftOffset(2);
        }


    }


    public void setupAxes() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(CommonUtil.getLightTypeface(context));
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(context.getColor(R.color.divider_color));
        // Only positive counts are stored in mLabelRotatedWidth; the label count call below still receives the raw
        // value.
        if (baseDataSet.xCount > 0) {
            xAxis.mLabelRotatedWidth = baseDataSet.xCount;
        }
        xAxis.setLabelCount(baseDataSet.xCount, false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        xAxis.setGridLineWidth(1f);

        // Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(CommonUtil.getLightTypeface(context));

        // Both y axes span 0 to yMaxValue with step 1. The left one forces exactly yCount labels
        // but is hidden; the visible right one treats yCount as a target.
        leftAxis.setLabelCount(baseDataSet.yCount, true);
        leftAxis.setAxisLineColor(0);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMaximum(baseDataSet.yMaxValue);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.divider_color));
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(CommonUtil.getLightTypeface(context));

        rightAxis.setLabelCount(baseDataSet.yCount, false);
        rightAxis.setAxisLineColor(0);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisMaximum(baseDataSet.yMaxValue);
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(context.getColor(R.color.divider_color));
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(context.getColor(R.color.color_8a8a8a));
        rightAxis.setGridLineWidth(1f);


        chart.getLegend().setEnabled(false);
        // The second colour goes to the earlier bars (set1) and the main colour to the trailing
        // bars (set2).
        int colorBarSecondBgId = context.getColor(baseDataSet.itemSecondColorId);
        int colorBarBgId = context.getColor(baseDataSet.itemColorId);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();

        // x positions start at 1, while the list index is i - 1.
        for (int i = 1; i <= baseDataSet.dataList.size(); i++) {
            float val = baseDataSet.dataList.get(i - 1);
            // keep tiny non-zero values visible at 2% of the axis maximum
            if (val > 0 && baseDataSet.yMaxValue != 0f) {
                // Example: with yMaxValue 50 a value of 0.5 gives 0.01, below 0.02, so the bar is
                // drawn at 1.0. Zero and negative values stay as they are, and a zero maximum
                // skips the division.
                if (val / baseDataSet.yMaxValue < 0.02) {
                    val = baseDataSet.yMaxValue * 0.02f;
                }
            }
            BarEntry barEntry = new BarEntry((float) i, val);
            // the last 6 entries (3 for type 3) go into the second set
            int thresholdIndex = baseDataSet.dataList.size() - 6;
            if (baseDataSet.type == 3) {
                thresholdIndex = baseDataSet.dataList.size() - 3;
            }

            if (i <= thresholdIndex) {
                // A non-empty extraList is indexed by i - 1, so it needs at least as many items as
                // dataList.
                if (CommonUtil.isNotEmptyList(baseDataSet.extraList)) {
                    barEntry.setData(baseDataSet.extraList.get(i - 1));
                }
                yVals1.add(barEntry);

            } else {
                if (CommonUtil.isNotEmptyList(baseDataSet.extraList)) {
                    barEntry.setData(baseDataSet.extraList.get(i - 1));
                }
                yVals2.add(barEntry);
            }
        }
        BarDataSet set1 = AppUtils.createAndSetValue(yVals1, "set1", colorBarSecondBgId);

        BarDataSet set2 = new BarDataSet(yVals2, "set2");
        set2.drawCurrentAvgLine = baseDataSet.drawCurrentAvgLine;
        set2.drawCurrentAvgLineValue = baseDataSet.drawCurrentAvgLineValue;
        set2.setColor(colorBarBgId);


        // Highlight alpha is set only when highlighting is on; the data-level switch below uses
        // the same flag.
        if (baseDataSet.highlightEnabled) {
            set1.setHighLightAlpha(baseDataSet.highLightAlpha);
            set2.setHighLightAlpha(baseDataSet.highLightAlpha);
        }

        dataSets.add(set1);
        dataSets.add(set2);
        BarData data = new BarData(dataSets);

        // History-average settings live on the combined data, while the current-average flags were
        // put on set2 alone.
        data.drawHistoryAvgLine = baseDataSet.drawHistoryAvgLine;
        data.historyAvgLineColor = baseDataSet.historyAvgLineColor;
        data.drawHistoryAvgLineValue = baseDataSet.drawHistoryAvgLineValue;
        data.setValueTextSize(10f);
        data.setValueTypeface(CommonUtil.getLightTypeface(context));

        data.setBarWidth(barWidth);
        data.setDrawValues(false);
        data.setHighlightEnabled(baseDataSet.highlightEnabled);
        chart.setData(data);

    }


}
