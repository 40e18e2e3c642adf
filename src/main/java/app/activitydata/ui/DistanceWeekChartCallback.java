/*
 * Handles a week of daily distance values for CheckDistanceActivity. It drops any response whose
 * start time no longer matches the activity's, then copies up to seven daily values into the
 * activity's shared distances list. It works out an average over the non-zero days and redraws the
 * bar chart with its axes, marker and an average limit line. The activity's distances and
 * selectedRange fields are written here and read back later in the same call, and they keep their
 * state between responses.
 */
package app.activitydata.ui;

import app.ble.scan.DeviceHelper;
import com.brirenia.letsfit.activitydata.R;

import android.content.res.Resources;
import android.view.View;

import app.chart.format.LocalizedWeekdayFormatter;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.account2.UserProfile;
import app.util.AppUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DistanceWeekChartCallback implements ResultCallback {

    public final CheckDistanceActivity activity;

    public DistanceWeekChartCallback(CheckDistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves the chart and highlight views untouched.
        DailyActivityInfoBean dailyActivityInfoBean = (DailyActivityInfoBean) result;
        if (dailyActivityInfoBean != null) {
            // 根据请求时的date对比.当前时间变化了.丢弃数据
            if (!AppUtils.isTimestampMatch(dailyActivityInfoBean.startTime, activity.startTime)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,丢弃返回数据,当前时间:").append(activity.startTime).toString(), dailyActivityInfoBean, false);
            } else {
                List<Map.Entry<?, Integer>> entries = new ArrayList<>(dailyActivityInfoBean.infoMap.entrySet());
                // 取7天数据
                if (activity.distances == null) {
                    // The list is created once and kept on the activity, so later responses
                    // overwrite its slots instead of allocating a new list.
                    activity.distances = new ArrayList<>();
                    // All the work is in the step: the counter comes back from
                    // AppUtils.addFloatSum, which is handed the value 0, the list and the counter,
                    // and the loop stops once that counter reaches 7.
                    for (int i = 0; i < 7; i = AppUtils.addFloatSum(0.0F, activity.distances, i, 1)) {
                    }
                }
                int index = 0;
                int validDays = 0;
                float sum = 0.0F;
                // Zero-valued days are stored and summed but not counted, so the average covers
                // only days with a non-zero value; for example 0, 3000 and 5000 give sum 8000,
                // validDays 2 and an average of 4000.
                for (Map.Entry<?, Integer> entry : entries) {
                    Integer value = entry.getValue();
                    // Entries past seven (today's) are not stored, summed or counted.
                    if (index < activity.distances.size()) {
                        sum = AppUtils.addFloats(value.intValue(), sum);
                        activity.distances.set(index, (float) value.intValue());
                        if (value.intValue() != 0) {
                            validDays++;
                        }
                    }
                    index++;
                }
                // Starting from the first slot this response did not fill, the helper is called
                // for each remaining slot up to the list size, so slots still holding values from
                // an earlier, longer response are reached.
                for (; index < activity.distances.size(); index = AppUtils.setFloatSum(0.0F, activity.distances, index, index, 1)) {
                }
                // Reset first so a response with fewer than two valid days never leaves an old
                // average for the limit line further down.
                activity.selectedRange = 0;
                // At least two non-zero days are needed before an average is shown; with fewer,
                // the average row and the highlight title are hidden.
                if (validDays >= 2) {
                    // The average is truncated to int and also kept in selectedRange, which the
                    // limit line code below reads back.
                    int average = activity.selectedRange = (int) (sum / validDays);
                    activity.binding2.highlights.dailyAverageText.setText(activity.getString(R.string.highlight_1,
                            TimeFormatter.formatDistanceSpanScaled(activity, average, DeviceSetCache.getUnit(), true, 1.0F,
                                    CommonUtil.appContext.getColor(R.color.color_999999))));
                    activity.binding2.highlights.dailyAverageLayout.setVisibility(View.VISIBLE);
                    activity.binding2.highlights.highlightTitle.setVisibility(View.VISIBLE);
                } else {
                    activity.binding2.highlights.dailyAverageLayout.setVisibility(View.GONE);
                    activity.binding2.highlights.highlightTitle.setVisibility(View.GONE);
                }
                // The chart is cleared on every accepted response; when all values are zero
                // nothing is drawn back, so it stays empty.
                activity.binding2.highlights.barChart.clear();
                if (!activity.isAllZero()) {
                    Float max = Collections.max(activity.distances);
                    // The combined test passes for any max above 90.
                    if (!(max <= 30.0F) && !(max <= 90.0F)) {
                        activity.computeAxisMax(max, 3);
                    }
                    BaseDataSet<Float> config = new BaseDataSet<>();
                    config.type = 2;
                    config.xCount = activity.distances.size();
                    config.yCount = 4;
                    // The y-axis top starts at the user's exercise target and is raised only when
                    // the highest day reaches it.
                    int yMax = UserProfile.accountTarget.exercise;
                    List<Float> distances = activity.distances;
                    if (distances != null && distances.size() > 0) {
                        Float maxDistance = Collections.max(activity.distances);
                        // Worked example: a highest day of 100 against a lower target gives 100 *
                        // 1.1 / 3 ≈ 36.67, rounded up to 37, so yMax becomes 111.
                        if (maxDistance >= yMax) {
                            // 最大值放大1.1倍后向上取整为3的倍数
                            double scaled = maxDistance.floatValue() * 1.1 / 3.0;
                            int whole = (int) scaled;
                            yMax = (scaled > whole ? whole + 1 : whole) * 3;
                        }
                    }
                    config.yMaxValue = yMax;
                    config.dataList = activity.distances;
                    config.highlightEnabled = false;
                    config.itemColorId = com.brirenia.letsfit.activitydata.R.color._xpopup_content_color;
                    config.drawHistoryAvgLine = false;
                    BarChart barChart = activity.binding2.highlights.barChart;
                    BarChartBuilder builder = new BarChartBuilder(activity, barChart, config);
                    builder.barWidth = 0.3F;
                    builder.populateData();
                    AxisBase xAxis = activity.binding2.highlights.barChart.getXAxis();
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineColor(activity.getColor(com.brirenia.letsfit.activitydata.R.color.divider_color));
                    xAxis.setAxisLineWidth(0.0F);
                    Date date = new Date();
                    // Weekday labels are anchored to the current clock time, not to
                    // activity.startTime.
                    xAxis.setValueFormatter(new LocalizedWeekdayFormatter(date));
                    AxisBase axisRight = activity.binding2.highlights.barChart.getAxisRight();
                    axisRight.disableGridDashedLine();
                    // Forcing a single label keeps the right axis to one value, formatted by
                    // DistanceAxisFormatter.
                    axisRight.setLabelCount(1, true);
                    axisRight.setValueFormatter(new DistanceAxisFormatter(activity));
                    BarChart markerChart = activity.binding2.highlights.barChart;
                    ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.popup_chart_marker, 5, markerChart);
                    activity.binding2.highlights.barChart.setMarker(markerView);
                    activity.binding2.highlights.barChart.setExtraTopOffset(66.0F);
                    activity.binding2.highlights.barChart.setExtraRightOffset(2.0F);
                    AxisBase limitAxis = activity.binding2.highlights.barChart.getAxisRight();
                    // The average line follows the same two-valid-days rule as the text highlight
                    // and reuses the average saved in selectedRange.
                    if (activity.isAllZero() || validDays < 2) {
                        limitAxis.removeAllLimitLines();
                    } else {
                        limitAxis.setDrawLimitLinesBehindData(false);
                        // Existing limit lines are removed before adding, so repeated responses do
                        // not stack several average lines.
                        limitAxis.removeAllLimitLines();
                        int average = activity.selectedRange;
                        String label = TimeFormatter.formatDistanceSpanScaled(activity, average, DeviceSetCache.getUnit(), false, 0.0F, 0).toString();
                        LimitLine limitLine = new LimitLine(average, label);
                        limitLine.setLineWidth(1.0F);
                        limitLine.setTextSize(12.0F);
                        Resources resources = activity.getResources();
                        int lineColorId = com.brirenia.letsfit.activitydata.R.color.arc_progress_color2_new;
                        // The line and its label share one color resource.
                        limitLine.setLineColor(resources.getColor(lineColorId));
                        limitLine.setTextColor(activity.getResources().getColor(lineColorId));
                        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                        limitAxis.addLimitLine(limitLine);
                    }
                }
            }
        }
    }
}
