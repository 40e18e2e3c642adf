/*
 * Turns one month of sport statistics into the share screen's total, unit label, bar chart and
 * list. onResult copies the item values into the activity's pre-sized yValues list and pads
 * missing days with zeros and empty beans. It sums the copied values, picks a unit and scale from
 * the filter type and the distance unit setting, then builds and styles the bar chart. Finally it
 * refills the adapter. The axis formatters it installs read activity.yValues later, so the list
 * stored here is what they see.
 */
package app.rentafen.actions;

import app.device6.TimeFormatter;

import com.hb.devices.bo.statistics.SportStatisticsItemBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.TrainStatShareMonthActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chart.model.BaseDataSet;
import app.chart.view.BarChartBuilder;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.sport.SportTypeUtils;
import app.util.AppUtils;
import app.device.util.CalendarSchemeFactory;
import device.callback.ResultCallback;

public class MonthStatDataCallback implements ResultCallback {
    public final TrainStatShareMonthActivity activity;

    public MonthStatDataCallback(TrainStatShareMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves the screen untouched.
        SportStatisticsMainBean mMainBean = (SportStatisticsMainBean) result;
        if (mMainBean == null) {
            return;
        }

        List<SportStatisticsItemBean> beans = mMainBean.itemBeanList;
        float sum = 0f;
        List<SportStatisticsItemBean> itemBeanList = new ArrayList<>();
        int index = 0;
        // yValues is filled with set, so it must already hold one entry per slot. Items beyond its
        // size are skipped but still advance index. Example: 31 slots and 28 items copy 28 values
        // and leave index at 28. With 35 items, 31 are copied and index ends at 35, so nothing is
        // padded.
        if (CommonUtil.isNotEmptyList(beans)) {
            for (int i = 0; i < beans.size(); i++) {
                if (index < activity.yValues.size()) {
                    SportStatisticsItemBean bean = beans.get(index);
                    float currentValue = bean.value;
                    activity.yValues.set(index, currentValue);
                    itemBeanList.add(bean);
                    sum += currentValue;
                }
                index++;
            }
        }

        // Fills the remaining slots with 0 and blank beans so itemBeanList lines up with yValues,
        // one entry per bar.
        for (; index < activity.yValues.size(); index++) {
            activity.yValues.set(index, 0f);
            itemBeanList.add(new SportStatisticsItemBean());
        }

        if (CalendarSchemeFactory.isJumpType(activity.filterType)) {
            activity.binding.valueText.setText(StringUtils.formatInt((int) sum));
            activity.binding.unitText.setText(activity.getString(R.string.jump_times));
        } else if (CalendarSchemeFactory.isDistanceType(activity.filterType)) {
            // A distance setting of 1 selects yard and mile labels; other values use meters and
            // kilometers.
            if(DeviceFacade.getUnit().distance == 1){
                if(SportTypeUtils.isNoDecimalSport(activity.filterType)){
                    // Sports without decimals show the integer sum without conversion.
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) sum, activity.binding.valueText);
                    activity.binding.unitText.setText(activity.getString(R.string.yard));
                } else {
                    //英里
                    float feet = (float) TimeFormatter.metersToFeet((int) sum);
                    float miles = feet / 5280f;
                    // Any nonzero distance under 0.01 mile is raised to 0.01. Example: 30 feet is
                    // about 0.0057 mile and is shown as 0.01, while 0 feet stays 0.
                    if (feet > 0 && miles < 0.01) {
                        miles = 0.01f;
                    }
                    activity.binding.valueText.setText(StringUtils.formatFloat(miles));
                    activity.binding.unitText.setText(activity.getString(R.string.devices_info_unit_item_distance_mi));
                }
            } else {
                if(SportTypeUtils.isNoDecimalSport(activity.filterType)){
                    AppUtils.setTextFromBuilder(AppUtils.newBuilderFromString(""), (int) sum, activity.binding.valueText);
                    activity.binding.unitText.setText(activity.getString(R.string.meter_unit));
                } else {
                    // The metric total is divided by 1000 for the kilometer label; a sum of 2500
                    // becomes 2.5 before formatting.
                    activity.binding.valueText.setText(StringUtils.formatFloat(sum / 1000));
                    activity.binding.unitText.setText(activity.getString(R.string.thousand_meter_unit));
                }
            }
        } else {
            // Any filter type that is neither jump nor distance shows the integer sum with the
            // calorie unit.
            activity.binding.valueText.setText(StringUtils.formatInt((int) sum));
            activity.binding.unitText.setText(activity.getString(R.string.thousand_cal_unit));
        }

        // The chart is reset first, then configured as type 3 with one x slot per yValues entry
        // and 5 y intervals.
        BaseDataSet barChartData = AppUtils.resetBarChart(activity.binding.barChart);
        barChartData.type = 3;
        barChartData.xCount = activity.yValues.size();
        barChartData.yCount = 5;
        if(CalendarSchemeFactory.isDistanceType(activity.filterType)){
            if(DeviceFacade.getUnit().distance == 0){
                activity.updateYAxis(barChartData, 1000);
            } else {
                // For the non-metric setting, the bars are multiplied by 3.28084, the
                // feet-per-meter factor, and the axis uses 5280 feet per mile. The scaled list
                // replaces activity.yValues, so later formatters see feet.
                activity.yValues = CommonUtil.scaleFloats(activity.yValues, 3.28084F);
                activity.updateYAxis(barChartData, 5280);
            }
        } else {
            // Collections.max needs a non-empty yValues. The largest bar is passed to
            // roundUpToMultiple with 5 to set the top of the y axis.
            float largestNumber = Collections.max(activity.yValues);
            float nearestMultipleOf = CommonUtil.roundUpToMultiple(5, largestNumber, 0);
            barChartData.yMaxValue = nearestMultipleOf;
        }

        barChartData.dataList = activity.yValues;
        barChartData.itemColorId = R.color.color_32D74B;
        barChartData.viewBgColorId = R.color.color_32D74B;
        barChartData.highlightEnabled = true;
        // extraList keeps the per-bar beans, which line up index by index with dataList.
        barChartData.extraList = itemBeanList;

        BarChartBuilder barChartBuilder = new BarChartBuilder(activity, activity.binding.barChart, barChartData);
        barChartBuilder.barWidth = 0.2f;
        barChartBuilder.populateData();

        com.github.mikephil.charting.components.AxisBase xAxis = activity.binding.barChart.getXAxis();
        xAxis.disableGridDashedLine();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(activity.getColor(R.color.divider_color));
        xAxis.setValueFormatter(new MonthAxisFormatter(activity));

        activity.binding.barChart.setExtraRightOffset(2f);
        com.github.mikephil.charting.components.AxisBase rightYAxis = activity.binding.barChart.getAxisRight();
        rightYAxis.enableGridDashedLine(DensityUtils.dpToPx(2f), DensityUtils.dpToPx(2f), 0f);
        // Forcing yCount + 1 labels gives six labels for the five intervals.
        rightYAxis.setLabelCount(barChartData.yCount+1, true);
        rightYAxis.setValueFormatter(new TrainStatMonthAxisFormatter(activity));

        activity.binding.barChart.setHighlightPerTapEnabled(true);
        activity.binding.barChart.setTouchEnabled(true);
        activity.binding.barChart.setExtraTopOffset(66f);

        // The list is always cleared and refreshed, but it is refilled only when the result had
        // items, so an empty month shows an empty list.
        if (activity.adapter != null) {
            activity.adapter.getData().clear();
            if (CommonUtil.isNotEmptyList(beans)) {
                List<app.list.item.TextItem> sportDataList = CalendarSchemeFactory.buildSportStatItems(activity, mMainBean, activity.filterType);
                activity.adapter.setList(sportDataList);
            }

            activity.adapter.notifyDataSetChanged();
        }
    }
}
