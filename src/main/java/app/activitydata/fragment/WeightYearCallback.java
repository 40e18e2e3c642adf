/*
 * Handles a year of scale data. Weight values go into fragment.yearValues and fat values into
 * fragment.monthValues. It shows averaged weight and body-fat summaries and builds two line
 * charts. It also shows the latest non-zero weight and fat readings. Results are dropped when null
 * or when the fragment is no longer added, so views and strings are only touched while attached.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ble.scan.DeviceHelper;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.sleep.ui.LineChartSetup;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class WeightYearCallback implements ResultCallback {

    public final WeightTabYearFragment fragment;

    public WeightYearCallback(WeightTabYearFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        DailyWeightInfoBean dailyWeightInfoBean = (DailyWeightInfoBean) o;
        // Logging happens after the null check but before the attach check, so detached results
        // are still logged.
        if (dailyWeightInfoBean == null) {
            return;
        }
        DeviceHelper.logObject("【Scale】" + "WeightYear",dailyWeightInfoBean, false);
        if(!fragment.isAdded()){
            return;
        }
        Map<String, Float> monthdata = dailyWeightInfoBean.weightsByDay;
        Map<String, Float> fatdata = dailyWeightInfoBean.fatByDay;
        // Values are copied in the maps' own iteration order. Each map must have no more entries
        // than its list, or the set call throws.
        List<Map.Entry<String, Float>> list = new ArrayList<>(monthdata.entrySet());
        List<Map.Entry<String, Float>> bsflist = new ArrayList<>(fatdata.entrySet());
        int i = 0;
        int mount = 0;
        int dayNum = 0;
        // mount counts weight entries that are not zero; it is the divisor for the summary weight
        // below.
        for (Map.Entry<String, Float> data : list) {
            fragment.yearValues.set(i++, data.getValue());
            if (data.getValue() != 0) {
                mount = mount + 1;
            }
        }
        // Slots after the copied entries go to AppUtils.setFloatSum with 0f. The loop relies on
        // its returned index to advance to the list's end.
        for (; i < fragment.yearValues.size(); i = AppUtils.setFloatSum(0f, fragment.yearValues, i, i, 1)) {
        }
        int j = 0;
        for (Map.Entry<String, Float> monthdatafat : bsflist) {
            fragment.monthValues.set(j++, monthdatafat.getValue());
            if (monthdatafat.getValue() != 0) {
                dayNum = dayNum + 1;
            }

        }
        for (; j < fragment.monthValues.size(); j = AppUtils.setFloatSum(0f, fragment.monthValues, j, j, 1)) {
        }
        // The bean's weight and body-fat rate are divided by their counts of non-zero entries. For
        // example, weight 210 over 3 entries shows 70. With no non-zero entries the value is shown
        // as received.
        float weight = dailyWeightInfoBean.weight;
        if (mount != 0) {
            weight = weight / mount;
        }
        float fat = dailyWeightInfoBean.bodyFatRate;
        if (dayNum != 0) {
            fat = fat / dayNum;
        }

        // Unit weight 0 means kilograms, shown with two decimals. Any other value uses the pound
        // label and the helper's formatting.
        if (DeviceFacade.getUnit().weight == 0) {
            fragment.binding.weightText.setText(String.format("%.2f", weight));
            fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            AppUtils.setDoubleTextValue(weight, new StringBuilder(), "", fragment.binding.weightText);
            fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_LB));
        }

        fragment.binding.bodyFatUnitText.setText("%");
        AppUtils.setFormattedDoubleText(fat, 2, new StringBuilder(), "", fragment.binding.bodyFatText);
        // Zero totals are replaced by "--" after formatting, so this check must stay after the
        // text is set.
        if (weight == 0.0f) {
            fragment.binding.weightText.setText("--");
        }
        if(fat == 0.0f){
            fragment.binding.bodyFatUnitText.setText("");
            fragment.binding.bodyFatText.setText("--");
        }
        CircleDataSet weightDataset = AppUtils.resetLineChart(fragment.binding.weightChart);
        weightDataset.xCount = fragment.yearValues.size();
        weightDataset.yCount = 4;
        weightDataset.itemColorId = fragment.getContext().getColor(R.color.color_32D74B);
        weightDataset.isHaveCircle = true;
        weightDataset.circleColorId = fragment.getContext().getColor(R.color.white);
        weightDataset.circleRadius = TimeFormatter.dpToPx(2);
        weightDataset.highLightColor = fragment.getContext().getColor(R.color.color_32D74B);
        UnitBean unit = DeviceFacade.getUnit();
        // Copy of the raw kilogram values taken before conversion. The selection listener and
        // latest-reading display use it, so they convert from kilograms themselves.
        List<Float> yValuesOld = new ArrayList<>(fragment.yearValues);
        if (unit.weight != 0) {
            // Replaces the chart list with a copy scaled by 2.2046244, the kilogram-to-pound
            // ratio, with 1 as the rounding argument.
            fragment.yearValues = CommonUtil.scaleAndRound(fragment.yearValues, 2.2046244F, 1);
        }
        //yearValues 转为lb后再取最大最小值
        float maxValue = Collections.max(fragment.yearValues);
        float minValue = fragment.minNonZeroValue(fragment.yearValues);

        // The axis is padded 3 units either side of the data. For example, max 72.4 and min 65.2
        // give bounds rounded from 75.4 and 62.2. An all-zero year gets a top of 3, and a minimum
        // under 3 floors the axis at 0.
        if (maxValue <= 0) {
            weightDataset.yMaxValue = 3;
        }else{
            weightDataset.yMaxValue = (int)CommonUtil.roundToInteger(maxValue + 3);
        }
        if (minValue < 3) {
            weightDataset.yMinValue = 0;
        }else{
            weightDataset.yMinValue = (int)CommonUtil.roundToInteger(minValue - 3);
        }
        weightDataset.dataList = fragment.yearValues;
        LineChartSetup weightLineChartSetup = new LineChartSetup(fragment.getActivity(), fragment.binding.weightChart, weightDataset);
        weightLineChartSetup.setup();
        fragment.binding.weightChart.setDragEnabled(true);
        fragment.binding.weightChart.setHighlightPerDragEnabled(true);
        fragment.binding.weightChart.getXAxis().setValueFormatter(new IntFormatter(fragment));
        fragment.binding.weightChart.getAxisRight().setValueFormatter(new WeightLabelFormatter(fragment));

        fragment.binding.weightChart.setOnChartValueSelectedListener(new WeightSelectionListener(fragment, unit, yValuesOld));
        // Only positive points are flagged with setData(true); zero points are left unflagged.
        IDataSet weightSet = fragment.binding.weightChart.getLineData().getDataSetByIndex(0);
        for (int index = 0; index < weightSet.getEntryCount(); index++) {
            BaseEntry weightEntry = weightSet.getEntryForIndex(index);
            if (weightEntry.getY()>0){
                weightEntry.setData(true);
            }
        }

        // Walks backward to the latest positive weight. Each zero passed on the way writes "--"
        // placeholders, which the first positive value then overwrites. For example, [68.5, 0, 0]
        // writes "--" twice and then shows 68.50 kg. If all values are zero, the placeholders
        // remain.
        if(CommonUtil.isNotEmptyList(yValuesOld)){
            for (int index = yValuesOld.size() - 1; index >= 0; index--) {
                Float aFloat = yValuesOld.get(index);
                if (aFloat > 0) {
                    StringBuilder builder = new StringBuilder();
                    String s;
                    if (unit.weight == 0) {
                        s = AppUtils.appendFormattedWithSuffix("%.2f",new Object[]{aFloat},builder,"");
                    } else {
                        // In pounds the raw kilogram value is converted here with the same factor
                        // and shown to one decimal.
                        s = AppUtils.appendFormattedDouble(aFloat * 2.2046244F, 1, builder, "");

                    }
                    String string = fragment.getString(unit.weight == 0 ? R.string.devices_info_unit_item_wight_KG : R.string.devices_info_unit_item_wight_LB);
                    fragment.binding.selectedWeightUnitText.setText(string);
                    fragment.binding.selectedWeightText.setText(s);
                    float sum;
                    // With a known height, the raw kilogram weight, the height twice and 10000 go
                    // to AppUtils.divideByScaled, and the result is shown to one decimal. A zero
                    // height shows "--".
                    if (fragment.userHeight != 0) {
                        sum = aFloat;
                        float userH = fragment.userHeight;
                        sum = AppUtils.divideByScaled(userH,userH,10000,sum);
                        AppUtils.setFormattedDoubleText(sum, 1, new StringBuilder(), "", fragment.binding.diffText);
                    } else {
                        fragment.binding.diffText.setText("--");
                    }
                    break;
                } else {
                    fragment.binding.selectedWeightText.setText("--");
                    fragment.binding.diffText.setText("--");
                    fragment.binding.selectedWeightUnitText.setText("");
                }
            }
        }
        // The fat chart repeats the weight chart's setup with no unit conversion and a blue color.
        CircleDataSet fatDataset = AppUtils.resetLineChart(fragment.binding.fatChart);
        fatDataset.xCount = fragment.monthValues.size();
        fatDataset.yCount = 4;
        fatDataset.itemColorId = fragment.getContext().getColor(R.color.color_1A8DFF);
        fatDataset.isHaveCircle = true;
        fatDataset.circleColorId = fragment.getContext().getColor(R.color.white);
        fatDataset.circleRadius = TimeFormatter.dpToPx(2);
        fatDataset.highLightColor = fragment.getContext().getColor(R.color.color_1A8DFF);
        DeviceFacade.getUnit();
        List<Float> yValuesOld2 = new ArrayList<>(fragment.monthValues);
        maxValue = Collections.max(fragment.monthValues);
        minValue = fragment.minNonZeroValue(fragment.monthValues);
        // Same padding rule as the weight axis: 3 units around the data, top 3 when all values are
        // zero, floor 0 below 3.
        if (maxValue <= 0) {
            fatDataset.yMaxValue = 3;
        }else{
            fatDataset.yMaxValue = (int)CommonUtil.roundToInteger(maxValue + 3);
        }
        if (minValue < 3) {
            fatDataset.yMinValue = 0;
        }else
            fatDataset.yMinValue = (int)CommonUtil.roundToInteger(minValue - 3);
        fatDataset.dataList = fragment.monthValues;
        LineChartSetup lineChartSetup = new LineChartSetup(fragment.getActivity(), fragment.binding.fatChart, fatDataset);
        lineChartSetup.setup();
        fragment.binding.fatChart.setDragEnabled(true);
        fragment.binding.fatChart.setHighlightPerDragEnabled(true);
        fragment.binding.fatChart.getXAxis().setValueFormatter(new IntegerAxisFormatter(fragment));
        fragment.binding.fatChart.getAxisRight().setValueFormatter(new DurationAxisFormatter(fragment));
        fragment.binding.fatChart.setOnChartValueSelectedListener(new ChartSelectListener(fragment));
        IDataSet fatSet = fragment.binding.fatChart.getLineData().getDataSetByIndex(0);
        if(fatSet !=null){
            for (int index = 0; index < fatSet.getEntryCount(); index++) {
                BaseEntry fatEntry = fatSet.getEntryForIndex(index);
                if (fatEntry.getY()>0){
                    fatEntry.setData(true);
                }
            }
        }

        // Same backward search as for weight: the latest positive fat value is shown with two
        // decimals and "%". Zeros passed on the way leave "--" until a positive value replaces it.
        if (CommonUtil.isNotEmptyList(yValuesOld2)) {
            for (int index = yValuesOld2.size() - 1; index >= 0; index--) {
                Float aFloat = yValuesOld2.get(index);
                if (aFloat > 0) {
                    StringBuilder builder = new StringBuilder();
                    String s = AppUtils.appendFormattedWithSuffix("%.2f",new Object[]{aFloat},builder,"");
                    fragment.binding.selectedFatText.setText(s);
                    fragment.binding.selectedFatUnitText.setText("%");
                    break;
                } else {
                    fragment.binding.selectedFatText.setText("--");
                    fragment.binding.selectedFatUnitText.setText("");
                }
            }
        }
    }
}
