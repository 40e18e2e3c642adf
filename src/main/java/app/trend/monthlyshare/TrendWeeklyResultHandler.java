/*
 * Fills the weekly trend share screen from a TrendReport: value, icon, unit and tips text, the
 * date range, then a chart, then the sleep minute row. Resting heart rate (silentHeart) is drawn
 * as a line chart and every other type as a bar chart, and the unused chart view is made
 * invisible. Each chart branch copies the item averages into activity.values and builds a config
 * from AppUtils.getAxisParams. It then sets activity.dataCount before installing an x axis date
 * formatter that reads it. A null report returns before any view changes.
 */
package app.trend.monthlyshare;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailWeeklyShareActivity;
import com.brirenia.trend.activity.widget.TrendChartMarkerView;

import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartView;
import app.chart.view.LineChartView;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import app.util.AppUtils;
import device.callback.ResultCallback;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TrendWeeklyResultHandler implements ResultCallback {
    public final TrendDetailWeeklyShareActivity activity;

    public TrendWeeklyResultHandler(TrendDetailWeeklyShareActivity activity) {this.activity = activity;}
    @Override
    public void onResult(Object o) {
        TrendDetailWeeklyShareActivity trendDetailWeeklyShareActivity = activity;
        TrendReport data = (TrendReport) o;
        // A null report leaves every view on the screen untouched.
        if (data == null) {
            return;
        }
        // One trend colour is computed once and applied to both the value text and the unit text
        // so they match.
        int tendencyColor = AppUtils.getTrendColor(trendDetailWeeklyShareActivity, data.mainBean);
        trendDetailWeeklyShareActivity.valueView.setText(AppUtils.formatTrendValue(data.mainBean, data.mainBean.currentValue));
        trendDetailWeeklyShareActivity.valueView.setTextColor(tendencyColor);
        trendDetailWeeklyShareActivity.iconView.setImageResource(AppUtils.getTrendIcon(data.mainBean));
        trendDetailWeeklyShareActivity.unitView.setText(AppUtils.getTrendPerUnit(trendDetailWeeklyShareActivity, data.mainBean));
        trendDetailWeeklyShareActivity.unitView.setTextColor(tendencyColor);
        trendDetailWeeklyShareActivity.tipsView.setText(AppUtils.getTrendTips(trendDetailWeeklyShareActivity, data.mainBean));
        // The date range is shown only when both real start and end times are non-empty; otherwise
        // the view is hidden.
        if (StringUtils.isEmpty(data.mainBean.realStartTime) || StringUtils.isEmpty(data.mainBean.realEndTime)) {
            trendDetailWeeklyShareActivity.dateView.setVisibility(View.GONE);
        } else {
            trendDetailWeeklyShareActivity.dateView.setVisibility(View.VISIBLE);
            // Both times are read with StringUtils.parseTimestamp, formatted by
            // DateUtils2.formatDate and joined as "start - end".
            trendDetailWeeklyShareActivity.dateView.setText(DateUtils2.formatDate(new Date(StringUtils.parseTimestamp(data.mainBean.realStartTime))) + " - " + DateUtils2.formatDate(new Date(StringUtils.parseTimestamp(data.mainBean.realEndTime))));
        }
        trendDetailWeeklyShareActivity.yTipsView.setText(AppUtils.getTrendUnit(trendDetailWeeklyShareActivity, data.mainBean));
        if (data.mainBean.trendType == TrendTypeEnum.silentHeart) {
            // INVISIBLE rather than GONE keeps the hidden bar chart's space in the layout, so the
            // line chart sits in the same place.
            trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly).setVisibility(View.INVISIBLE);
            trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly_line).setVisibility(View.VISIBLE);
            // With no items, the line chart is shown but not configured, and the method still goes
            // on to the sleep minute row.
            if (!CommonUtil.isEmptyList(data.itemList)) {
                trendDetailWeeklyShareActivity.lineChart = (LineChart) trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly_line);
                List<Float> parseDoubleValues = new ArrayList<Float>();
                // Item averages are copied in list order, so chart x index i corresponds to item
                // i.
                for (int i = 0; i < data.itemList.size(); i++) {
                    Float floatValue = data.itemList.get(i).avgValue;
                    parseDoubleValues.add(floatValue / 1.0f);
                }
                // The copied values are stored on the activity, and the same list feeds xCount,
                // axis parameters, the maximum and config.dataList.
                trendDetailWeeklyShareActivity.values = new ArrayList<>(parseDoubleValues);
                CircleDataSet config = AppUtils.resetLineChart(trendDetailWeeklyShareActivity.lineChart);
                config.type = 2;
                config.xCount = trendDetailWeeklyShareActivity.values.size();
                // Of the returned array, element 0 is used as the y division count, element 1 as
                // the multiple or maximum, and element 2 as the minimum.
                int[] axisParams = AppUtils.getAxisParams(data, trendDetailWeeklyShareActivity.values);
                config.yCount = axisParams[0];
                float multiple = (float) axisParams[1];
                if (data.mainBean.trendType == TrendTypeEnum.silentHeart) {
                    // resting heart rate axis starts at 40 and is capped at 220
                    config.yMaxValue = (float) ((int) Math.ceil(AppUtils.computeRatio(Collections.max(trendDetailWeeklyShareActivity.values), 1.1f, 40.0f, 3.0f)) * 3 + 40);
                    if (config.yMaxValue > 220.0f) {
                        config.yMaxValue = 220.0f;
                    }
                    config.yMinValue = 40;
                    float avgValueY = 0.0f;
                    float currentValueY = 0.0f;
                    // Both reference line positions stay 0 unless axisParams[1] is positive;
                    // otherwise divideByProduct works from yMaxValue, the 40 floor and the value
                    // minus 40.
                    if (multiple > 0.0f) {
                        avgValueY = AppUtils.divideByProduct(config.yMaxValue, 40.0f, 1.0f, data.mainBean.avgValue - 40.0f);
                    }
                    config.drawHistoryAvgLineValue = avgValueY;
                    if (multiple > 0.0f) {
                        currentValueY = AppUtils.divideByProduct(config.yMaxValue, 40.0f, 1.0f, data.mainBean.currentValue - 40.0f);
                    }
                    config.drawCurrentAvgLineValue = currentValueY;
                } else {
                    float avgValueY2 = 0.0f;
                    config.yMaxValue = (float) axisParams[1];
                    config.yMinValue = axisParams[2];
                    if (multiple > 0.0f) {
                        avgValueY2 = AppUtils.divideByProduct(multiple, (float) axisParams[2], 1.0f, data.mainBean.avgValue - ((float) axisParams[2]));
                    }
                    config.drawHistoryAvgLineValue = avgValueY2;
                    float currentValueY2 = 0.0f;
                    if (multiple > 0.0f) {
                        currentValueY2 = AppUtils.divideByProduct(multiple, (float) axisParams[2], 1.0f, data.mainBean.currentValue - ((float) axisParams[2]));
                    }
                    config.drawCurrentAvgLineValue = currentValueY2;
                }
                config.dataList = trendDetailWeeklyShareActivity.values;
                // Locked trends use getTrendColor for both the main and second colour. Unlocked
                // trends use getTrendColorRes with grey 666666 as the second colour.
                config.itemColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getTrendColor(data.mainBean) : AppUtils.getTrendColorRes(data.mainBean);
                config.itemSecondColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getTrendColor(data.mainBean) : R.color.color_666666;
                config.highlightEnabled = true;
                config.extraList = (List) data.itemList;
                config.drawCurrentAvgLine = true;
                config.drawHistoryAvgLine = true;
                config.historyAvgLineColor = trendDetailWeeklyShareActivity.getColor(R.color.color_666666);
                config.justDrawAboveMinY = true;
                // The chained assignment gives the x axis text and the right axis text the same
                // 727272 colour.
                config.xTextColor = config.rightTextColor = trendDetailWeeklyShareActivity.getResources().getColor(R.color.color_727272);
                config.isHaveCircle = true;
                config.isCircleHole = false;
                config.circleRadius = 2;
                config.circleHoleColor = trendDetailWeeklyShareActivity.getResources().getColor(R.color.bg_content);
                // yMinValue is passed to LineChartView as its own argument as well as inside
                // config.
                LineChartView lineChartView = new LineChartView(trendDetailWeeklyShareActivity, trendDetailWeeklyShareActivity.lineChart, config, config.yMinValue);
                lineChartView.setupAxesAndData();
                lineChartView.setHighlight(LineDataSet.Mode.LINEAR);
                // updateTime is parsed as epoch milliseconds and is the anchor from which the
                // formatter counts days back.
                DateTime updateTime = new DateTime(Long.parseLong(data.mainBean.updateTime));
                // dataCount must hold the start week before the formatter is attached, because
                // TrendDateFormatter compares each label's week with it.
                trendDetailWeeklyShareActivity.dataCount = DateUtils2.getWeekOfYear(new Date(Long.parseLong(data.mainBean.startTime)));
                XAxis xAxis = trendDetailWeeklyShareActivity.lineChart.getXAxis();
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(1.0f);
                xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.divider_color));
                xAxis.setValueFormatter(new TrendDateFormatter(trendDetailWeeklyShareActivity, updateTime, data));
                trendDetailWeeklyShareActivity.lineChart.setExtraRightOffset(2.0f);
                YAxis axisRight = trendDetailWeeklyShareActivity.lineChart.getAxisRight();
                axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                // yCount divisions need yCount + 1 labels at their boundaries; for example, 4
                // divisions give 5 labels, and passing true forces exactly that count.
                axisRight.setLabelCount(config.yCount + 1, true);
                axisRight.setValueFormatter(new TrendAxisFormatter(trendDetailWeeklyShareActivity));
                axisRight.setEnabled(false);
                LineChart lineChart = trendDetailWeeklyShareActivity.lineChart;
                lineChart.rangeBgColorId = R.color.color_ff5330;
                lineChart.rangeBgAlpha = 15;
                lineChart.rangeBarEnabled = false;
                lineChart.yRangeStart = 1.0f;
                lineChart.yRangeEnd = config.yMaxValue;
                // postInvalidate schedules a redraw of the chart, and it can be called from any
                // thread.
                lineChart.postInvalidate();
                trendDetailWeeklyShareActivity.lineChart.setHighlightPerTapEnabled(true);
                trendDetailWeeklyShareActivity.lineChart.setHighlightPerDragEnabled(true);
                // The marker popup is built from popup_chart_marker with the trend record and the
                // chart, and it appears when a point is highlighted by a tap or a drag.
                TrendChartMarkerView mv = new TrendChartMarkerView(trendDetailWeeklyShareActivity, R.layout.popup_chart_marker, data.mainBean, trendDetailWeeklyShareActivity.lineChart);
                trendDetailWeeklyShareActivity.lineChart.setMarkerView(mv);
                // Adds 66 units of extra space above the plot area.
                trendDetailWeeklyShareActivity.lineChart.setExtraTopOffset(66.0f);
                trendDetailWeeklyShareActivity.lineChart.setExtraRightOffset(2.0f);
            }
        } else {
            trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly).setVisibility(View.VISIBLE);
            trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly_line).setVisibility(View.INVISIBLE);
            if (!CommonUtil.isEmptyList(data.itemList)) {
                trendDetailWeeklyShareActivity.barChart = (BarChart) trendDetailWeeklyShareActivity.findViewById(R.id.bc_train_detail_weekly);
                // The bar branch copies values the same way as the line branch, so bar index i
                // corresponds to item i.
                List<Float> parseDoubleValues = new ArrayList();
                for (int i = 0; i < data.itemList.size(); i++) {
                    Float floatValue = data.itemList.get(i).avgValue;
                    parseDoubleValues.add(floatValue / 1.0f);
                }
                trendDetailWeeklyShareActivity.values = new ArrayList<>(parseDoubleValues);
                BaseDataSet config = AppUtils.resetBarChart(trendDetailWeeklyShareActivity.barChart);
                config.type = 2;
                config.xCount = trendDetailWeeklyShareActivity.values.size();
                int[] axisParams = AppUtils.getAxisParams(data, trendDetailWeeklyShareActivity.values);
                config.yCount = axisParams[0];
                float multiple = (float) axisParams[1];
                // The bar maximum is axisParams[1] truncated to int, and the minimum is
                // axisParams[2], with no 40 floor or 220 cap.
                config.yMaxValue = (int) multiple;
                config.yMinValue = axisParams[2];
                config.dataList = trendDetailWeeklyShareActivity.values;
                config.itemColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getTrendColor(data.mainBean) : AppUtils.getTrendColorRes(data.mainBean);
                config.itemSecondColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getTrendColor(data.mainBean) : R.color.color_666666;

                config.highlightEnabled = true;
                config.extraList = (List) data.itemList;
                config.drawCurrentAvgLine = true;
                config.drawHistoryAvgLine = true;
                config.historyAvgLineColor = trendDetailWeeklyShareActivity.getColor(R.color.color_666666);
                // Bar reference lines are plain ratios to the multiple; for example, avgValue 60
                // with multiple 80 gives 0.75. A multiple that is not positive gives 0 and skips
                // the division.
                config.drawHistoryAvgLineValue = multiple <= 0.0f ? 0.0f : data.mainBean.avgValue / (multiple * 1.0f);
                config.drawCurrentAvgLineValue = multiple <= 0.0f ? 0.0f : data.mainBean.currentValue / (multiple * 1.0f);
                BarChartView barChartView = new BarChartView(trendDetailWeeklyShareActivity, trendDetailWeeklyShareActivity.barChart, config);
                // Sets the bar width to 0.2 before setupAxes lays out the chart.
                barChartView.barWidth = 0.2f;
                barChartView.setupAxes();
                DateTime updateTime = new DateTime(Long.parseLong(data.mainBean.updateTime));
                // As in the line branch, dataCount must be set before WeeklyShareDateFormatter is
                // installed, since that formatter reads it.
                trendDetailWeeklyShareActivity.dataCount = DateUtils2.getWeekOfYear(new Date(Long.parseLong(data.mainBean.startTime)));
                XAxis xAxis = trendDetailWeeklyShareActivity.barChart.getXAxis();
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(1.0f);
                xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.divider_color));
                xAxis.setValueFormatter(new WeeklyShareDateFormatter(trendDetailWeeklyShareActivity, updateTime, data));
                trendDetailWeeklyShareActivity.barChart.setExtraRightOffset(2.0f);
                YAxis axisRight = trendDetailWeeklyShareActivity.barChart.getAxisRight();
                axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                axisRight.setLabelCount(config.yCount + 1, true);
                axisRight.setValueFormatter(new WeeklyShareAxisFormatter(trendDetailWeeklyShareActivity));
                axisRight.setEnabled(false);
                trendDetailWeeklyShareActivity.barChart.setHighlightPerTapEnabled(true);
                trendDetailWeeklyShareActivity.barChart.setHighlightPerDragEnabled(true);
                trendDetailWeeklyShareActivity.barChart.setExtraTopOffset(66.0f);
            }
        }
        // The separate minute row is shown only for sleep; every other type hides it.
        if (data.mainBean.trendType == TrendTypeEnum.sleep) {
            trendDetailWeeklyShareActivity.sleepMinuteUnit.setVisibility(View.VISIBLE);
            trendDetailWeeklyShareActivity.sleepMinuteValue.setVisibility(View.VISIBLE);
            TextView textView = trendDetailWeeklyShareActivity.sleepMinuteValue;
            // The minute value text comes from getTrendValueText applied to currentValue.
            textView.setText(AppUtils.getTrendValueText(data.mainBean, data.mainBean.currentValue));
            // Returning here keeps the GONE calls below from undoing the visibility just set for
            // sleep.
            return;
        }
        trendDetailWeeklyShareActivity.sleepMinuteUnit.setVisibility(View.GONE);
        trendDetailWeeklyShareActivity.sleepMinuteValue.setVisibility(View.GONE);
    }
}
