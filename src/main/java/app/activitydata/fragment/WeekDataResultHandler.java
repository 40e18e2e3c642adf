/*
 * Handles a week of distance results for DistanceWeekFragment. A result is kept only if its start
 * time matches the fragment's todayTime, and it is then stored as activityInfo. While the fragment
 * is added, the result's daily values are copied into the fragment's values list, and the daily
 * average and week total are shown in miles or kilometres according to the device unit. The bar
 * chart is then rebuilt with a scaled y axis, one marker per day, and a ZeroHidingLabelFormatter
 * on the right axis.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.bean.ChartMarkerBean;
import app.device.util.CalendarSchemeFactory;
import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.device.dial.DeviceFacade;
import app.util.AppUtils;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.rentafen.ui.ChartMarkerView;
import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class WeekDataResultHandler implements ResultCallback {
    public final DistanceWeekFragment fragment;

    public WeekDataResultHandler(DistanceWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object dailyActivityInfoBean) {
        // A null result is ignored and the UI does not change.
        DailyActivityInfoBean infoBean = (DailyActivityInfoBean) dailyActivityInfoBean;
        if (infoBean != null) {
            // A result whose startTime does not match todayTime is logged and dropped, so a reply
            // for another period cannot overwrite what is shown.
            if (!AppUtils.isTimestampMatch(infoBean.startTime, this.fragment.todayTime)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseWeekFragment not sameDay,\u4e22\u5f03\u8fd4\u56de\u6570\u636e,\u5f53\u524d\u65f6\u95f4:").append(this.fragment.todayTime).toString(), infoBean, false);
            } else {
                // activityInfo is stored even when the fragment is not added; only the UI work
                // below needs the fragment to be attached.
                this.fragment.activityInfo = infoBean;
                if (this.fragment.isAdded()) {
                    int dataLength = 0;
                    int activeCount = 0;
                    // Entries are copied by position in the map's iteration order. Entries beyond
                    // the length of values are still counted but not stored, so values keeps its
                    // length.
                    ArrayList<Map.Entry> infoMap = new ArrayList(infoBean.infoMap.entrySet());
                    for (Map.Entry entry : infoMap) {
                        if (dataLength < this.fragment.values.size()) {
                            this.fragment.values.set(dataLength, (float) ((Integer) entry.getValue()).intValue());
                        }
                        dataLength++;
                        // activeCount counts days with a non-zero value and is the divisor for the
                        // average.
                        if (((Integer) entry.getValue()).intValue() != 0) {
                            activeCount++;
                        }
                    }
                    // zero the slots the result did not fill
                    while (dataLength < this.fragment.values.size()) {
                        dataLength = AppUtils.setFloatSum(0.0f, this.fragment.values, dataLength, dataLength, 1);
                    }
                    int average;
                    if (activeCount != 0) {
                        // Example: a total of 9000 over 3 active days gives 3000. With no active
                        // day the division is skipped and the total is shown as it is.
                        average = infoBean.totalValue / activeCount;
                    } else {
                        average = infoBean.totalValue;
                    }
                    Float showData;
                    // Distance unit 1 selects miles: the average goes through convertDistanceUnit
                    // and is divided by 5280. Any positive result below 0.01 is shown as 0.01, so
                    // a short distance does not read as zero.
                    if (DeviceFacade.getUnit().distance == 1) {
                        float feet = CalendarSchemeFactory.convertDistanceUnit(average);
                        showData = Float.valueOf(feet / 5280.0f);
                        if (feet > 0.0f && showData.floatValue() < 0.01) {
                            showData = Float.valueOf(0.01f);
                        }
                        this.fragment.binding.unitView.setText(StringUtils.formatDistance(showData.floatValue()));
                        this.fragment.binding.valueView.setText(this.fragment.getString(R.string.devices_info_unit_item_distance_mi));
                        // The week total goes through the same conversion and the same 0.01 floor.
                        showData = Float.valueOf(CalendarSchemeFactory.convertDistanceUnit(infoBean.totalValue) / 5280.0f);
                        if (showData.floatValue() > 0.0f && showData.floatValue() < 0.01) {
                            showData = Float.valueOf(0.01f);
                        }
                        this.fragment.binding.totalLayout.totalNumText.setText(StringUtils.formatDistance(showData.floatValue()));
                        this.fragment.binding.totalLayout.totalNumUnitText.setText(this.fragment.getString(R.string.devices_info_unit_item_distance_mi));
                    } else {
                        // Kilometres: an average of 3000 becomes 3.0, and a positive average of 9
                        // (0.009) is raised to 0.01.
                        showData = Float.valueOf(((float) average) / 1000.0f);
                        if (average > 0 && showData.floatValue() < 0.01) {
                            showData = Float.valueOf(0.01f);
                        }
                        this.fragment.binding.unitView.setText(StringUtils.formatDistance(showData.floatValue()));
                        this.fragment.binding.valueView.setText(this.fragment.getString(R.string.thousand_meter_unit));
                        showData = Float.valueOf(((float) infoBean.totalValue) / 1000.0f);
                        if (showData.floatValue() > 0.0f && showData.floatValue() < 0.01) {
                            showData = Float.valueOf(0.01f);
                        }
                        this.fragment.binding.totalLayout.totalNumText.setText(StringUtils.formatDistance(showData.floatValue()));
                        this.fragment.binding.totalLayout.totalNumUnitText.setText(this.fragment.getString(R.string.thousand_meter_unit));
                    }
                    // The number of active days goes into the days label.
                    AppUtils.setTextWithInt("", activeCount, this.fragment.binding.totalLayout.totalDaysText);
                    this.fragment.binding.totalLayout.totalNumTagText.setText(this.fragment.getString(R.string.total_dis));
                    CommonUtil.applyRegularFont(this.fragment.getContext(), this.fragment.binding.totalLayout.totalNumText);
                    CommonUtil.applyRegularFont(this.fragment.getContext(), this.fragment.binding.totalLayout.totalDaysText);
                    BaseDataSet barSet = AppUtils.resetBarChart(this.fragment.binding.barChart);
                    barSet.type = 2;
                    barSet.xCount = this.fragment.values.size();
                    barSet.yCount = 5;
                    // Metric calls adjustChartAxis with 1000 and leaves the values unchanged. In
                    // miles mode each value is first multiplied by 3.28084, the list is replaced
                    // on the fragment, and 5280 is passed.
                    if (DeviceFacade.getUnit().distance == 0) {
                        this.fragment.adjustChartAxis(barSet, 1000);
                    } else {
                        this.fragment.values = CommonUtil.scaleFloats(this.fragment.values, 3.28084f);
                        this.fragment.adjustChartAxis(barSet, 5280);
                    }
                    // yCount is read after adjustChartAxis, so any change it made to the grid
                    // count is used.
                    int yCount = barSet.yCount;
                    int standing = UserProfile.accountTarget.standing;
                    if (this.fragment.values != null && this.fragment.values.size() > 0) {
                        // 10% headroom, rounded up to a whole step per grid line
                        double result = (double) ((Collections.max(this.fragment.values).floatValue() * 1.1f) / ((float) yCount));
                        int step = (int) result;
                        if (result > step) {
                            step++;
                        }
                        // Example with yCount 5 and a largest value of 1234: 1234 × 1.1 / 5 ≈
                        // 271.5, rounded up to 272, so the top is 1360. When every value is 0,
                        // step is 0 and the top stays equal to yCount.
                        if (step != 0) {
                            yCount *= step;
                        }
                    } else {
                        // With no values, the standing target becomes the top.
                        yCount = standing;
                    }
                    barSet.yMaxValue = yCount;
                    barSet.dataList = this.fragment.values;
                    barSet.itemColorId = R.color.color_1ED7C8;
                    ArrayList<ChartMarkerBean> markerBean = new ArrayList();
                    UnitBean unitBean = DeviceFacade.getUnit();
                    String unit = unitBean.distance == 1 ? AppUtils.newBuilderFromString(" ").append(this.fragment.getString(R.string.devices_info_unit_item_distance_mi)).toString() : AppUtils.newBuilderFromString(" ").append(this.fragment.getString(R.string.thousand_meter_unit)).toString();
                    if (this.fragment.activityInfo != null) {
                        infoMap = new ArrayList(this.fragment.activityInfo.infoMap.entrySet());
                        for (Map.Entry info : infoMap) {
                            ChartMarkerBean markerInfo = new ChartMarkerBean();
                            // Titles come from the map key, parsed as yyyy-MM-dd and formatted
                            // again as a date.
                            markerInfo.title = AppUtils.concatTwoStrings(DateUtils2.formatDateWithFlags(DateUtils2.parseDate((String) info.getKey(), "yyyy-MM-dd"), true, false), "");
                            // Miles: raw / 5280 × 3.28084, so 16093 gives about 10.0; kilometres:
                            // raw / 1000. A positive raw value that comes out under 0.01 is raised
                            // to 0.01.
                            float value = unitBean.distance == 1 ? (((float) ((Integer) info.getValue()).intValue()) / 5280.0f) * 3.28084f : ((float) ((Integer) info.getValue()).intValue()) / 1000.0f;
                            if (((Integer) info.getValue()).intValue() > 0 && value < 0.01) {
                                value = 0.01f;
                            }
                            markerInfo.content = AppUtils.appendFloatString(value, new StringBuilder(), unit);
                            markerBean.add(markerInfo);
                        }
                    }
                    // pad the markers up to the number of bars
                    if (this.fragment.values != null) {
                        int missing = this.fragment.values.size() - markerBean.size();
                        if (missing > 0) {
                            for (int i = 0; i < missing; i = AppUtils.addNewItemSum(markerBean, i, 1)) {
                            }
                        }
                    }
                    barSet.extraList = markerBean;
                    barSet.highlightEnabled = true;
                    BarChartBuilder mChart7BarChartHelper = new BarChartBuilder(this.fragment.getActivity(), this.fragment.binding.barChart, barSet);
                    mChart7BarChartHelper.barWidth = 0.3f;
                    mChart7BarChartHelper.populateData();
                    AxisBase xChart7Axis = this.fragment.binding.barChart.getXAxis();
                    xChart7Axis.disableGridDashedLine();
                    xChart7Axis.setDrawGridLines(false);
                    xChart7Axis.setAxisLineWidth(1.0f);
                    xChart7Axis.setAxisLineColor(this.fragment.getContext().getColor(R.color.divider_color));
                    AxisBase yChart7Axis = this.fragment.binding.barChart.getAxisRight();
                    yChart7Axis.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                    // One more label than grid steps; with forced spacing, this puts labels at
                    // both ends of the axis and at every step between them.
                    yChart7Axis.setLabelCount(barSet.yCount + 1, true);
                    // Right-axis labels go blank while no bar is above zero.
                    yChart7Axis.setValueFormatter(new ZeroHidingLabelFormatter(this.fragment));
                    ChartMarkerView markerView = new ChartMarkerView(this.fragment.getContext(), R.layout.popup_chart_marker, 5, this.fragment.binding.barChart);
                    this.fragment.binding.barChart.setMarker(markerView);
                    this.fragment.binding.barChart.setExtraTopOffset(66.0f);
                    this.fragment.binding.barChart.setExtraRightOffset(2.0f);
                }
            }
        }
    }
}
