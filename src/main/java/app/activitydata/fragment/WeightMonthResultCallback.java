/*
 * Receives one month of scale data and renders it on the month weight tab. It fills the fragment's
 * weight and fat lists, padded to 31 days, and shows the averaged weight and fat rate. It then
 * builds two line charts and shows the latest non-zero weight, ratio and fat rate. All output goes
 * through the fragment's binding. The fragment's weights and filteredWeights lists are cleared and
 * refilled on each result. Chart formatters and selection listeners are created after each chart
 * is set up, with this fragment and, for weight, an unconverted copy of the daily values.
 */
package app.activitydata.fragment;

import android.widget.TextView;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.activitydata.fragment.WeightTabMonthFragment;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.sleep.ui.LineChartSetup;
import app.util.AppUtils;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

public class WeightMonthResultCallback implements ResultCallback<DailyWeightInfoBean> {

    public final WeightTabMonthFragment fragment;

    public WeightMonthResultCallback(WeightTabMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DailyWeightInfoBean result) {
        // A null result leaves the current display unchanged.
        if (result == null) {
            return;
        }
        DeviceHelper.logObject("【Scale】WeightMonth", result, false);
        // The fragment must still be attached, because getString and getContext below would fail
        // on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        Map<String, Float> weightData = result.weightsByDay;
        Map<String, Float> fatData = result.fatByDay;


        // Chart x positions follow the iteration order of each map's entry set.
        List<Map.Entry<String, Float>> propertyList = new ArrayList(weightData.entrySet());
        List<Map.Entry<String, Float>> statusList = new ArrayList(fatData.entrySet());


        /* 月体重数据处理
         * 1.处理月份体重图标数据和展示
         */
        int monthWeightEntryCount = 0;
        // Both lists are cleared first, so a repeated result replaces the month instead of
        // appending to it.
        fragment.weights.clear();
        fragment.filteredWeights.clear();
        for (Map.Entry<String, Float> entry: propertyList) {  //体重
            fragment.weights.add(entry.getValue());
            if(entry.getValue()!=0){
                monthWeightEntryCount++;
            }
        }
        int monthWeightSize = fragment.weights.size();
        // The bound is fixed from the size before padding, and the counter advances by
        // addFloatSum's return value. If the map already has 31 or more entries, no padding runs.
        for (int i = 0; i < 31 - monthWeightSize; i = AppUtils.addFloatSum(0.0f, fragment.weights, i, 1)) {
        }

        int monthFactEntryCount = 0;
        for (Map.Entry<String, Float> entry: statusList) {  //脂肪率
            fragment.filteredWeights.add(entry.getValue());
            if(entry.getValue()!=0){
                monthFactEntryCount++;
            }
        }
        int monthFatSize = fragment.filteredWeights.size();
        for (int i = 0; i < 31 - monthFatSize; i = AppUtils.addFloatSum(0.0f, fragment.filteredWeights, i, 1)) {
        }
        // The month totals are divided by the number of days with a non-zero value. For example, a
        // total of 210 over 3 days gives 70. With no such day, the total is used unchanged.
        float weight = result.weight;
        if(monthWeightEntryCount!=0){
            weight /= monthWeightEntryCount;
        }
        float fat = 0;
        if(monthFactEntryCount==0){
            fat = result.bodyFatRate;
        }else{
            fat = result.bodyFatRate/monthFactEntryCount;
        }
        /* 月体重数据处理
         * 2.体重值展示
         */
        if(result.boneMass!=0){
            weight = (float) result.boneMass;
        }
        if(result.muscleMass!=0){
            fat = (float) result.muscleMass;
        }
        // Unit value 0 shows kilograms with two decimals. Any other value goes through
        // setDoubleTextValue and is labelled in pounds.
        if (DeviceFacade.getUnit().weight == 0) {
            fragment.binding.weightText.setText(String.format("%.2f", weight));
            fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            TextView weightText = fragment.binding.weightText;
            StringBuilder sb = new StringBuilder();
            AppUtils.setDoubleTextValue(weight, sb, "", weightText);
            fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_LB));
        }
        //体脂率展示
        fragment.binding.fatUnitText.setText("%");
        TextView fatText = fragment.binding.fatText;
        StringBuilder sb2 = new StringBuilder();
        AppUtils.setFormattedDoubleText(fat, 2, sb2, "", fatText);
        // A zero value overwrites the formatted text with "--" and clears the unit.
        if (weight == 0) {
            fragment.binding.weightText.setText("--");
            fragment.binding.weightUnitText.setText("");
        }

        if (fat == 0) {
            fragment.binding.fatUnitText.setText("");
            fragment.binding.fatText.setText("--");
        }


        /* 月体重数据处理
         * 3.体重chart图展示
         */

        int weightColor = R.color.color_32D74B;
        // sub + 1 = 3 is the margin above the highest and below the lowest value. For example, a
        // lowest value of 68.0 gives roundToInteger(65.0) as the floor. A lowest value under 3
        // puts the floor at 0.
        int sub = 2;
        CircleDataSet weightDataSet = AppUtils.resetLineChart(fragment.binding.weightChart);
        weightDataSet.xCount = fragment.weights.size();
        weightDataSet.yCount = 4;
        weightDataSet.itemColorId = fragment.getContext().getColor(weightColor);
        weightDataSet.isHaveCircle = true;
        weightDataSet.circleColorId = fragment.getContext().getColor(R.color.white);
        weightDataSet.circleRadius = TimeFormatter.dpToPx(2.0F);
        weightDataSet.highLightColor = fragment.getContext().getColor(weightColor);
        UnitBean unit = DeviceFacade.getUnit();
        // This copy is taken before any pound conversion, so the selection listener and the
        // latest-value text receive kilogram values.
        List<Float> dayWeights = new ArrayList<>(fragment.weights);
        if (unit.weight != 0) {
            // Pounds are the kilogram values times 2.2046244, rounded to one decimal. For example,
            // 70 becomes 154.3.
            fragment.weights = CommonUtil.scaleAndRound(fragment.weights, 2.2046244F, 1);
        }
        float max = Collections.max(fragment.weights);
        float min = fragment.minNonZero(fragment.weights);
        if (max <= 0) {
            weightDataSet.yMaxValue = sub+1;
        } else {
            int maxValue = (int) CommonUtil.roundToInteger(max + sub+1);
            weightDataSet.yMaxValue = maxValue;
        }
        if (min < sub+1) {
            weightDataSet.yMinValue = 0;
        } else {
            int minValue = (int) CommonUtil.roundToInteger(min - (sub+1));
            weightDataSet.yMinValue = minValue;
        }
        weightDataSet.dataList = fragment.weights;

        // The chart must be set up before getLineData is read below.
        new LineChartSetup(fragment.getActivity(), fragment.binding.weightChart, weightDataSet).setup();
        
        fragment.binding.weightChart.setDragEnabled(true);
        fragment.binding.weightChart.setHighlightPerDragEnabled(true);
        fragment.binding.weightChart.getXAxis().setValueFormatter(new DayAxisFormatter(fragment));
        fragment.binding.weightChart.getAxisRight().setValueFormatter(new MinuteAxisFormatter(fragment));
        fragment.binding.weightChart.setOnChartValueSelectedListener(new WeightDayChartSelectListener(fragment,unit,dayWeights));

        // Each entry with a positive value is tagged with Boolean.TRUE as its data, and entries at
        // zero or below stay untagged.
        com.github.mikephil.charting.interfaces.datasets.IDataSet weightSet = fragment.binding.weightChart.getLineData().getDataSetByIndex(0);
        for (int i = 0; i < weightSet.getEntryCount(); i++) {
            com.github.mikephil.charting.data.Entry entry = weightSet.getEntryForIndex(i);
            if(entry.getY() > 0){
                entry.setData(Boolean.TRUE);
            }
        }

        /* 月体重数据处理
         * 4.体重icon展示数据
         */

        if(CommonUtil.isNotEmptyList(dayWeights)){
            String val ;
            // The scan runs from the last day backwards. Each zero day writes "--" placeholders
            // until the first positive day is shown, so a month without weights ends with the
            // placeholders.
            for (int i = dayWeights.size() - 1; i >= 0; i--) {
                if (dayWeights.get(i) > 0) {
                    if (unit.weight == 0) {
                        val = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{dayWeights.get(i)}, new StringBuilder(), "");
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // The copy still holds kilograms, so the pound value is converted here and
                        // shown with one decimal.
                        val = AppUtils.appendFormattedDouble(dayWeights.get(i).floatValue() * 2.2046244F,  1, sb, "");
                    }
                    String unt = fragment.getString(unit.weight == 0? R.string.devices_info_unit_item_wight_KG: R.string.devices_info_unit_item_wight_LB) ;
                    fragment.binding.latestWeightText.setText(val);
                    fragment.binding.latestWeightUnitText.setText(unt);
                    if(fragment.height!=0){
                        float temp = dayWeights.get(i);
                        // The ratio comes from divideByScaled on the height twice, 10000 and the
                        // kilogram weight, and is shown with one decimal.
                        temp = AppUtils.divideByScaled(  fragment.height,  fragment.height,  10000.0F,  temp );
                        TextView latestRatioText = fragment.binding.latestRatioText;
                        StringBuilder sb3 = new StringBuilder();
                        AppUtils.setFormattedDoubleText(temp, 1, sb3, "", latestRatioText);
                    } else {
                        fragment.binding.latestRatioText.setText("--");
                    }
                    break;
                } else {
                    fragment.binding.latestWeightText.setText("--");
                    fragment.binding.latestRatioText.setText("--");
                    fragment.binding.latestWeightUnitText.setText("");
                }
            }
        }
        /* 月体重数据处理
        * 5.月脂肪率chart图展示
        */
        int fatColor = R.color.color_1A8DFF;
        // The fat chart uses the same margin of 3, and its values are not unit-converted.
        sub = 2;
        CircleDataSet weightDataSet2 = AppUtils.resetLineChart(fragment.binding.fatChart);
        weightDataSet2.xCount = fragment.filteredWeights.size();
        weightDataSet2.yCount = 4;
        weightDataSet2.itemColorId = fragment.getContext().getColor(fatColor);
        weightDataSet2.isHaveCircle = true;
        weightDataSet2.circleColorId = fragment.getContext().getColor(R.color.white);
        weightDataSet2.circleRadius = TimeFormatter.dpToPx(2.0F);
        weightDataSet2.highLightColor = fragment.getContext().getColor(fatColor);
        unit = DeviceFacade.getUnit();
        List<Float> dayWeights2 = new ArrayList(fragment.filteredWeights);
        max = Collections.max(fragment.filteredWeights);
        min = fragment.minNonZero(fragment.filteredWeights);
        if (max <= 0) {
            weightDataSet2.yMaxValue = sub + 1;
        } else {
            int maxValue = (int) CommonUtil.roundToInteger(max + sub + 1);
            weightDataSet2.yMaxValue = maxValue;
        }
        if (min < sub + 1) {
            weightDataSet2.yMinValue = 0;
        } else {
            int minValue = (int) CommonUtil.roundToInteger(min - (sub + 1));
            weightDataSet2.yMinValue = minValue;
        }
        weightDataSet2.dataList = fragment.filteredWeights;


        LineChartSetup lineData2 = new LineChartSetup(fragment.getActivity(), fragment.binding.fatChart, weightDataSet2);
        lineData2.setup();
        fragment.binding.fatChart.setDragEnabled(true);
        fragment.binding.fatChart.setHighlightPerDragEnabled(true);

        fragment.binding.fatChart.getXAxis().setValueFormatter(new MonthAxisFormatter(fragment));
        fragment.binding.fatChart.getAxisRight().setValueFormatter(new WeightTabMonthFatAxisFormatter(fragment));
        fragment.binding.fatChart.setOnChartValueSelectedListener(new WeightTabMonthFatSelectedListener(fragment));

        com.github.mikephil.charting.interfaces.datasets.IDataSet fatSet = fragment.binding.fatChart.getLineData().getDataSetByIndex(0);

        if (fatSet != null) {
            for (int i = 0; i < fatSet.getEntryCount(); i++) {
                com.github.mikephil.charting.data.Entry entry = fatSet.getEntryForIndex(i);
                if(entry.getY() > 0){
                    entry.setData(Boolean.TRUE);
                }
            }
        }
        /* 月体重数据处理
         * 6.脂肪率icon展示数据
         */

        if (CommonUtil.isNotEmptyList(dayWeights2)) {
            String val;
            for (int i = dayWeights2.size() - 1; i >= 0; i--) {
                if (dayWeights2.get(i) > 0) {//最后一天数据不等于零
                    // The latest fat rate is always shown with two decimals and a percent sign.
                    val = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{dayWeights2.get(i)}, new StringBuilder(), "");
                    fragment.binding.latestFatText.setText(val);
                    fragment.binding.latestFatUnitText.setText("%");
                    break;
                } else {
                    fragment.binding.latestFatText.setText("--");
                    fragment.binding.latestFatUnitText.setText("");
                }
            }
        }
    }

}
