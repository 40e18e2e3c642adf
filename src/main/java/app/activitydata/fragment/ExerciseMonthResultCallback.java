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
    public final CheckDistanceMonthFragment fragment;

    public ExerciseMonthResultCallback(CheckDistanceMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object obj) {
        DailyActivityInfoBean bean = (DailyActivityInfoBean) obj;
        if (bean != null) {
            CheckDistanceMonthFragment fragment2 = this.fragment;
            long monthStart = fragment2.monthStartMillis;
            if (!AppUtils.isTimestampMatch(bean.startTime, monthStart)) {
                DeviceHelper.logObject(AppUtils.newBuilderFromString("ExerciseMonthFragment not sameDay,丢弃返回数据,当前时间:").append(fragment2.monthStartMillis).toString(), bean, false);
                return;
            }
            CheckDistanceMonthFragment fragment3 = this.fragment;
            fragment3.dailyInfo = bean;
            if (fragment3.isAdded()) {
                ArrayList<Map.Entry> arrayList = new ArrayList<>(bean.infoMap.entrySet());
                CheckDistanceMonthFragment fragment4 = this.fragment;
                fragment4.values.clear();
                int i = 0;
                for (Map.Entry entry : arrayList) {
                    fragment4.values.add(Float.valueOf(((Integer) entry.getValue()).intValue()));
                    if (((Integer) entry.getValue()).intValue() != 0) {
                        i++;
                    }
                }
                int size = fragment4.values.size();
                // pad the month to 31 days with zero values
                for (int i3 = 0; i3 < 31 - size; i3 = AppUtils.addFloatSum(0.0f, fragment4.values, i3, 1)) {
                }
                int totalValue = bean.totalValue;
                if (i != 0) {
                    totalValue /= i;
                }
                if (DeviceFacade.getUnit().distance == 1) {
                    float feet = CalendarSchemeFactory.convertDistanceUnit(totalValue);
                    float miles = feet / 5280.0f;
                    if (feet > 0.0f && miles < 0.01f) {
                        miles = 0.01f;
                    }
                    fragment4.binding.unitText.setText(StringUtils.formatFloatString(miles));
                    fragment4.binding.valueText.setText(fragment4.getString(R.string.devices_info_unit_item_distance_mi));
                    float totalMiles = CalendarSchemeFactory.convertDistanceUnit(bean.totalValue) / 5280.0f;
                    if (totalMiles > 0.0f && totalMiles < 0.01f) {
                        totalMiles = 0.01f;
                    }
                    fragment4.binding.summary.totalNumText.setText(StringUtils.formatFloatString(totalMiles));
                    fragment4.binding.summary.totalNumUnitText.setText(fragment4.getString(R.string.devices_info_unit_item_distance_mi));
                } else {
                    float f = totalValue / 1000.0f;
                    if (totalValue > 0.0f && f < 0.01f) {
                        f = 0.01f;
                    }
                    fragment4.binding.unitText.setText(StringUtils.formatFloatString(f));
                    fragment4.binding.valueText.setText(fragment4.getString(R.string.thousand_meter_unit));
                    float totalValue2 = bean.totalValue / 1000.0f;
                    if (totalValue2 > 0.0f && totalValue2 < 0.01f) {
                        totalValue2 = 0.01f;
                    }
                    fragment4.binding.summary.totalNumText.setText(StringUtils.formatFloatString(totalValue2));
                    fragment4.binding.summary.totalNumUnitText.setText(fragment4.getString(R.string.thousand_meter_unit));
                }
                AppUtils.setTextWithInt("", i, fragment4.binding.summary.totalDaysText);
                fragment4.binding.summary.totalNumTagText.setText(fragment4.getString(R.string.total_dis));
                CommonUtil.applyRegularFont(fragment4.getContext(), fragment4.binding.summary.totalNumText);
                CommonUtil.applyRegularFont(fragment4.getContext(), fragment4.binding.summary.totalDaysText);
                BaseDataSet dataSet = AppUtils.resetBarChart(fragment4.binding.barChart);
                dataSet.type = 3;
                dataSet.xCount = fragment4.values.size();
                dataSet.yCount = 5;
                if (DeviceFacade.getUnit().distance == 0) {
                    fragment4.setYAxisMax(dataSet, 1000);
                } else {
                    fragment4.values = CommonUtil.scaleFloats(fragment4.values, 3.28084f);
                    fragment4.setYAxisMax(dataSet, 5280);
                }
                int yMax = dataSet.yCount;
                int standing = UserProfile.accountTarget.standing;
                List<Float> list = fragment4.values;
                if (list == null || list.size() <= 0) {
                    yMax = standing;
                } else {
                    // round the per-step value up so the largest bar leaves 10% headroom
                    double ratio = Collections.max(fragment4.values).floatValue() * 1.1f / yMax;
                    int max = (int) ratio;
                    if (ratio > max) {
                        max++;
                    }
                    if (max != 0) {
                        yMax *= max;
                    }
                }
                dataSet.yMaxValue = yMax;
                dataSet.dataList = fragment4.values;
                dataSet.itemColorId = R.color.color_1ED7C8;
                ArrayList arrayList2 = new ArrayList();
                UnitBean unit = DeviceFacade.getUnit();
                String unitSuffix = (unit.distance == 1 ? AppUtils.newBuilderFromString(" ").append(fragment4.getString(R.string.devices_info_unit_item_distance_mi)) : AppUtils.newBuilderFromString(" ").append(fragment4.getString(R.string.thousand_meter_unit))).toString();
                DailyActivityInfoBean dailyActivityInfoBean = fragment4.dailyInfo;
                if (dailyActivityInfoBean != null) {
                    for (Map.Entry entry2 : new ArrayList<Map.Entry>(dailyActivityInfoBean.infoMap.entrySet())) {
                        ChartMarkerBean chartMarkerBean = new ChartMarkerBean();
                        chartMarkerBean.title = AppUtils.concatTwoStrings(DateUtils2.formatDateWithOptions(DateUtils2.parseDate((String) entry2.getKey(), "yyyy-MM-dd"), true, false), "");
                        float f2;
                        if (unit.distance == 1) {
                            f2 = (((float) ((Integer) entry2.getValue()).intValue()) / 5280.0f) * 3.28084f;
                        } else {
                            f2 = ((float) ((Integer) entry2.getValue()).intValue()) / 1000.0f;
                        }
                        if (((Integer) entry2.getValue()).intValue() > 0 && f2 < 0.01f) {
                            f2 = 0.01f;
                        }
                        chartMarkerBean.content = AppUtils.appendFloatString(f2, new StringBuilder(), unitSuffix);
                        arrayList2.add(chartMarkerBean);
                    }
                }
                List<Float> list2 = fragment4.values;
                if (list2 != null) {
                    int size2 = list2.size() - arrayList2.size();
                    if (size2 > 0) {
                        for (int i6 = 0; i6 < size2; i6 = AppUtils.addNewItemSum(arrayList2, i6, 1)) {
                        }
                    }
                }
                dataSet.extraList = arrayList2;
                dataSet.highlightEnabled = true;
                BarChartBuilder builder = new BarChartBuilder(fragment4.getActivity(), fragment4.binding.barChart, dataSet);
                builder.barWidth = 0.2f;
                builder.populateData();
                com.github.mikephil.charting.components.AxisBase xAxis = fragment4.binding.barChart.getXAxis();
                xAxis.disableGridDashedLine();
                xAxis.setDrawGridLines(false);
                xAxis.setAxisLineWidth(1.0f);
                xAxis.setAxisLineColor(fragment4.getContext().getColor(R.color.divider_color));
                xAxis.setValueFormatter(new DayIndexAxisFormatter(fragment4));
                com.github.mikephil.charting.components.AxisBase axisRight3 = fragment4.binding.barChart.getAxisRight();
                axisRight3.enableGridDashedLine(TimeFormatter.dpToPx(2.0f), TimeFormatter.dpToPx(2.0f), 0.0f);
                axisRight3.setLabelCount(dataSet.yCount + 1, true);
                axisRight3.setValueFormatter(new WeightValueAxisFormatter(fragment4));
                ChartMarkerView chartMarkerView = new ChartMarkerView(fragment4.getContext(), R.layout.popup_chart_marker, 5, fragment4.binding.barChart);
                fragment4.binding.barChart.setMarker(chartMarkerView);
                fragment4.binding.barChart.setExtraTopOffset(66.0f);
                fragment4.binding.barChart.setExtraRightOffset(2.0f);
            }
        }
    }
}
