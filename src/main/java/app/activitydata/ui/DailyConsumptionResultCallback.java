/*
 * Takes one activity result for the consumption screen and drops it unless its startTime matches
 * the activity's current startTime. It then copies the result's map values into the activity's
 * distances list, which is created with seven zero slots when absent and reused by later results.
 * From the non-zero values it derives a truncated average, stored in selectedRange, which drives
 * both the highlight text and the chart's average limit line. Finally it rebuilds the bar chart
 * from distances, with a y-axis ceiling taken from the account exercise target or the largest
 * value, and x labels based on today's date.
 */
package app.activitydata.ui;

import app.ble.scan.DeviceHelper;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import app.account2.UserProfile;
import app.chart.format.LocalizedWeekdayFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import device.callback.ResultCallback;
import app.device6.TimeFormatter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DailyConsumptionResultCallback implements ResultCallback {

    public final DynamicConsumptionActivity activity;

    public DailyConsumptionResultCallback(DynamicConsumptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // The result arrives untyped. A null bean ends the call and leaves the chart and
        // highlights as they were.
        DailyActivityInfoBean dailyActivityInfoBean = (DailyActivityInfoBean) object;
        if (dailyActivityInfoBean == null) {
            return;
        }
        // A result whose startTime differs from the activity's current startTime is logged and
        // dropped, so a stale reply cannot overwrite the data for the period now shown.
        if (!AppUtils.isTimestampMatch(dailyActivityInfoBean.startTime, activity.startTime)) {
            DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(activity.startTime).toString(), dailyActivityInfoBean, false);
            return;
        }
        Set<Map.Entry<String, Integer>> entrySet = dailyActivityInfoBean.infoMap.entrySet();
        // Entries are read in the map's own iteration order, and slot i of distances gets the i-th
        // entry, so that order decides which bar each value lands on.
        ArrayList<Map.Entry<String, Integer>> entries = new ArrayList<>(entrySet);
        // distances lives on the activity and outlives this call. It is only created here, so
        // later results overwrite its slots in place.
        if (activity.distances == null) {
            activity.distances = new ArrayList<>();
            // Start with seven zero values
            for (int i = 0; i < 7; i = AppUtils.addFloatSum(0.0F, activity.distances, i, 1)) {
            }
        }
        int index = 0;
        int count = 0;
        float total = 0;
        for (Map.Entry<String, Integer> entry : entries) {

            Integer value = entry.getValue();

            // Entries past the list size (today's) are not stored, summed or counted, so extra map
            // entries never grow the chart. Only non-zero entries count toward the average, so
            // empty slots do not pull it down.
            if (index < activity.distances.size()) {
                total = AppUtils.addFloats(value.intValue(), total);
                activity.distances.set(index, (float) value.intValue());
                if (value != 0)
                    count++;
            }
            index++;

        }
        // Zero the remaining slots
        for (; index < activity.distances.size(); index = AppUtils.setFloatSum(0.0F, activity.distances, index, index, 1)) {
        }
        // selectedRange is reset first, so a result with fewer than two non-zero values leaves no
        // stale average for the limit line below.
        activity.selectedRange = 0;
        if (count >= 2) {
            // The average is truncated toward zero. For example, values 100, 0 and 250 give a
            // total of 350 over a count of 2, so selectedRange is 175.
            activity.selectedRange = (int) (total / count);
            activity.binding4.highlights.dailyAverageText.setText(activity.getString(R.string.highlight_22, AppUtils.appendIntString(new StringBuilder(), activity.selectedRange, "")));
            activity.binding4.highlights.dailyAverageLayout.setVisibility(View.VISIBLE);
            activity.binding4.highlights.highlightTitle.setVisibility(View.VISIBLE);
        } else {
            // This hides the shared highlightTitle, which the weekly and monthly callbacks set
            // visible, so whichever callback runs last decides its state.
            activity.binding4.highlights.dailyAverageLayout.setVisibility(View.GONE);
            activity.binding4.highlights.highlightTitle.setVisibility(View.GONE);
        }
        // With every slot zero the chart is cleared and nothing is drawn. The highlight visibility
        // has already been set above.
        activity.binding4.highlights.barChart.clear();
        if (activity.isAllZero()) {
            return;
        }
        // distances is non-empty and not all zero at this point, so Collections.max has a real
        // value to return.
        Float max = Collections.max(activity.distances);

        // Both tests fail only when max is above 90, so computeAxisMax runs only for values above
        // 90.
        if (!(max <= 30.0F) && !(max <= 90.0F)) {
            activity.computeAxisMax(max, 3);
        }

        BaseDataSet<Float> data = new BaseDataSet<>();
        data.type = 2;
        // xCount follows the list length, which is seven when the list was created in this method.
        data.xCount = activity.distances.size();
        data.yCount = 4;
        // By default the y-axis ceiling is the account's exercise target, read from shared profile
        // state.
        int yMaxValue = UserProfile.accountTarget.exercise;
        List<Float> distances = activity.distances;
        if (distances != null && distances.size() > 0) {
            Float max1 = Collections.max(activity.distances);
            // Only a largest value at or above the target lifts the ceiling; below it, the target
            // stays as the ceiling.
            if (max1 >= yMaxValue) {
                // Round max * 1.1 up to a multiple of 3
                double scaled = max1.floatValue() * 1.1 / 3.0;
                int whole = (int) scaled;
                // For example, max 200 gives a scaled value of about 73.33 and whole 73, so the
                // result is 74 * 3 = 222.
                yMaxValue = (scaled > whole ? whole + 1 : whole) * 3;
            }
        }

        data.yMaxValue = yMaxValue;
        // The chart data refers to the same list object as the activity, so later writes to
        // distances reach it.
        data.dataList = activity.distances;
        data.highlightEnabled = false;
        data.itemColorId = R.color._xpopup_content_color;
        data.drawHistoryAvgLine = false;
        BarChartBuilder barChartBuilder = new BarChartBuilder(activity, activity.binding4.highlights.barChart, data);
        barChartBuilder.barWidth = 0.3f;
        barChartBuilder.populateData();

        com.github.mikephil.charting.components.AxisBase xAxis = activity.binding4.highlights.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);


        xAxis.setAxisLineColor(activity.getColor(R.color.divider_color));
        xAxis.setAxisLineWidth(1.0f);
        BarChart barChart = activity.binding4.highlights.barChart;
        Date ddMM = new Date();


        // Weekday labels come from the current date at render time, not from the result's
        // startTime.
        xAxis.setValueFormatter(new LocalizedWeekdayFormatter(ddMM));

        com.github.mikephil.charting.components.AxisBase axisRight = activity.binding4.highlights.barChart.getAxisRight();
        // Dash and gap lengths are 2 dp each, converted to pixels.
        axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0F), TimeFormatter.dpToPx(2.0F), 0.0f);
        // Forcing a label count of one leaves the right axis with a single label, whose text comes
        // from the blank formatter.
        axisRight.setLabelCount(1, true);
        axisRight.setValueFormatter(new DynamicConsumptionBlankFormatter(activity));
        ChartMarkerView marker = new ChartMarkerView(activity, R.layout.popup_chart_marker, 4, activity.binding4.highlights.barChart);


        activity.binding4.highlights.barChart.setMarker(marker);
        activity.binding4.highlights.barChart.setExtraTopOffset(66f);
        activity.binding4.highlights.barChart.setExtraRightOffset(2f);


        com.github.mikephil.charting.components.AxisBase axis = activity.binding4.highlights.barChart.getAxisRight();
        // No average line without an average: an all-zero list returned earlier, and fewer than
        // two non-zero values give no average.
        if (activity.isAllZero() || count < 2) {
            axis.removeAllLimitLines();
        } else {
            // The line is drawn in front of the bars, so it stays visible where bars rise above
            // it.
            axis.setDrawLimitLinesBehindData(false);
            // Existing limit lines are cleared before adding, so repeated results replace the
            // average line instead of stacking another one.
            axis.removeAllLimitLines();
            // The line sits at the truncated average and is labelled with the same integer, for
            // example 175.
            com.github.mikephil.charting.components.LimitLine limitLine = new com.github.mikephil.charting.components.LimitLine((float) activity.selectedRange, AppUtils.appendIntString(new StringBuilder(), activity.selectedRange, ""));


            limitLine.setLineWidth(1.0f);
            limitLine.setTextSize(12f);
            limitLine.setLineColor(activity.getResources().getColor((R.color.color_FF3E6D)));
            limitLine.setTextColor(activity.getResources().getColor((R.color.color_FF3E6D)));
            limitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            axis.addLimitLine(limitLine);
        }
    }

}
