/*
 * Fills the steps detail screen's highlights from one DailyActivityInfoBean. It copies the day
 * values into activity.stepValues and averages them over days with nonzero steps. It then shows or
 * hides the daily average block and redraws the bar chart with a scaled y maximum and an average
 * limit line. A result whose startTime does not match activity.startDateMillis is logged and
 * dropped, so a late reply for another period cannot overwrite the current one.
 * activity.selectedPosition carries the integer average from the highlight text to the limit line.
 */
package app.activitydata.ui;

import app.ble.scan.DeviceHelper;
import android.content.res.Resources;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import app.util.AppUtils;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.chart.format.LocalizedWeekdayFormatter;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.account2.UserProfile;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 步数数据回调
 */
public class StepsDataCallback implements ResultCallback {
    private final StepsDetailActivity activity;

    public StepsDataCallback(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result ends here, and a result of any other type throws ClassCastException at
        // this cast.
        DailyActivityInfoBean infoBean = (DailyActivityInfoBean) result;
        if (infoBean == null) {
            return;
        }

        if (!AppUtils.isTimestampMatch(infoBean.startTime, activity.startDateMillis)){
            DeviceHelper.logObject(new StringBuilder("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(activity.startDateMillis).toString(), infoBean, false);
            return;
        }
        Set<Map.Entry<String, Integer>> dayDataSet = infoBean.infoMap.entrySet();
        // Values fill the bars in the map's iteration order, so the first entry becomes the first
        // bar.
        ArrayList<Map.Entry<String, Integer>> dayDataList = new ArrayList<>(dayDataSet);
        // The list is built only for the first result and reused afterwards, so later results
        // overwrite its slots in place.
        if (activity.stepValues == null) {
            activity.stepValues = new ArrayList<>();
            // 初始化7天的数据
            for (int i = 0; i < 7; i = AppUtils.addFloatSum(0.0F, activity.stepValues, i, 1)) {
            }
        }
        int index = 0;
        int availableCount = 0;
        float sum = 0.0F;
        // Only the first weekSteps.size() entries (the seven days before today) reach the chart,
        // the sum and availableCount; today's entry, the last of the range, is left out.
        for (Map.Entry<String, Integer> entry : dayDataList) {
            Integer value = entry.getValue();
            if (index < activity.stepValues.size()) {
                sum = AppUtils.addFloats(value.intValue(), sum);
                activity.stepValues.set(index, (float) value.intValue());
                if (value.intValue() != 0) {
                    availableCount++;
                }
            }
            index++;
        }
        // 剩余的天数补0
        for (; index < activity.stepValues.size(); index = AppUtils.setFloatSum(0.0F, activity.stepValues, index, index, 1)) {
        }
        // Reset first so that with fewer than two days of data no stale average is kept.
        activity.selectedPosition = 0;
        if (availableCount >= 2) {
            // The cast truncates the average. For example, a sum of 10001 over 2 days with steps
            // gives 5000, and that same number feeds both the text and the limit line.
            int average = activity.selectedPosition = (int) (sum / availableCount);
            activity.stepsBinding.highlights.dailyAverageText.setText(activity.getString(R.string.highlight_37, StringUtils.formatNumber(average)));
            activity.stepsBinding.highlights.dailyAverageLayout.setVisibility(View.VISIBLE);
            activity.stepsBinding.highlights.highlightTitle.setVisibility(View.VISIBLE);
        } else {
            activity.stepsBinding.highlights.dailyAverageLayout.setVisibility(View.GONE);
            activity.stepsBinding.highlights.highlightTitle.setVisibility(View.GONE);
        }
        // Cleared before the all-zero check, so an all-zero result leaves an empty chart instead
        // of the previous bars.
        activity.stepsBinding.highlights.barChart.clear();
        if (!activity.isAllZero()) {
            Float maxValue = Collections.max(activity.stepValues);
            // Both negations must hold, so this runs only when the maximum is above 90.
            if (!(maxValue <= 30.0F) && !(maxValue <= 90.0F)) {
                activity.computeAxisMax(maxValue, 3);
            }
            BaseDataSet<Float> dataSet = new BaseDataSet<>();
            dataSet.type = 2;
            dataSet.xCount = activity.stepValues.size();
            dataSet.yCount = 4;
            // The y maximum starts at the account's exercise target, so a week below target is
            // drawn against that height.
            int yMaxValue = UserProfile.accountTarget.exercise;
            List<Float> weekSteps = activity.stepValues;
            if (weekSteps != null && weekSteps.size() > 0) {
                Float max = Collections.max(activity.stepValues);
                // When the week's maximum reaches the target, the top is the maximum times 1.1,
                // rounded up to a multiple of 3. For example, 10000 gives 11000/3 = 3666.67,
                // rounded up to 3667, so the top is 11001.
                if (max >= yMaxValue) {
                    // 最大值放大1.1倍后向上取整为3的倍数
                    double scaled = max.floatValue() * 1.1 / 3.0;
                    int floor = (int) scaled;
                    yMaxValue = (scaled > floor ? floor + 1 : floor) * 3;
                }
            }
            dataSet.yMaxValue = yMaxValue;
            dataSet.dataList = activity.stepValues;
            dataSet.highlightEnabled = false;
            dataSet.itemColorId = R.color._xpopup_content_color;
            dataSet.drawHistoryAvgLine = false;
            BarChart barChart = activity.stepsBinding.highlights.barChart;
            BarChartBuilder builder = new BarChartBuilder(activity, barChart, dataSet);
            builder.barWidth = 0.3F;
            builder.populateData();
            com.github.mikephil.charting.components.AxisBase xAxis = activity.stepsBinding.highlights.barChart.getXAxis();
            xAxis.disableGridDashedLine();
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineColor(activity.getColor(R.color.divider_color));
            xAxis.setAxisLineWidth(1.0F);
            Date date = new Date();
            // Weekday labels are built from the current date, not from activity.startDateMillis.
            xAxis.setValueFormatter(new LocalizedWeekdayFormatter(date));
            com.github.mikephil.charting.components.AxisBase axisRight = activity.stepsBinding.highlights.barChart.getAxisRight();
            axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0F), TimeFormatter.dpToPx(2.0F), 0.0F);
            axisRight.setLabelCount(1, true);
            axisRight.setValueFormatter(new BlankAxisFormatter(activity));
            ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.popup_chart_marker, 2,
                    activity.stepsBinding.highlights.barChart);
            activity.stepsBinding.highlights.barChart.setMarker(markerView);
            activity.stepsBinding.highlights.barChart.setExtraTopOffset(66.0F);
            activity.stepsBinding.highlights.barChart.setExtraRightOffset(2.0F);
            com.github.mikephil.charting.components.AxisBase limitAxis = activity.stepsBinding.highlights.barChart.getAxisRight();
            // No average line without an average (fewer than two days with steps).
            if (activity.isAllZero() || availableCount < 2) {
                limitAxis.removeAllLimitLines();
            } else {
                limitAxis.setDrawLimitLinesBehindData(false);
                limitAxis.removeAllLimitLines();
                // This is the truncated average stored above, so the line and its label match the
                // highlight text.
                int average = activity.selectedPosition;
                String label = StringUtils.formatNumber(average);
                com.github.mikephil.charting.components.LimitLine limitLine = new com.github.mikephil.charting.components.LimitLine(average, label);
                limitLine.setLineWidth(1.0F);
                limitLine.setTextSize(12.0F);
                Resources resources = activity.getResources();
                int lineColor = R.color.arc_progress_color2;
                limitLine.setLineColor(resources.getColor(lineColor));
                limitLine.setTextColor(activity.getResources().getColor(lineColor));
                limitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                limitAxis.addLimitLine(limitLine);
            }
        }
    }
}
