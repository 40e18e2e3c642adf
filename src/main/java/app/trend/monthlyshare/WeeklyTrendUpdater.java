/*
 * Fills the weekly trend detail screen held by the activity once a TrendReport arrives: header
 * values, units and colours from mainBean, then a chart built from the itemList averages, then
 * share visibility and the sleep-only minute fields. The chart kind comes from activity.trendBean:
 * silentHeart uses the line chart, every other type the bar chart. The views, the values list,
 * dataCount and the chart references all live on the activity. The X-axis formatters created here
 * later read and write activity.date and dataCount. A null result changes nothing, and an empty
 * itemList skips chart setup but still sets all texts.
 */
package app.trend.monthlyshare;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailWeeklyActivity;
import com.brirenia.trend.activity.widget.TrendChartMarkerView;

import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartView;
import app.chart.view.LineChartView;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import app.util.AppUtils;
import device.callback.ResultCallback;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import trend.adapter.DescriptionAdapter;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

// 核心逻辑类，处理图表数据的处理和渲染
public class WeeklyTrendUpdater implements ResultCallback<TrendReport> {
    private final TrendDetailWeeklyActivity activity;

    public WeeklyTrendUpdater(TrendDetailWeeklyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TrendReport result) {
        TrendReport trendBean = result;
        if (trendBean != null) {
            // One colour is computed once and reused for the value, unit, current average text,
            // current unit and the circle background, so they always match.
            int tolor = AppUtils.getTrendColor(activity, trendBean.mainBean);
            activity.valueView.setText(AppUtils.formatTrendValue(trendBean.mainBean, trendBean.mainBean.currentValue));
            activity.valueView.setTextColor(tolor);
            activity.iconView.setImageResource(AppUtils.getTrendIcon(trendBean.mainBean));
            activity.unitView.setText(AppUtils.getTrendPerUnit(activity, trendBean.mainBean));
            activity.unitView.setTextColor(tolor);
            activity.tipsView.setText(AppUtils.getTrendTips(activity, trendBean.mainBean));
            // The date range shows only when both real start and end times are non-empty. Both are
            // parsed as epoch milliseconds with StringUtils.toLong and joined with " - ".
            if (StringUtils.isEmpty(trendBean.mainBean.realStartTime) || StringUtils.isEmpty(trendBean.mainBean.realEndTime)) {
                activity.dateView.setVisibility(View.GONE);
            } else {
                activity.dateView.setVisibility(View.VISIBLE);
                activity.dateView.setText(DateUtils2.formatDate(new Date(StringUtils.toLong(trendBean.mainBean.realStartTime))) + " - " +
                        DateUtils2.formatDate(new Date(StringUtils.toLong(trendBean.mainBean.realEndTime))));
            }
            activity.yTipsView.setText(AppUtils.getTrendUnit(activity, trendBean.mainBean));
            activity.historyAvgView.setText(AppUtils.formatTrendValue(trendBean.mainBean, trendBean.mainBean.avgValue));
            activity.historyUnitView.setText(AppUtils.getTrendPerUnit(activity, trendBean.mainBean));
            activity.currentAvgView.setText(AppUtils.formatTrendValue(trendBean.mainBean, trendBean.mainBean.currentValue));
            activity.currentAvgView.setTextColor(tolor);
            activity.currentUnitView.setText(AppUtils.getTrendPerUnit(activity, trendBean.mainBean));
            activity.currentUnitView.setTextColor(tolor);
            activity.descView.setText(AppUtils.getTrendDesc(activity, trendBean.mainBean));
            ((GradientDrawable) activity.currentAvgCircle.getBackground()).setColor(tolor);
            // Only NOT_UNLOCK hides the content layout; every other unlock status shows it.
            if (trendBean.mainBean.unLockStatus == UnlockType.NOT_UNLOCK) {
                activity.contentLayout.setVisibility(View.GONE);
            } else {
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the hidden chart's layout space, so switching
            // between the two charts does not shift the screen.
            if (activity.trendBean.trendType == TrendTypeEnum.silentHeart) {
                activity.findViewById(R.id.bc_train_detail_weekly).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.bc_train_detail_weekly_line).setVisibility(View.VISIBLE);
                if (!CommonUtil.isEmptyList(trendBean.itemList)) {
                    activity.lineChart = activity.findViewById(R.id.bc_train_detail_weekly_line);
                    // The list is replaced on each result so data from an earlier report does not
                    // carry over; the dataSet below keeps a reference to this same list.
                    activity.values = new ArrayList<>();
                    // 逐项加入平均值，返回下一个下标
                    for (int i = 0; i < trendBean.itemList.size();
                            i = AppUtils.addAndNext(trendBean.itemList.get(i).avgValue / 1.0F, activity.values, i, 1)) {
                    }
                    UnitBean unit = DeviceFacade.getUnit();
                    // For weight trends when the device unit's weight field is 1, every value is
                    // scaled by 2.2046244 and rounded to one decimal in place, before the axis
                    // range is computed.
                    if (trendBean.mainBean.trendType == TrendTypeEnum.weight && unit.weight == 1){
                        CommonUtil.scaleAndRound(activity.values, 2.2046244F, 1);
                    }
                    CircleDataSet dataSet = AppUtils.resetLineChart(activity.lineChart);
                    dataSet.type = 2;
                    dataSet.xCount = activity.values.size();
                    // The axis array is read by index: [0] is the label count, [1] the maximum Y
                    // value and [2] the minimum Y value.
                    int[] axisParams = AppUtils.getAxisParams(trendBean, activity.values);
                    dataSet.yCount = axisParams[0];
                    float maxYValue = axisParams[1];
                    if (activity.trendBean.trendType == TrendTypeEnum.silentHeart) {
                        // The maximum is the rounded-up computeRatio(max value, 1.1, 40, 3) times
                        // 3 plus 40, capped at 220, with the minimum fixed at 40. E.g. if
                        // computeRatio returned 20.2, the result is 21 * 3 + 40 = 103.
                        dataSet.yMaxValue = (int) Math.ceil(AppUtils.computeRatio(Collections.max(activity.values), 1.1F, 40.0F, 3.0F)) * 3 + 40;
                        if (dataSet.yMaxValue > 220.0f) {
                            dataSet.yMaxValue = 220.0f;
                        }
                        dataSet.yMinValue = 40;
                        // Each average line passes its value minus the 40 floor to divideByProduct
                        // together with yMax, 40 and 1. A non-positive yMax gives 0 without
                        // calling it.
                        dataSet.drawHistoryAvgLineValue = dataSet.yMaxValue <= 0.0f ? 0.0f : AppUtils.divideByProduct(dataSet.yMaxValue, 40.0f, 1.0f, trendBean.mainBean.avgValue - 40.0f);
                        dataSet.drawCurrentAvgLineValue = dataSet.yMaxValue <= 0.0f ? 0.0f : AppUtils.divideByProduct(dataSet.yMaxValue, 40.0f, 1.0f, trendBean.mainBean.currentValue - 40.0f);
                    } else {
                        dataSet.yMaxValue = maxYValue;
                        dataSet.yMinValue = axisParams[2];
                        dataSet.drawHistoryAvgLineValue = maxYValue <= 0.0f ? 0.0f : AppUtils.divideByProduct(maxYValue, axisParams[2], 1.0f, trendBean.mainBean.avgValue - axisParams[2]);
                        dataSet.drawCurrentAvgLineValue = maxYValue <= 0.0f ? 0.0f : AppUtils.divideByProduct(maxYValue, axisParams[2], 1.0f, trendBean.mainBean.currentValue - axisParams[2]);
                    }
                    dataSet.dataList = activity.values;
                    // Locked trends use the locked colour resource for both primary and secondary
                    // colours; unlocked ones use the trend colour with grey 666666 as secondary.
                    dataSet.itemColorId = trendBean.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedTrendColorRes(trendBean.mainBean) : AppUtils.getTrendColorRes(trendBean.mainBean);
                    dataSet.itemSecondColorId = trendBean.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedTrendColorRes(trendBean.mainBean) : R.color.color_666666;
                    dataSet.highlightEnabled = true;
                    // The double cast stores the item list itself as List<Object> for the chart's
                    // extra data; a cast creates no copy.
                    dataSet.extraList = (List<Object>) (List) trendBean.itemList;
                    dataSet.drawCurrentAvgLine = true;
                    dataSet.drawHistoryAvgLine = true;
                    dataSet.historyAvgLineColor = activity.getColor(R.color.color_666666);
                    dataSet.justDrawAboveMinY = true;
                    dataSet.rightTextColor = dataSet.xTextColor = activity.getResources().getColor(R.color.color_727272);
                    dataSet.isHaveCircle = true;
                    dataSet.isCircleHole = false;
                    dataSet.circleRadius = 2;
                    dataSet.circleHoleColor = activity.getResources().getColor(R.color.bg_content);

                    // The axis, formatter, marker and offset settings below run after
                    // setupAxesAndData, so they are the last values set on the chart in this
                    // method.
                    LineChartView lineChartView = new LineChartView(activity, activity.lineChart, dataSet, dataSet.yMinValue);
                    lineChartView.setupAxesAndData();
                    lineChartView.setHighlight(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
                    // updateTime and startTime are epoch-millisecond strings; Long.parseLong
                    // throws NumberFormatException if either is null or not numeric.
                    DateTime updateTime = new DateTime(Long.parseLong(trendBean.mainBean.updateTime));
                    // dataCount must be set before the formatter draws any label: labels whose day
                    // number equals the start date's number get no bracketed suffix.
                    activity.dataCount = DateUtils2.getDateNumber(new Date(Long.parseLong(trendBean.mainBean.startTime)));
                    XAxis xAxis = activity.lineChart.getXAxis();
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineWidth(1f);
                    xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.divider_color));
                    xAxis.setValueFormatter(new LineWeeklyXAxisFormatter(activity, updateTime, trendBean));
                    activity.lineChart.setExtraRightOffset(2.0f);
                    YAxis rightAxis = activity.lineChart.getAxisRight();
                    rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                    // Forcing yCount + 1 labels puts one label at each interval boundary; e.g. a
                    // yCount of 4 gives 5 labels.
                    rightAxis.setLabelCount(dataSet.yCount + 1, true);
                    rightAxis.setValueFormatter(new LineRightAxisFormatter(activity));
                    rightAxis.setEnabled(false);
                    activity.lineChart.rangeBgColorId = R.color.color_ff5330;

                    activity.lineChart.rangeBgAlpha = 15;
                    activity.lineChart.rangeBarEnabled = false;
                    // The range fields span Y from 1 to the chart's maximum with alpha 15, and the
                    // range bar itself is turned off.
                    activity.lineChart.yRangeStart = 1.0f;
                    activity.lineChart.yRangeEnd = dataSet.yMaxValue;
                    // postInvalidate asks for a redraw after the custom range fields change, and
                    // it may be called from any thread.
                    activity.lineChart.postInvalidate();
                    activity.lineChart.setHighlightPerTapEnabled(true);
                    activity.lineChart.setHighlightPerDragEnabled(true);

                    // Create a custom MarkerView (extend MarkerView) and specify the layout
                    // to use for it
                    TrendChartMarkerView mv = new TrendChartMarkerView(activity, R.layout.popup_chart_marker, trendBean.mainBean, activity.lineChart);
                    // Set the marker to the chart
                    activity.lineChart.setMarkerView(mv);

                    activity.lineChart.setExtraTopOffset(66.0f);
                    activity.lineChart.setExtraRightOffset(2f);
                }

            } else {
                // The bar branch mirrors the line branch, except that it has no fixed 40 floor and
                // no 220 cap, and it needs a bar width.
                activity.findViewById(R.id.bc_train_detail_weekly).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.bc_train_detail_weekly_line).setVisibility(View.INVISIBLE);
                if (!CommonUtil.isEmptyList(trendBean.itemList)) {
                    activity.barChart = activity.findViewById(R.id.bc_train_detail_weekly);
                    // bar
                    activity.values = new ArrayList<>();
                    for (int i = 0; i < trendBean.itemList.size();
                            i = AppUtils.addAndNext(trendBean.itemList.get(i).avgValue / 1.0F, activity.values, i, 1)) {
                    }
                    UnitBean unit = DeviceFacade.getUnit();
                    if (trendBean.mainBean.trendType == TrendTypeEnum.weight && unit.weight == 1){
                        CommonUtil.scaleAndRound(activity.values, 2.2046244F, 1);
                    }
                    BaseDataSet dataSet = AppUtils.resetBarChart(activity.barChart);
                    dataSet.type = 2;
                    dataSet.xCount = activity.values.size();
                    int[] axisParams = AppUtils.getAxisParams(trendBean, activity.values);
                    dataSet.yCount = axisParams[0];
                    float maxYValue = axisParams[1];
                    // The maximum comes from an int array, so the cast leaves the value unchanged.
                    dataSet.yMaxValue = (int) maxYValue;
                    dataSet.yMinValue = axisParams[2];
                    dataSet.dataList = activity.values;
                    dataSet.itemColorId = trendBean.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedTrendColorRes(trendBean.mainBean) : AppUtils.getTrendColorRes(trendBean.mainBean);
                    dataSet.itemSecondColorId = trendBean.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedTrendColorRes(trendBean.mainBean) : R.color.color_666666;
                    dataSet.highlightEnabled = true;
                    dataSet.extraList = (List<Object>) (List) trendBean.itemList;
                    dataSet.drawCurrentAvgLine = true;
                    dataSet.drawHistoryAvgLine = true;
                    dataSet.historyAvgLineColor = activity.getColor(R.color.color_666666);
                    // Bar average lines are plain ratios of the average to maxYValue and do not
                    // subtract the minimum as the line branch does. E.g. an average of 60 with a
                    // maximum of 120 gives 0.5, and a non-positive maximum gives 0.
                    dataSet.drawHistoryAvgLineValue = maxYValue <= 0.0f ? 0.0f : trendBean.mainBean.avgValue / (maxYValue * 1.0f);
                    dataSet.drawCurrentAvgLineValue = maxYValue <= 0.0f ? 0.0f : trendBean.mainBean.currentValue / (maxYValue * 1.0f);
                    BarChartView barChartView = new BarChartView(activity, activity.barChart, dataSet);
                    // The width of 0.2 is set before setupAxes builds the chart from this view.
                    barChartView.barWidth = 0.2f;
                    barChartView.setupAxes();
                    DateTime updateTime = new DateTime(Long.parseLong(trendBean.mainBean.updateTime));
                    activity.dataCount = DateUtils2.getDateNumber(new Date(Long.parseLong(trendBean.mainBean.startTime)));
                    XAxis xAxis = activity.barChart.getXAxis();
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineWidth(1f);
                    xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.divider_color));
                    xAxis.setValueFormatter(new BarWeeklyXAxisFormatter(activity, updateTime, trendBean));
                    activity.barChart.setExtraRightOffset(2.0f);
                    YAxis rightAxis = activity.barChart.getAxisRight();
                    rightAxis.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                    rightAxis.setLabelCount(dataSet.yCount + 1, true);
                    rightAxis.setValueFormatter(new BarRightAxisFormatter(activity));
                    rightAxis.setEnabled(false);
                    activity.barChart.setHighlightPerTapEnabled(true);
                    activity.barChart.setHighlightPerDragEnabled(true);
                    // Create a custom MarkerView (extend MarkerView) and specify the layout
                    // to use for it
                    TrendChartMarkerView mv = new TrendChartMarkerView(activity, R.layout.popup_chart_marker, trendBean.mainBean, activity.barChart);
                    // Set the marker to the chart
                    activity.barChart.setMarkerView(mv);
                    activity.barChart.setExtraTopOffset(66.0f);
                }
            }

            // Sharing shows only when activity.trendBean is up and is not demo data; the ternary
            // is the same as isUp() && !isDemoData.
            activity.updateShareVisibility(!activity.trendBean.isUp() || activity.trendBean.isDemoData ? false : true);

            // Sleep trends hide the Y tip and show minute fields, with current and past values
            // rendered through getTrendValueText.
            if(trendBean.mainBean.trendType == TrendTypeEnum.sleep) {
                activity.yTipsView.setVisibility(View.GONE);
                activity.sleepMinuteUnit.setVisibility(View.VISIBLE);
                activity.sleepMinuteValue.setVisibility(View.VISIBLE);
                activity.pastMinuteValue.setVisibility(View.VISIBLE);
                activity.pastMinuteUnit.setVisibility(View.VISIBLE);
                activity.currentMinuteValue.setVisibility(View.VISIBLE);
                activity.currentMinuteUnit.setVisibility(View.VISIBLE);

                activity.sleepMinuteValue.setText(AppUtils.getTrendValueText(trendBean.mainBean, trendBean.mainBean.currentValue));
                activity.pastMinuteValue.setText(AppUtils.getTrendValueText(trendBean.mainBean, trendBean.mainBean.avgValue));
                activity.currentMinuteValue.setText(AppUtils.getTrendValueText(trendBean.mainBean, trendBean.mainBean.currentValue));

                // With no current sleep value (zero or below), the headline value and current
                // minute fields are hidden, and the current average falls back to "0" with the
                // minute string.
                if(trendBean.mainBean.currentValue <= 0f) {
                    activity.valueView.setVisibility(View.GONE);
                    activity.unitView.setVisibility(View.GONE);
                    activity.currentMinuteValue.setVisibility(View.GONE);
                    activity.currentMinuteUnit.setVisibility(View.GONE);
                    activity.currentAvgView.setText("0");
                    activity.currentUnitView.setText(activity.getString(R.string.minute));
                }

                // A history average of zero or below hides only the past minute pair, which was
                // just made visible above.
                if(trendBean.mainBean.avgValue <= 0f) {
                    activity.pastMinuteValue.setVisibility(View.GONE);
                    activity.pastMinuteUnit.setVisibility(View.GONE);
                }

                // Each sleep result attaches a new DescriptionAdapter and LinearLayoutManager to
                // the description list.
                activity.funDescList.setVisibility(View.VISIBLE);
                activity.funDescList.setAdapter(new DescriptionAdapter(activity));
                activity.funDescList.setLayoutManager(new LinearLayoutManager(activity));
            } else {
                // Non-sleep trends hide only the sleep minute pair; the past and current minute
                // views are not changed in this branch.
                activity.sleepMinuteUnit.setVisibility(View.GONE);
                activity.sleepMinuteValue.setVisibility(View.GONE);
            }
        }
    }
}
