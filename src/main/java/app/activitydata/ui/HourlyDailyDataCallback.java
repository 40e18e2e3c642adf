/*
 * Handles one day's result for the hourly activity detail screen. A result whose start time does
 * not match the activity's is logged and dropped. Otherwise the bean's infoMap values are copied
 * into the activity's shared hourlyValues list, an integer average over nonzero entries goes into
 * activity.targetValue, and the daily-average highlight is toggled. The bar chart is then rebuilt
 * with axes, marker and an average limit line. The list and targetValue live on the activity, so
 * this callback overwrites them in place on every result.
 */
package app.activitydata.ui;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import app.chart.format.LocalizedWeekdayFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import device.callback.ResultCallback;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HourlyDailyDataCallback implements ResultCallback {

    /**
     * The screen whose hourlyValues, targetValue and binding10 views this callback reads and
     * writes.
     */
    private final HourlyActivityDetailActivity activity;

    public HourlyDailyDataCallback(HourlyActivityDetailActivity context) {
        activity =context;
    }

    @Override
    public void onResult(Object output) {
        // A null output passes the cast and the whole method does nothing. An output of any other
        // type throws ClassCastException here.
        DailyActivityInfoBean manager = (DailyActivityInfoBean) output;
        if (manager != null) {
            // The match is decided by AppUtils.isTimestampMatch against activity.startTime. A
            // response for another day is only logged, so the list, average and chart keep their
            // previous state.
            if (!AppUtils.isTimestampMatch(manager.startTime, activity.startTime)) {
                StringBuilder sb = AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:");
                DeviceHelper.logObject(sb.append(activity.startTime).toString(), manager, false);
                return;
            }
            Set<Map.Entry<String, Integer>> entries = manager.infoMap.entrySet();
            List<Map.Entry<String, Integer>> hourEntries = new ArrayList<>(entries);
            float maxCount = 0;
            int componentIndex = 0;
            float summaryStepAmount = 0f;
            // The list is built only on the first result; later results reuse it and overwrite its
            // slots in place. The loop advances its index through AppUtils.addFloatSum, which is
            // handed the list, and stops once the returned index reaches 7.
            if (activity.hourlyValues == null) {
                activity.hourlyValues = new ArrayList<>();
                for (int a = 0; a < 7; a = AppUtils.addFloatSum(0f, activity.hourlyValues, a, 1)){

                }

            }
            // Map iteration order decides the slot for each value. Entries past the list size are
            // not stored, summed or counted.
            for (Map.Entry<String, Integer> temp : hourEntries) {
                Integer stepAmount = temp.getValue();
                if (componentIndex < activity.hourlyValues.size()) {
                    summaryStepAmount = AppUtils.addFloats(stepAmount, summaryStepAmount);
                    activity.hourlyValues.set(componentIndex, (float) stepAmount);
                    // maxCount counts nonzero entries rather than holding a maximum, and later
                    // serves as the divisor for the average. Zero entries still occupy their slot
                    // but add nothing to the count.
                    if (stepAmount != 0) {
                        maxCount++;
                    }
                }
                componentIndex++;
            }
            //            不足的部分填充0
            for (int i = componentIndex; i < activity.hourlyValues.size(); i = AppUtils.setFloatSum(0f, activity.hourlyValues, i, i, 1)) {

            }
            // Reset on every accepted result, so a day with fewer than two nonzero entries leaves
            // targetValue at 0.
            activity.targetValue = 0;
            if (maxCount >= 2) {
                // The total built through AppUtils.addFloats is divided by the nonzero count and
                // truncated. For example, a total of 801 over 2 entries gives 400.
                activity.targetValue = (int) (summaryStepAmount / maxCount);
                activity.binding10.highlights.dailyAverageText.setText(activity.getString(R.string.highlight_52, AppUtils.appendIntString(new StringBuilder(), activity.targetValue, "")));
                activity.binding10.highlights.dailyAverageLayout.setVisibility(View.VISIBLE);
                activity.binding10.highlights.highlightTitle.setVisibility(View.VISIBLE);
            }else {
                activity.binding10.highlights.dailyAverageLayout.setVisibility(View.GONE);
                activity.binding10.highlights.highlightTitle.setVisibility(View.GONE);
            }
            // The chart is cleared, and only redrawn when at least one value is nonzero.
            activity.binding10.highlights.barChart.clear();
            if (!activity.isAllZero()) {
                // Reached only when isAllZero reports false, so the largest value is above zero
                // and yMax below is at least 1.
                Float maxValue = Collections.max(activity.hourlyValues);
                if (maxValue <= 3f) {
                    maxValue = maxValue;
                } else if (maxValue <= 6f) {
                    maxValue = maxValue;
                } else if (maxValue <= 12f) {
                    maxValue = maxValue;
                } else if (maxValue <= 24f) {
                    maxValue = maxValue;
                } else {
                    maxValue = maxValue;
                }
                // dataList is the activity's own list, and xCount follows its size, so each slot
                // gets one bar.
                BaseDataSet dataSet = new BaseDataSet();
                dataSet.type = 2;
                dataSet.xCount = activity.hourlyValues.size();
                dataSet.yCount = 4;
                // 计算yAxis最大值，向上取整
                double yMax = maxValue * 1.1;
                int yMaxInt = (int) yMax;
                dataSet.yMaxValue = yMax > yMaxInt ? yMaxInt + 1 : yMaxInt;
                dataSet.dataList = activity.hourlyValues;
                dataSet.highlightEnabled = false;
                dataSet.itemColorId = R.color._xpopup_content_color;
                dataSet.drawHistoryAvgLine = false;
                BarChartBuilder barChartBuilder = new BarChartBuilder(activity, activity.binding10.highlights.barChart, dataSet);
                barChartBuilder.barWidth = 0.3f;
                barChartBuilder.populateData();
                // The weekday labels are built from the current date, not from activity.startTime.
                LocalizedWeekdayFormatter formatter = new LocalizedWeekdayFormatter(new Date());
                AxisBase xAxis = activity.binding10.highlights.barChart.getXAxis();
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineColor(activity.getColor(R.color.divider_color));
                xAxis.setAxisLineWidth(1f);
                xAxis.setValueFormatter(formatter);
                AxisBase yAxisRight = activity.binding10.highlights.barChart.getAxisRight();
                yAxisRight.enableGridDashedLine(TimeFormatter.dpToPx(2f), TimeFormatter.dpToPx(2f), 0f);
                yAxisRight.setLabelCount(1, true);
                // The right-hand axis gets HourlyXAxisFormatter as its label formatter and,
                // through setLabelCount(1, true), a single forced label.
                HourlyXAxisFormatter yAxisFormatter = new HourlyXAxisFormatter(activity);
                yAxisRight.setValueFormatter(yAxisFormatter);
                ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.popup_chart_marker, 1, activity.binding10.highlights.barChart);
                activity.binding10.highlights.barChart.setMarker(markerView);
                activity.binding10.highlights.barChart.setExtraTopOffset(66f);
                activity.binding10.highlights.barChart.setExtraRightOffset(2f);
                // getAxisRight returns the same axis object as yAxisRight above.
                AxisBase rightAxis = activity.binding10.highlights.barChart.getAxisRight();
                // The limit line is drawn at the average value, only when there is one (two or
                // more nonzero entries).
                if (!activity.isAllZero() && maxCount >= 2) {
                    rightAxis.setDrawLimitLinesBehindData(false);
                    // Existing limit lines are removed before adding one, so repeated results
                    // never stack several average lines.
                    rightAxis.removeAllLimitLines();
                    // The line sits at the truncated average, and its label is the same integer
                    // text as the daily-average highlight.
                    float yLimit = (float) activity.targetValue;
                    String name = AppUtils.appendIntString(new StringBuilder(), activity.targetValue, "");
                    LimitLine limitLine = new LimitLine(yLimit, name);
                    limitLine.setLineWidth(1f);
                    limitLine.setTextSize(12f);
                    limitLine.setLineColor(activity.getResources().getColor(R.color.actv_highlight_blue));
                    limitLine.setTextColor(activity.getResources().getColor(R.color.actv_highlight_blue));
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                    rightAxis.addLimitLine(limitLine);
                } else {
                    rightAxis.removeAllLimitLines();
                }
            }

        }
    }
}
