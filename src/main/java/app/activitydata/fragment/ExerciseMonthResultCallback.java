/*
 * Turns a month of daily distance values from the device into the month summary and bar chart
 * shown by CheckDistanceMonthFragment. The callback first checks the result against the fragment's
 * month start and drops results for any other month. It then caches the accepted data in the
 * fragment and rewrites the fragment's bar values, summary texts and chart. All state is read and
 * written through the shared fragment, so its binding must be ready whenever a result arrives
 * while it is added. Raw values are treated as meters and shown in kilometers or miles, depending
 * on the device's distance unit.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.account2.UserProfile;
import app.bean.ChartMarkerBean;
import app.device.util.CalendarSchemeFactory;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class ExerciseMonthResultCallback implements ResultCallback {
    /**
     * Holds all the state this callback reads and replaces: the month start, the cached data, the
     * bar values and the view binding.
     */
    public final CheckDistanceMonthFragment fragment;

    public ExerciseMonthResultCallback(CheckDistanceMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        // A result that is not a DailyActivityInfoBean fails here with a ClassCastException, and a
        // null result is ignored.
        DailyActivityInfoBean bean = (DailyActivityInfoBean) obj;
        if (bean != null) {
            long monthStart = fragment.monthStartMillis;
            // A late reply for a previously viewed month only gets logged, so it cannot overwrite
            // the chart of the month now shown.
            if (!AppUtils.isTimestampMatch(bean.startTime, monthStart)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,丢弃返回数据,当前时间:").append(fragment.monthStartMillis).toString(), bean, false);
                return;
            }
            // Cached before the isAdded check, so the data is kept even while the fragment is
            // detached.
            fragment.dailyInfo = bean;
            if (fragment.isAdded()) {
                ArrayList<Map.Entry> arrayList = new ArrayList<>(bean.infoMap.entrySet());
                fragment.values.clear();
                // Counts the days with a nonzero value; this count turns the total into a
                // per-active-day average and fills the day count text.
                int activeDays = 0;
                for (Map.Entry entry : arrayList) {
                    fragment.values.add(Float.valueOf(((Integer) entry.getValue()).intValue()));
                    if (((Integer) entry.getValue()).intValue() != 0) {
                        activeDays++;
                    }
                }
                // Read before padding, so the loop appends 31 minus the original count, and a
                // month with 31 or more entries gets no padding.
                int size = fragment.values.size();
                // pad the month to 31 days with zero values
                for (int day = 0; day < 31 - size; day = AppUtils.addFloatSum(0.0f, fragment.values, day, 1)) {
                }
                int totalValue = bean.totalValue;
                if (activeDays != 0) {
                    // Integer division truncates: 12500 and 12503 over 5 active days both give
                    // 2500. With no active day, the total is shown unchanged.
                    totalValue /= activeDays;
                }
                if (DeviceFacade.getUnit().distance == 1) {
                    // The result of convertDistanceUnit is divided by 5280 feet per mile.
                    float feet = CalendarSchemeFactory.convertDistanceUnit(totalValue);
                    float miles = feet / 5280.0f;
                    // A positive distance under 0.01 is raised to 0.01 so it never displays as
                    // zero; every shown number below except the bars gets the same floor.
                    if (feet > 0.0f && miles < 0.01f) {
                        miles = 0.01f;
                    }
                    // The number goes into unitText and the unit label into valueText.
                    fragment.binding.unitText.setText(StringUtils.formatFloatString(miles));
                    fragment.binding.valueText.setText(fragment.getString(R.string.devices_info_unit_item_distance_mi));
                    // The shown total is converted from the raw total, not from the truncated
                    // average.
                    float totalMiles = CalendarSchemeFactory.convertDistanceUnit(bean.totalValue) / 5280.0f;
                    if (totalMiles > 0.0f && totalMiles < 0.01f) {
                        totalMiles = 0.01f;
                    }
                    fragment.binding.summary.totalNumText.setText(StringUtils.formatFloatString(totalMiles));
                    fragment.binding.summary.totalNumUnitText.setText(fragment.getString(R.string.devices_info_unit_item_distance_mi));
                } else {
                    // An average of 2500 meters gives 2.5 km, and an average of 5 gives 0.005,
                    // which is raised to 0.01.
                    float averageKm = totalValue / 1000.0f;
                    if (totalValue > 0.0f && averageKm < 0.01f) {
                        averageKm = 0.01f;
                    }
                    fragment.binding.unitText.setText(StringUtils.formatFloatString(averageKm));
                    fragment.binding.valueText.setText(fragment.getString(R.string.thousand_meter_unit));
                    float totalKm = bean.totalValue / 1000.0f;
                    if (totalKm > 0.0f && totalKm < 0.01f) {
                        totalKm = 0.01f;
                    }
                    fragment.binding.summary.totalNumText.setText(StringUtils.formatFloatString(totalKm));
                    fragment.binding.summary.totalNumUnitText.setText(fragment.getString(R.string.thousand_meter_unit));
                }
                AppUtils.setTextWithInt("", activeDays, fragment.binding.summary.totalDaysText);
                fragment.binding.summary.totalNumTagText.setText(fragment.getString(R.string.total_dis));
                CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summary.totalNumText);
                CommonUtil.applyRegularFont(fragment.getContext(), fragment.binding.summary.totalDaysText);
                BaseDataSet dataSet = AppUtils.resetBarChart(fragment.binding.barChart);
                dataSet.type = 3;
                dataSet.xCount = fragment.values.size();
                dataSet.yCount = 5;
                if (DeviceFacade.getUnit().distance == 0) {
                    fragment.setYAxisMax(dataSet, 1000);
                } else {
                    // Meters times 3.28084 gives feet, which matches the 5280 step passed next.
                    fragment.values = CommonUtil.scaleFloats(fragment.values, 3.28084f);
                    fragment.setYAxisMax(dataSet, 5280);
                }
                int yMax = dataSet.yCount;
                int standing = UserProfile.accountTarget.standing;
                List<Float> list = fragment.values;
                if (list == null || list.size() <= 0) {
                    // With no bar values, the scale falls back to the account's standing target.
                    yMax = standing;
                } else {
                    // round the per-step value up so the largest bar leaves 10% headroom
                    double ratio = Collections.max(fragment.values).floatValue() * 1.1f / yMax;
                    // With yCount 5 and a largest bar of 1234: 1234 × 1.1 / 5 = 271.48, rounded up
                    // to 272, so yMax is 1360. This keeps yMax a multiple of yCount, so the
                    // right-axis labels land on whole steps. If every bar is zero, yMax stays at
                    // yCount.
                    int max = (int) ratio;
                    if (ratio > max) {
                        max++;
                    }
                    if (max != 0) {
                        yMax *= max;
                    }
                }
                dataSet.yMaxValue = yMax;
                dataSet.dataList = fragment.values;
                dataSet.itemColorId = R.color.color_1ED7C8;
                ArrayList markers = new ArrayList();
                UnitBean unit = DeviceFacade.getUnit();
                // The unit is read once here, and the same unit decides how each marker is
                // converted.
                String unitSuffix = (unit.distance == 1 ? AppUtils.newBuilderFromString(" ").append(fragment.getString(R.string.devices_info_unit_item_distance_mi)) : AppUtils.newBuilderFromString(" ").append(fragment.getString(R.string.thousand_meter_unit))).toString();
                DailyActivityInfoBean dailyActivityInfoBean = fragment.dailyInfo;
                if (dailyActivityInfoBean != null) {
                    // Walks the same map in the same order used to build the bars, so marker i
                    // describes bar i. Padded bars get no marker here.
                    for (Map.Entry entry2 : new ArrayList<Map.Entry>(dailyActivityInfoBean.infoMap.entrySet())) {
                        ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                        chartMarkerBean.title = AppUtils.concatTwoStrings(DateUtils2.formatDateWithOptions(DateUtils2.parseDate((String) entry2.getKey(), "yyyy-MM-dd"), true, false), "");
                        float dayValue;
                        if (unit.distance == 1) {
                            // Meters to miles is meters / 5280 × 3.28084, so 1609 gives about 1.0.
                            dayValue = (((float) ((Integer) entry2.getValue()).intValue()) / 5280.0f) * 3.28084f;
                        } else {
                            dayValue = ((float) ((Integer) entry2.getValue()).intValue()) / 1000.0f;
                        }
                        if (((Integer) entry2.getValue()).intValue() > 0 && dayValue < 0.01f) {
                            dayValue = 0.01f;
                        }
                        chartMarkerBean.content = AppUtils.appendFloatString(dayValue, new StringBuilder(), unitSuffix);
                        markers.add(chartMarkerBean);
                    }
                }
                List<Float> list2 = fragment.values;
                if (list2 != null) {
                    // The difference is the number of padded bars without a marker of their own,
                    // and it bounds the loop below.
                    int size2 = list2.size() - markers.size();
                    if (size2 > 0) {
                        for (int index = 0; index < size2; index = AppUtils.addNewItemSum(markers, index, 1)) {
                        }
                    }
                }
                dataSet.extraList = markers;
                dataSet.highlightEnabled = true;
                BarChartBuilder builder = new BarChartBuilder(fragment.getActivity(), fragment.binding.barChart, dataSet);
                builder.barWidth = 0.2f;
                builder.populateData();
                com.github.mikephil.charting.components.AxisBase xAxis = fragment.binding.barChart.getXAxis();
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(1.0f);
                xAxis.setAxisLineColor(fragment.getContext().getColor(R.color.divider_color));
                xAxis.setValueFormatter(new DayIndexAxisFormatter(fragment));
                com.github.mikephil.charting.components.AxisBase axisRight = fragment.binding.barChart.getAxisRight();
                axisRight.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                // Forcing yCount + 1 labels spaces them evenly from the axis minimum to yMaxValue,
                // one per step.
                axisRight.setLabelCount(dataSet.yCount + 1, true);
                axisRight.setValueFormatter(new WeightValueAxisFormatter(fragment));
                ChartMarkerView chartMarkerView = new ChartMarkerView(fragment.getContext(), R.layout.popup_chart_marker, 5, fragment.binding.barChart);
                fragment.binding.barChart.setMarker(chartMarkerView);
                fragment.binding.barChart.setExtraTopOffset(66.0f);
                fragment.binding.barChart.setExtraRightOffset(2.0f);
            }
        }
    }
}
