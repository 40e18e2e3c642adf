/*
 * Fills the monthly share screen from a trend report. It sets the header value, icon, unit and
 * tips, and an optional date range. It then configures either a line chart (silent heart type) or
 * a bar chart (any other type), and finally the sleep-minute views. Both chart paths build the
 * series the same way and store the chart and its start month on the activity. Each path attaches
 * an x-axis formatter that reads and writes activity.date and activity.chartType. It sets the date
 * axis at once and posts a matching updater 200 ms later on the activity handler, after clearing
 * earlier posts.
 */
package app.trend.monthlyshare;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartView;
import app.chart.view.LineChartView;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.trend.model.TrendItem;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class MonthlyShareResultBinder implements ResultCallback<TrendReport> {
    public final TrendDetailMonthlyShareActivity activity;

    public MonthlyShareResultBinder(TrendDetailMonthlyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TrendReport result) {
        final TrendReport data = result;

        final TrendDetailMonthlyShareActivity activity = this.activity;

        // A null report leaves every view untouched. Past this check data.mainBean must be
        // non-null, because every line below reads it unchecked.
        if (data == null) {
            return;
        }

        // 正常数据显示
        int value = AppUtils.getTrendColor(activity, data.mainBean);
        activity.valueView.setText(AppUtils.formatTrendValue(data.mainBean, data.mainBean.currentValue));
        activity.valueView.setTextColor(value);
        activity.iconView.setImageResource(AppUtils.getTrendIcon(data.mainBean));
        activity.unitView.setText(AppUtils.getTrendPerUnit(activity, data.mainBean));
        activity.unitView.setTextColor(value);
        activity.tipsView.setText(AppUtils.getTrendTips(activity, data.mainBean));

        // The range line is shown only when both real times are non-empty. Each is converted with
        // StringUtils.toLong and used as a millisecond timestamp.
        if (!StringUtils.isEmpty(data.mainBean.realStartTime) && !StringUtils.isEmpty(data.mainBean.realEndTime)) {
            activity.dateView.setVisibility(VISIBLE);
            activity.dateView.setText(DateUtils2.formatDate(new Date(StringUtils.toLong(data.mainBean.realStartTime))) + " - " + DateUtils2.formatDate(new Date(StringUtils.toLong(data.mainBean.realEndTime))));
        } else {
            activity.dateView.setVisibility(GONE);
        }


        if (data.mainBean.trendType == TrendTypeEnum.silentHeart) {
            // INVISIBLE rather than GONE keeps the hidden bar chart's space in the layout.
            activity.findViewById(R.id.bc_train_detail_monthly).setVisibility(INVISIBLE);
            activity.findViewById(R.id.bc_train_detail_monthly_line).setVisibility(VISIBLE);
            // With an empty item list the line chart is still made visible, but it is left
            // unconfigured and no updater is posted.
            if (!CommonUtil.isEmptyList(data.itemList)) {

                activity.lineChart = (LineChart) activity.findViewById(R.id.bc_train_detail_monthly_line);

                ArrayList<Float> entries = new ArrayList<>();
                // updateTime and startTime must be numeric strings. Otherwise Long.parseLong
                // throws NumberFormatException and the rest of onResult, including the sleep
                // views, is skipped.
                DateTime endDate = new DateTime(Long.parseLong(data.mainBean.updateTime));
                Date startDate = new Date(Long.parseLong(data.mainBean.startTime));
                // chartType here holds the start month. The x-axis formatter compares each
                // labelled date's month against it to decide whether to add a month suffix.
                activity.chartType = DateUtils2.getMonth(startDate);
                ArrayList<String> dateList = app.util.AppUtils.ensureDates(startDate);
                TrendItem item;
                // addFloatEntry's return value becomes the next index, so it must be greater than
                // i for the loop to end. item is assigned in the body before that update runs, so
                // it is never read uninitialised.
                for (int i = 0; i < data.itemList.size(); i = app.util.AppUtils.addFloatEntry(item.avgValue, entries, dateList, item, i, 1)) {
                    item = data.itemList.get(i);
                }
                CircleDataSet dataSet = app.util.AppUtils.resetLineChart(activity.lineChart);
                dataSet.type = 3;
                dataSet.xCount = entries.size();
                // getAxisParams supplies the y line count at [0] and the maximum at [1]. This path
                // ignores any minimum and fixes the floor at 40.
                int[] arr = AppUtils.getAxisParams(data, entries);
                dataSet.yCount = arr[0];
                float yMax = arr[1];
                // The ratio is rounded up to whole steps of 3 above 40. A ratio of 20.4 gives ceil
                // 21, so 21 * 3 + 40 = 103. Collections.max needs at least one entry.
                dataSet.yMaxValue = (int) Math.ceil(app.util.AppUtils.computeRatio(Collections.max(entries), 1.1f, 40, 3)) * 3 + 40;
                // A ratio of 70 would give 250, which is clamped to 220.
                if (dataSet.yMaxValue > 220) {
                    dataSet.yMaxValue = 220;
                }
                // The same 40 floor is passed to LineChartView below and used as the baseline in
                // the average-line values.
                dataSet.yMinValue = 40;
                dataSet.dataList = entries;
                // Locked reports draw both colors with the locked color. Unlocked ones use the
                // trend color plus grey as the second color.
                dataSet.itemColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorRes(data.mainBean) : AppUtils.getTrendColorRes(data.mainBean);
                dataSet.itemSecondColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorRes(data.mainBean) : R.color.color_666666;
                dataSet.highlightEnabled = true;
                dataSet.extraList = dateList;
                dataSet.drawCurrentAvgLine = true; // 绘制当前平均线
                dataSet.drawHistoryAvgLine = true; // 绘制历史平均线
                dataSet.historyAvgLineColor = activity.getColor(R.color.color_666666);
                // Both average lines are measured from the 40 baseline against yMaxValue. They
                // drop to 0 when getAxisParams reports a non-positive maximum.
                dataSet.drawHistoryAvgLineValue = yMax <= 0 ? 0 : app.util.AppUtils.divideByProduct(dataSet.yMaxValue, 40, 1, (data.mainBean.avgValue - 40));
                dataSet.drawCurrentAvgLineValue = yMax <= 0 ? 0 : app.util.AppUtils.divideByProduct(dataSet.yMaxValue, 40, 1, (data.mainBean.currentValue - 40));
                dataSet.justDrawAboveMinY = true;
                int mainColor = activity.getResources().getColor(R.color.color_727272);
                dataSet.xTextColor = mainColor;
                dataSet.rightTextColor = mainColor;
                dataSet.isHaveCircle = true;
                dataSet.isCircleHole = false;
                dataSet.circleRadius = 2;
                dataSet.circleHoleColor = activity.getResources().getColor(R.color.bg_content);
                LineChartView chartView = new LineChartView(activity, activity.lineChart, dataSet, 40);
                chartView.setupAxesAndData();
                chartView.setHighlight(LineDataSet.Mode.LINEAR);

                // The x axis is disabled and its line made transparent, yet the formatter is still
                // attached below, so labels stay computable.
                XAxis xAxis = activity.lineChart.getXAxis();
                xAxis.setEnabled(false);
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(0f);
                xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.transparent_bg_color));
                xAxis.setDrawAxisLine(false);

                xAxis.setValueFormatter(new LineXAxisFormatter(activity, endDate, entries));

                activity.lineChart.getAxisRight().setEnabled(false);
                activity.lineChart.setHighlightPerTapEnabled(true);
                activity.lineChart.setHighlightPerDragEnabled(true);
                activity.lineChart.setExtraTopOffset(66);
                activity.lineChart.setExtraBottomOffset(0);
                // The range band gets a color, alpha and bounds from 1 to yMaxValue, but
                // rangeBarEnabled = false keeps it switched off.
                activity.lineChart.rangeBgColorId = R.color.color_ff5330;
                activity.lineChart.rangeBgAlpha = 15;
                activity.lineChart.rangeBarEnabled = false;
                activity.lineChart.yRangeStart = 1f;
                activity.lineChart.yRangeEnd = dataSet.yMaxValue;


                activity.lineChart.postInvalidate();

                activity.lineChart.getContentRect().width();

                activity.dateAxisView.setData(data);
                // Passing null removes every pending callback and message on this handler.
                // Repeated results therefore leave only the newest delayed updater.
                activity.handler.removeCallbacksAndMessages(null);
                // The date axis gets the same report now and again 200 ms later through the posted
                // updater.
                activity.handler.postDelayed(new LineChartDataUpdater(activity, data), 200);
            }


        } else {
            activity.findViewById(R.id.bc_train_detail_monthly).setVisibility(VISIBLE);
            // The reverse of the silent-heart branch: the bar chart is shown and the line chart's
            // space is kept while it is hidden.
            activity.findViewById(R.id.bc_train_detail_monthly_line).setVisibility(INVISIBLE);
            if (!CommonUtil.isEmptyList(data.itemList)) {
                // activity.barChart is assigned before the BarChartDataUpdater that dereferences
                // it is posted.
                activity.barChart = (BarChart) activity.findViewById(R.id.bc_train_detail_monthly);

                ArrayList<Float> entries = new ArrayList<>();
                DateTime endDate = new DateTime(Long.parseLong(data.mainBean.updateTime));
                Date startDate = new Date(Long.parseLong(data.mainBean.startTime));
                activity.chartType = DateUtils2.getMonth(startDate);
                ArrayList<String> dateList = app.util.AppUtils.ensureDates(startDate);
                TrendItem item;
                for (int i = 0; i < data.itemList.size(); i = app.util.AppUtils.addFloatEntry(item.avgValue, entries, dateList, item, i, 1)) {
                    item = data.itemList.get(i);
                }
                BaseDataSet dataSet = app.util.AppUtils.resetBarChart(activity.barChart);
                dataSet.type = 3;
                dataSet.xCount = entries.size();
                int[] arr = AppUtils.getAxisParams(data, entries);
                dataSet.yCount = arr[0];
                float yMax = arr[1];
                // Unlike the line path, the bar path takes both its y bounds directly from
                // getAxisParams, using [1] as the maximum and [2] as the minimum.
                dataSet.yMaxValue = (int) yMax;
                dataSet.yMinValue = arr[2];
                dataSet.dataList = entries;
                dataSet.itemColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorRes(data.mainBean) : AppUtils.getTrendColorRes(data.mainBean);
                dataSet.itemSecondColorId = data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorRes(data.mainBean) : R.color.color_666666;
                dataSet.highlightEnabled = true;
                dataSet.extraList = dateList;
                dataSet.drawCurrentAvgLine = true; // 绘制当前平均线
                dataSet.drawHistoryAvgLine = true; // 绘制历史平均线
                dataSet.historyAvgLineColor = activity.getColor(R.color.color_666666);
                // Average lines here are plain fractions of yMax. An average of 60 with yMax 120
                // gives 0.5. The guard avoids a float division by zero, which would produce
                // Infinity or NaN.
                dataSet.drawHistoryAvgLineValue = yMax <= 0 ? 0 : (data.mainBean.avgValue / (yMax * 1f));
                dataSet.drawCurrentAvgLineValue = yMax <= 0 ? 0 : (data.mainBean.currentValue / (yMax * 1f));

                BarChartView chartView = new BarChartView(activity, activity.barChart, dataSet);
                // The bar width is fixed at 0.2 before the axes are set up.
                chartView.barWidth = 0.2f;
                chartView.setupAxes();
                XAxis xAxis = activity.barChart.getXAxis();
                xAxis.setEnabled(false);
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(0f);
                xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.transparent_bg_color));
                xAxis.setDrawAxisLine(false);

                xAxis.setValueFormatter(new BarXAxisFormatter(activity, endDate, entries));

                activity.barChart.getAxisRight().setEnabled(false);
                activity.barChart.setHighlightPerTapEnabled(true);
                activity.barChart.setHighlightPerDragEnabled(true);
                activity.barChart.getContentRect().width();

                activity.dateAxisView.setData(data);
                activity.handler.removeCallbacksAndMessages(null);
                // The bar updater also calls setData on the date axis, so the axis is set
                // immediately and again after the delay.
                activity.handler.postDelayed(new BarChartDataUpdater(activity, data), 200);
            }

        }
        // The sleep-minute views depend only on trend type. They are updated even when no chart
        // was configured because the item list was empty.
        if (data.mainBean.trendType == TrendTypeEnum.sleep) {
            activity.sleepMinuteUnit.setVisibility(VISIBLE);
            activity.sleepMinuteValue.setVisibility(VISIBLE);
            activity.sleepMinuteValue.setText(AppUtils.formatLetterFont( data.mainBean, data.mainBean.currentValue));
        } else {
            activity.sleepMinuteUnit.setVisibility(GONE);
            activity.sleepMinuteValue.setVisibility(GONE);

        }
    }
}
