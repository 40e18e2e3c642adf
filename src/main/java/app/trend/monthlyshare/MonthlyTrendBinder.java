/*
 * Fills the monthly trend detail screen when a TrendReport arrives through onResult. Header
 * values, units, tips, the date range and level colors come from the report's mainBean, and then a
 * chart is built from itemList. Silent heart trends use the line chart and every other type uses
 * the bar chart. Both paths build the same value and date lists, convert weight to pounds when the
 * device unit asks for it, size the y axis, and size the date axis view under the chart. The
 * chosen chart, activity.month and the handler are left for the width updaters and month
 * formatters, which run later.
 */
package app.trend.monthlyshare;

import java.util.List;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.trend.R;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;
import com.brirenia.trend.activity.widget.TrendChartMarkerView;

import app.common.CommonUtil;
import app.chart.model.BaseDataSet;
import app.chart.model.CircleDataSet;
import app.chart.view.BarChartView;
import app.chart.view.LineChartView;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.util.AppUtils;
import app.trend.model.TrendItem;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import device.callback.ResultCallback;
import trend.adapter.DescriptionAdapter;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 趋势详情-绑定数据
 */
public class MonthlyTrendBinder implements ResultCallback {
    /**
     * Activity whose public views and shared fields (month, date, lineChart, barChart, handler)
     * this binder writes.
     */
    public final TrendDetailMonthlyActivity activity;

    public MonthlyTrendBinder(TrendDetailMonthlyActivity activity) {
        this.activity = activity;
    }

