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
    public BaseDataSet<Float> baseDataSet;
    public float barWidth = 0.4f;

    /**
     * Same precondition as the other chart views: dataList must be non-null and hold exactly
     * xCount values. On failure the exception is only printed and the fields stay null.
     */
    public BarChartView(Context mContext, BarChart mChart, BaseDataSet<Float> viewItem) {
        try {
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
        chart.getDescription().a_4 = false;
        // Limits the visible value count to the number of bars, so every bar stays eligible for
        // value drawing.
        chart.setMaxVisibleValueCount(baseDataSet.xCount);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setExtraBottomOffset(22);
        // Device-specific horizontal padding; other devices keep the default offsets.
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
        xAxis.N = XAxis.XAxisPosition.BOTTOM;
        xAxis.d = CommonUtil.getLightTypeface(context);
        xAxis.t = true;
        xAxis.d(10f, 10f, 0f);
        xAxis.h = context.getColor(R.color.divider_color);
        // Only positive counts are stored in I; the label count call below still receives the raw
        // value.
        if (baseDataSet.xCount > 0) {
            xAxis.I = baseDataSet.xCount;
        }
        xAxis.m(baseDataSet.xCount, false);
        xAxis.a(10f);
        xAxis.f = context.getColor(R.color.color_8a8a8a);
        xAxis.l(1f);

        // Y轴
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.d = CommonUtil.getLightTypeface(context);

        leftAxis.m(baseDataSet.yCount, true);
        leftAxis.j = 0;
        // Bars always start from zero, unlike the line chart, which uses yMinValue.
        leftAxis.j(0f);
        leftAxis.k(1f);
        leftAxis.i(baseDataSet.yMaxValue);
        leftAxis.t = true;
        leftAxis.h = context.getColor(R.color.divider_color);
        leftAxis.a_4 = false;

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.d = CommonUtil.getLightTypeface(context);

        rightAxis.m(baseDataSet.yCount, false);
        rightAxis.j = 0;
        rightAxis.j(0f);
        rightAxis.k(1f);
        rightAxis.i(baseDataSet.yMaxValue);
        rightAxis.a_4 = true;
        rightAxis.t = true;
        rightAxis.h = context.getColor(R.color.divider_color);
        rightAxis.a(10f);
        rightAxis.f = context.getColor(R.color.color_8a8a8a);
        rightAxis.l(1f);


        chart.getLegend().a_4 = false;
        // These are resolved colour ints, not resource ids, despite the names.
        int colorBarSecondBgId = context.getColor(baseDataSet.itemSecondColorId);
        int colorBarBgId = context.getColor(baseDataSet.itemColorId);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();

        for (int i = 1; i <= baseDataSet.dataList.size(); i++) {
            float val = baseDataSet.dataList.get(i - 1);
            // keep tiny non-zero values visible at 2% of the axis maximum
            if (val > 0 && baseDataSet.yMaxValue != 0f) {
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

            if (i < thresholdIndex) {
                if (CommonUtil.isNotEmptyList(baseDataSet.extraList)) {
                    barEntry.b = baseDataSet.extraList.get(i - 1);
                }
                yVals1.add(barEntry);

            } else {
                if (CommonUtil.isNotEmptyList(baseDataSet.extraList)) {
                    barEntry.b = baseDataSet.extraList.get(i - 1);
                }
                yVals2.add(barEntry);
            }
        }
        // set1 takes the second colour and set2 the main colour, so the recent bars stand out.
        BarDataSet set1 = AppUtils.createAndSetValue(yVals1, "set1", colorBarSecondBgId);

        BarDataSet set2 = new BarDataSet(yVals2, "set2");
        set2.E = baseDataSet.drawCurrentAvgLine;
        set2.F = baseDataSet.drawCurrentAvgLineValue;
        set2.V0(colorBarBgId);


        // The alpha is applied only when highlighting is on; otherwise both sets keep their
        // default.
        if (baseDataSet.highlightEnabled) {
            set1.z = baseDataSet.highLightAlpha;
            set2.z = baseDataSet.highLightAlpha;
        }

        dataSets.add(set1);
        dataSets.add(set2);
        // Order matters: set1 is added first and set2 second.
        BarData data = new BarData(dataSets);

        data.k = baseDataSet.drawHistoryAvgLine;
        data.l = baseDataSet.historyAvgLineColor;
        data.m = baseDataSet.drawHistoryAvgLineValue;
        data.o(10f);
        data.p(CommonUtil.getLightTypeface(context));

        data.j = barWidth;
        data.k(false);
        data.l(baseDataSet.highlightEnabled);
        chart.setData(data);

    }


}