    /**
     * The result is cast to TrendReport, so any other non-null type throws ClassCastException. A
     * null result leaves the screen untouched.
     */
    @Override
    public void onResult(Object result) {
        TrendDetailMonthlyActivity a = activity;
        TrendReport data = (TrendReport) result;
        int defaultValueSlightly = TrendDetailMonthlyActivity.defaultValue;
        if (data != null) {
            // One level color is used for the value, the unit, the current average text and the
            // current average circle, so they always match.
            int now_level_textColor = AppUtils.getLevelColor(a, data.mainBean);
            a.valueView.setText(AppUtils.formatValue(data.mainBean, data.mainBean.currentValue));
            a.valueView.setTextColor(now_level_textColor);
            a.iconView.setImageResource(AppUtils.getLevelIcon(data.mainBean));
            a.unitView.setText(AppUtils.getUnit(a, data.mainBean));
            a.unitView.setTextColor(now_level_textColor);
            a.tipsView.setText(AppUtils.getTips(a, data.mainBean));
            // The range is shown only when both real times are non-empty. Each is converted with
            // StringUtils.toLong and used as epoch milliseconds by new Date.
            if (StringUtils.isEmpty(data.mainBean.realStartTime) || StringUtils.isEmpty(data.mainBean.realEndTime)) {
                a.dateView.setVisibility(View.GONE);
            } else {
                a.dateView.setVisibility(View.VISIBLE);
                String startTime = DateUtils2.formatDate(new Date(StringUtils.toLong(data.mainBean.realStartTime)));
                String endTime = DateUtils2.formatDate(new Date(StringUtils.toLong(data.mainBean.realEndTime)));
                a.dateView.setText(startTime + " - " + endTime);
            }
            a.yTipsView.setText(AppUtils.getYTips(a, data.mainBean));
            a.historyAvgView.setText(AppUtils.formatValue(data.mainBean, data.mainBean.avgValue));
            a.historyAvgView.setTypeface(TypefaceUtils.load(a.getAssets(), "fonts/font-Regular.ttf"));

            a.historyUnitView.setText(AppUtils.getUnit(a, data.mainBean));
            a.currentAvgView.setText(AppUtils.formatValue(data.mainBean, data.mainBean.currentValue));
            a.currentAvgView.setTypeface(TypefaceUtils.load(a.getAssets(), "fonts/font-Regular.ttf"));

            a.currentAvgView.setTextColor(now_level_textColor);
            a.currentUnitView.setText(AppUtils.getUnit(a, data.mainBean));
            a.currentUnitView.setTextColor(now_level_textColor);
            a.descView.setText(AppUtils.getDescription(a, data.mainBean));
            // The circle's background must be a GradientDrawable, or this cast throws.
            GradientDrawable gd = (GradientDrawable) a.currentAvgCircle.getBackground();
            gd.setColor(now_level_textColor);

            // Locked reports hide the content block, but the charts and texts below are still
            // filled.
            if (data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK) {
                a.contentLayout.setVisibility(View.GONE);
            } else {
                a.contentLayout.setVisibility(View.VISIBLE);
            }
            //绘制图表
            if (a.trendBean.trendType == TrendTypeEnum.silentHeart) {
                // INVISIBLE rather than GONE, so the bar chart keeps its space in the layout while
                // the line chart is shown.
                a.findViewById(R.id.bc_train_detail_monthly).setVisibility(View.INVISIBLE);
                final int chartId = R.id.bc_train_detail_monthly_line;
                a.findViewById(chartId).setVisibility(View.VISIBLE);
                // With an empty item list, only the visibility switch happens. The old chart
                // contents, the date axis and any pending width updater stay as they were.
                if (!CommonUtil.isEmptyList(data.itemList)) {
                    // Kept on the activity because LineChartWidthUpdater reads a.lineChart when it
                    // runs.
                    a.lineChart = a.findViewById(chartId);
                    //x轴的显示数据数据集
                    ArrayList<Float> xAxisValues = new ArrayList<Float>();
                    // Long.parseLong throws NumberFormatException on a null or non-numeric string,
                    // so updateTime and startTime must hold epoch milliseconds whenever itemList
                    // has items. The update time is the anchor the formatter counts back from. The
                    // start month goes into a.month, which the formatter compares against.
                    org.joda.time.DateTime dateTime = new org.joda.time.DateTime(Long.parseLong(data.mainBean.updateTime));
                    Date firstDate = new Date(Long.parseLong(data.mainBean.startTime));
                    a.month = DateUtils2.getMonth(firstDate);
                    ArrayList dateList = AppUtils.newDateList(firstDate);
                    // appendItem returns the next index to read, so the loop has no increment of
                    // its own. Each call must return a larger index, or the loop never ends.
                    for (int i = 0; i < data.itemList.size(); ) {
                        TrendItem trendItem = data.itemList.get(i);
                        i = AppUtils.appendItem(trendItem.avgValue, xAxisValues, dateList, trendItem, i, 1);
                    }
                    UnitBean type = DeviceFacade.getUnit();
                    // Only weight reports are converted, and only when the device unit's weight
                    // field is 1. The factor turns kilograms into pounds, so 70 kg becomes about
                    // 154.32 before scaleAndRound applies its rounding argument of 1.
                    if (data.mainBean.trendType == TrendTypeEnum.weight &&
                            type.weight == 1) {
                        // 公斤换算为磅
                        int round = 1;
                        List<Float> pounds = CommonUtil.scaleAndRound(xAxisValues, 2.2046244f, round);
                        // The list is refilled in place because the same xAxisValues object is
                        // later handed to the data set and to the formatter.
                        xAxisValues.clear();
                        xAxisValues.addAll(pounds);
                    }
                    CircleDataSet dataSet = AppUtils.resetLineChart(a.lineChart);
                    dataSet.type = 3;
                    dataSet.xCount = xAxisValues.size();
                    // calcYAxis packs three values: index 0 is the y count, index 1 is used as the
                    // range or top (diffValue) and index 2 as the bottom.
                    int[] yAxis = AppUtils.calcYAxis(data, xAxisValues);
                    dataSet.yCount = yAxis[0];
                    float diffValue = yAxis[1];
                    if (a.trendBean.trendType == TrendTypeEnum.silentHeart) {
                        int rangeLittle = 1;
                        int divc = 3;
                        int mMinValue = 40;
                        // The top is 40 plus a whole number of 3-unit steps, because Math.ceil of
                        // the ratio is cast to int and multiplied by 3. A ratio of 20.2 ceils to
                        // 21 and gives 40 + 63 = 103.
                        int mMaxValue = (int) Math.ceil(AppUtils.computeRatio(Collections.max(xAxisValues), 1.1f, mMinValue, (float) divc)) * divc + mMinValue;
                        // The cap keeps the 3-step pattern, since 220 is 40 + 60 × 3.
                        if (mMaxValue > 220) {
                            mMaxValue = 220;
                        }
                        dataSet.yMaxValue = mMaxValue;
                        dataSet.yMinValue = mMinValue;
                        // Both average lines are 0 when calcYAxis reports no positive range.
                        // Otherwise divideByProduct gets the top, the 40 floor, a step of 1 and
                        // the average's distance above 40.
                        dataSet.drawHistoryAvgLineValue = diffValue <= 0 ? 0 :
                                AppUtils.divideByProduct(dataSet.yMaxValue, mMinValue, rangeLittle, data.mainBean.avgValue - mMinValue);
                        dataSet.drawCurrentAvgLineValue = diffValue <= 0 ? 0 :
                                AppUtils.divideByProduct(dataSet.yMaxValue, mMinValue, rangeLittle, data.mainBean.currentValue - mMinValue);

                    } else {
                        dataSet.yMaxValue = diffValue;
                        int rangeLittle = 1;
                        dataSet.yMinValue = yAxis[2];
                        dataSet.drawHistoryAvgLineValue = diffValue <= 0 ? 0 :
                                AppUtils.divideByProduct(diffValue, yAxis[2], rangeLittle, data.mainBean.avgValue - yAxis[2]);
                        dataSet.drawCurrentAvgLineValue = diffValue <= 0 ? 0 :
                                AppUtils.divideByProduct(diffValue, yAxis[2], rangeLittle, data.mainBean.currentValue - yAxis[2]);

                    }
                    dataSet.dataList = (xAxisValues);
                    // Locked reports draw both the main and second item colors in the locked
                    // color. Unlocked ones use the level item color and grey.
                    dataSet.itemColorId = (data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorId(data.mainBean) : AppUtils.getItemColorId(data.mainBean));
                    dataSet.itemSecondColorId = (data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorId(data.mainBean) : R.color.color_666666);
                    dataSet.highlightEnabled = true;
                    dataSet.extraList = dateList;
                    dataSet.drawCurrentAvgLine = true;
                    dataSet.drawHistoryAvgLine = true;
                    dataSet.historyAvgLineColor = a.getColor(R.color.color_666666);
                    dataSet.justDrawAboveMinY = true;
                    dataSet.xTextColor = dataSet.rightTextColor = a.getResources().getColor(R.color.color_727272);
                    dataSet.isHaveCircle = true;
                    dataSet.isCircleHole = false;
                    dataSet.circleRadius = 2;
                    dataSet.circleHoleColor = a.getResources().getColor(R.color.bg_content);
                    // The x axis settings below run after setupAxesAndData, so they are the ones
                    // left in effect for any option both touch.
                    LineChartView mLineChartView = new LineChartView(a, a.lineChart, dataSet, dataSet.yMinValue);
                    mLineChartView.setupAxesAndData();
                    mLineChartView.setHighlight(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
                    XAxis xAxis = a.lineChart.getXAxis();
                    xAxis.setEnabled(false);
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineWidth(0f);
                    xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.transparent_bg_color));
                    xAxis.setDrawAxisLine(false);
                    // The formatter shares xAxisValues, so the number of days it counts back
                    // matches the number of plotted values.
                    xAxis.setValueFormatter(new LineMonthAxisFormatter(a, dateTime, xAxisValues));
                    // Only the right axis is switched off here; the left axis keeps whatever the
                    // chart view configured.
                    YAxis leftAxis = a.lineChart.getAxisRight();
                    leftAxis.setEnabled(false);
                    a.lineChart.setHighlightPerTapEnabled(true);
                    a.lineChart.setHighlightPerDragEnabled(true);
                    TrendChartMarkerView markerView = new TrendChartMarkerView(a, R.layout.popup_chart_marker, data.mainBean, a.lineChart);
                    a.lineChart.setMarkerView(markerView);
                    int xOffset = 66;
                    // setExtraTopOffset takes dp, so 66 dp is reserved above the plotted area.
                    a.lineChart.setExtraTopOffset(xOffset);
                    a.lineChart.setExtraBottomOffset(0);
                    LineChart chart = a.lineChart;
                    // The range band would span y 1 to the axis top, but rangeBarEnabled is false.
                    chart.rangeBgColorId = R.color.color_ff5330;
                    chart.rangeBgAlpha = 15;
                    chart.rangeBarEnabled = false;
                    chart.yRangeStart = 1f;
                    chart.yRangeEnd = dataSet.yMaxValue;
                    // postInvalidate queues a redraw instead of drawing immediately.
                    chart.postInvalidate();
                    // The content rect read now holds whatever the chart has computed so far, and
                    // it may still be zero or stale before layout. That is why the width is read
                    // again by the updater 200 ms later.
                    float lineChartWidth = a.lineChart.getContentRect().width();
                    RelativeLayout.LayoutParams layoutDate = (RelativeLayout.LayoutParams) a.dateAxisView.getLayoutParams();
                    layoutDate.width = (int) lineChartWidth;
                    // The negative top margin pulls the date axis 15 dp up toward the chart.
                    layoutDate.topMargin = -DensityUtils.dpToPx(15f);
                    a.dateAxisView.setLayoutParams(layoutDate);
                    a.dateAxisView.setData(data);

                    // Passing null clears every pending callback and message on this handler. An
                    // updater left over from an earlier result therefore cannot overwrite the new
                    // size, but anything else the activity posted there is dropped too.
                    a.handler.removeCallbacksAndMessages(null);
                    a.handler.postDelayed(new LineChartWidthUpdater(a,layoutDate,data),200L);
                }
            } else {
                // The bar branch mirrors the line branch: the bar chart becomes visible and the
                // line chart INVISIBLE, keeping its space.
                a.findViewById(R.id.bc_train_detail_monthly).setVisibility(View.VISIBLE);
                a.findViewById(R.id.bc_train_detail_monthly_line).setVisibility(View.INVISIBLE);
                //x轴的显示数据数据集
                if (!CommonUtil.isEmptyList(data.itemList)) {
                    // Kept on the activity for BarChartWidthUpdater, which reads a.barChart.
                    a.barChart = a.findViewById(R.id.bc_train_detail_monthly);
                    ArrayList<Float> xAxisValues = new ArrayList<Float>();
                    org.joda.time.DateTime dateTime = new org.joda.time.DateTime(Long.parseLong(data.mainBean.updateTime));
                    Date firstDate = new Date(Long.parseLong(data.mainBean.startTime));
                    a.month = DateUtils2.getMonth(firstDate);
                    ArrayList dateList = AppUtils.newDateList(firstDate);
                    // Same appendItem walk as the line branch, where the returned index drives the
                    // loop.
                    for (int i = 0; i < data.itemList.size(); ) {
                        TrendItem trendItem = data.itemList.get(i);
                        i = AppUtils.appendItem(trendItem.avgValue, xAxisValues, dateList, trendItem, i, 1);
                    }
                    UnitBean type = DeviceFacade.getUnit();
                    // Same kilogram-to-pound conversion as the line branch, done in place on the
                    // shared list.
                    if (data.mainBean.trendType == TrendTypeEnum.weight &&
                            type.weight == 1) {
                        // 公斤换算为磅
                        int round = 1;
                        List<Float> pounds = CommonUtil.scaleAndRound(xAxisValues, 2.2046244f, round);
                        xAxisValues.clear();
                        xAxisValues.addAll(pounds);
                    }
                    BaseDataSet dataSet = AppUtils.resetBarChart(a.barChart);
                    dataSet.type = 3;
                    dataSet.xCount = xAxisValues.size();
                    int[] yAxis = AppUtils.calcYAxis(data, xAxisValues);
                    dataSet.yCount = yAxis[0];
                    float diffValue = yAxis[1];
                    dataSet.yMaxValue = (int) diffValue;
                    dataSet.yMinValue = yAxis[2];
                    dataSet.dataList = xAxisValues;
                    dataSet.itemColorId = (data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorId(data.mainBean) : AppUtils.getItemColorId(data.mainBean));
                    dataSet.itemSecondColorId = (data.mainBean.unLockStatus == UnlockType.NOT_UNLOCK ? AppUtils.getLockedColorId(data.mainBean) : R.color.color_666666);
                    dataSet.highlightEnabled = true;
                    dataSet.extraList = dateList;
                    dataSet.drawCurrentAvgLine = true;
                    dataSet.drawHistoryAvgLine = true;
                    dataSet.historyAvgLineColor = a.getColor(R.color.color_666666);
                    // Averages get the same pound factor as the plotted values before they are
                    // divided by the axis top. For example, avgValue 70 in pounds mode with
                    // diffValue 200 gives 70 × 2.2046244 / 200 ≈ 0.77.
                    float avgScale = (data.mainBean.trendType == TrendTypeEnum.weight && type.weight == 1) ? 2.2046244f : 1f;
                    // A diffValue of 0 or less yields 0 instead of dividing by zero or by a
                    // negative top.
                    dataSet.drawHistoryAvgLineValue = diffValue <= 0 ? 0 : (data.mainBean.avgValue * avgScale / (diffValue * 1f));
                    dataSet.drawCurrentAvgLineValue = diffValue <= 0 ? 0 : (data.mainBean.currentValue * avgScale / (diffValue * 1f));
                    BarChartView mBarChartView = new BarChartView(a, a.barChart, dataSet);
                    mBarChartView.barWidth = 0.2f;
                    mBarChartView.setupAxes();
                    XAxis xAxis = a.barChart.getXAxis();
                    xAxis.setEnabled(false);
                    xAxis.disableGridDashedLine();
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineWidth(0f);
                    xAxis.setAxisLineColor(CommonUtil.getAppContext().getColor(R.color.transparent_bg_color));
                    xAxis.setDrawAxisLine(false);
                    // The formatter shares xAxisValues, so its day offsets track the bar count.
                    xAxis.setValueFormatter(new BarMonthAxisFormatter(a,dateTime,xAxisValues));
                    YAxis leftAxis = a.barChart.getAxisRight();
                    leftAxis.setEnabled(false);
                    a.barChart.setHighlightPerTapEnabled(true);
                    a.barChart.setHighlightPerDragEnabled(true);
                    TrendChartMarkerView markerView = new TrendChartMarkerView(a, R.layout.popup_chart_marker, data.mainBean, a.barChart);
                    a.barChart.setMarkerView(markerView);
                    int xOffset = 66;
                    a.barChart.setExtraTopOffset(xOffset);
                    a.barChart.setExtraBottomOffset(0);
                    // This holds the bar chart's content width, which is used at once and re-read
                    // by BarChartWidthUpdater after 200 ms.
                    float lineChartWidth = a.barChart.getContentRect().width();
                    RelativeLayout.LayoutParams layoutDate = (RelativeLayout.LayoutParams) a.dateAxisView.getLayoutParams();
                    layoutDate.width = (int) lineChartWidth;
                    layoutDate.topMargin = -DensityUtils.dpToPx(15f);
                    a.dateAxisView.setLayoutParams(layoutDate);
                    a.dateAxisView.setData(data);

                    // Clears any pending width updater before the bar chart's own is posted, as in
                    // the line branch.
                    a.handler.removeCallbacksAndMessages(null);
                    a.handler.postDelayed(new BarChartWidthUpdater(a,layoutDate,data),200L);
                }
            }

            boolean isHaveData = true;
            // isHaveData is just true, so the argument reduces to isUp() && !isDemoData: the flag
            // is true only for a rising trend that is not demo data.
            a.updateRightImage(a.trendBean.isUp() && !a.trendBean.isDemoData ? isHaveData : !isHaveData);

            // Sleep reports replace the y tips with minute views for the headline, past average
            // and current average.
            if (data.mainBean.trendType == TrendTypeEnum.sleep) {
                a.yTipsView.setVisibility(View.GONE);
                a.sleepMinuteUnit.setVisibility(View.VISIBLE);
                a.sleepMinuteValue.setVisibility(View.VISIBLE);
                a.pastMinuteValue.setVisibility(View.VISIBLE);
                a.pastMinuteUnit.setVisibility(View.VISIBLE);
                a.currentMinuteValue.setVisibility(View.VISIBLE);
                a.currentMinuteUnit.setVisibility(View.VISIBLE);
                a.sleepMinuteValue.setText(AppUtils.formatMinutes(data.mainBean,data.mainBean.currentValue));
                a.pastMinuteValue.setText(AppUtils.formatMinutes(data.mainBean, data.mainBean.avgValue));
                a.currentMinuteValue.setText(AppUtils.formatMinutes(data.mainBean, data.mainBean.currentValue));

                // With no current sleep value, the headline value, unit and current minute pair
                // are hidden, and the current average shows 0 with the minute unit.
                if (data.mainBean.currentValue <= 0) {
                    a.valueView.setVisibility(View.GONE);
                    a.unitView.setVisibility(View.GONE);
                    a.currentMinuteValue.setVisibility(View.GONE);
                    a.currentMinuteUnit.setVisibility(View.GONE);
                    a.currentAvgView.setText("0");
                    a.currentUnitView.setText(a.getString(R.string.minute));
                }
                // A past average of 0 or less hides only the past minute pair.
                if (data.mainBean.avgValue <= 0) {
                    a.pastMinuteValue.setVisibility(View.GONE);
                    a.pastMinuteUnit.setVisibility(View.GONE);
                }

                // The description list gets a new adapter and layout manager on every sleep
                // result.
                a.funDescList.setVisibility(View.VISIBLE);
                a.funDescList.setAdapter(new DescriptionAdapter(a));
                a.funDescList.setLayoutManager(new LinearLayoutManager(a));
            } else {
                // Only the two headline sleep views are hidden for other types; the past and
                // current minute views are left unchanged.
                a.sleepMinuteUnit.setVisibility(View.GONE);
                a.sleepMinuteValue.setVisibility(View.GONE);
            }
        }
    }
}
