/*
 * Turns a weekly scale result into the week view of weight and body fat. onResult copies per-day
 * weight values into fragment.weekValues and per-day fat values into fragment.weightValues,
 * averages the result's totals over the days with nonzero readings, and writes average,
 * latest-reading and BMI texts. It then sets up two line charts through LineChartSetup: the weight
 * chart shows kg or lb according to DeviceFacade.getUnit().weight, while a kg copy feeds the
 * selection listener, the latest weight and the BMI. Null results and results that arrive after
 * the fragment is detached change nothing on screen.
 */
package app.activitydata.fragment;

import android.widget.TextView;

import app.ble.scan.DeviceHelper;
import app.chart.format.WeekdayFormatter;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.sleep.ui.LineChartSetup;
import app.util.AppUtils;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Callback for weekly weight data from the scale.
 * Updates the weight fragment with the fetched data.
 */
public class WeightTabWeekResultCallback implements ResultCallback {
    public final WeightTabWeekFragment fragment;

    public WeightTabWeekResultCallback(WeightTabWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        DailyWeightInfoBean weightInfo = (DailyWeightInfoBean) result;
        // A null result returns before logging, so it leaves no trace.
        if (weightInfo == null) {
            return;
        }
        DeviceHelper.logObject("【Scale】WeightWeek", weightInfo, false);
        // Logging happens first, so a result that arrives after the fragment is detached is still
        // logged but never touches the binding.
        if (!fragment.isAdded()) {
            return;
        }

        // Slot i takes the i-th entry in the map's iteration order, so the chart shows days in
        // whatever order the map yields them.
        Map<String, Float> weightByDay = weightInfo.weightsByDay;
        Map<String, Float> fatByDay = weightInfo.fatByDay;

        Set<Map.Entry<String, Float>> weightEntrySet = weightByDay.entrySet();
        List<Map.Entry<String, Float>> weightList = new ArrayList<>(weightEntrySet);
        Set<Map.Entry<String, Float>> fatEntrySet = fatByDay.entrySet();
        List<Map.Entry<String, Float>> fatList = new ArrayList<>(fatEntrySet);

        // weekValues must have at least as many slots as the map has entries, otherwise List.set
        // throws IndexOutOfBoundsException.
        int weightCount = 0;
        int k = 0;

        // weekValues
        for (Map.Entry<String, Float> entry : weightList) {
            int weightInt = k;
            k++;
            fragment.weekValues.set(weightInt, entry.getValue());
            if (entry.getValue() != 0.00f) {
                // Only nonzero days count, so days without a reading do not pull the average down.
                weightCount++;
            }
        }
        // Zeroes the slots past the last entry, so values from an earlier result do not remain;
        // for example 5 entries in 7 slots zero slots 5 and 6.
        for (int i = k; i < fragment.weekValues.size(); i++) {
            fragment.weekValues.set(i, 0.00f);
        }

        // weightValues
        int fatCount = 0;
        int k2 = 0;
        // Same filling for fat, which goes into weightValues; fatCount counts its nonzero days.
        for (Map.Entry<String, Float> entry : fatList) {
            int fatInt = k2;
            k2++;
            fragment.weightValues.set(fatInt, entry.getValue());
            if (entry.getValue() != 0.00f) {
                fatCount++;
            }
        }
        // Zeroes the fat slots past the last entry.
        for (int i = k2; i < fragment.weightValues.size(); i++) {
            fragment.weightValues.set(i, 0.00f);
        }

        // The total is divided by the count of nonzero days, for example 210 over 3 days gives 70;
        // with no such days the total is kept as is.
        float weightAvg = weightInfo.weight;
        if (weightCount != 0) {
            weightAvg /= (float) weightCount;
        }
        // Holds the kg average before any lb conversion, so the later "--" check looks at the kg
        // value.
        float weightDouble = weightAvg;
        float fatAvg = weightInfo.bodyFatRate;
        if (fatCount != 0) {
            fatAvg /= (float) fatCount;
        }

        // Unit 0 means kg, shown to 2 places. Any other unit shows the average converted to lb,
        // to 1 place.
        if (DeviceFacade.getUnit().weight == 0) {
            AppUtils.setFormattedDoubleText(weightAvg, 2, new StringBuilder(), "", fragment.binding.avgWeightValue);
            fragment.binding.avgWeightUnit.setText(fragment.getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            // For example 70 kg times 2.2046244 gives 154.32, shown as 154.3.
            AppUtils.setFormattedDoubleText(weightAvg * 2.2046244f, 1, new StringBuilder(), "", fragment.binding.avgWeightValue);
            fragment.binding.avgWeightUnit.setText(fragment.getString(R.string.devices_info_unit_item_wight_LB));
        }
        fragment.binding.avgFatUnit.setText("%");
        AppUtils.setFormattedDoubleText(fatAvg, 2, new StringBuilder(), "", fragment.binding.avgFatValue);
        double fatDouble = fatAvg;
        // Runs after the texts are written, so a zero average overrides them with "--" and an
        // empty unit.
        if (weightDouble == 0.00) {
            fragment.binding.avgWeightUnit.setText("");
            fragment.binding.avgWeightValue.setText("--");
        }
        // The fat average gets the same placeholder when it is zero.
        if (fatDouble == 0.00) {
            fragment.binding.avgFatUnit.setText("");
            fragment.binding.avgFatValue.setText("--");
        }

        // Chart 1: weight
        CircleDataSet weightCircleDataSet = AppUtils.resetLineChart(fragment.binding.weightChart);
        // One x slot per day value, so the chart width follows the list size.
        weightCircleDataSet.xCount = fragment.weekValues.size();
        weightCircleDataSet.yCount = 4;
        weightCircleDataSet.itemColorId = fragment.getContext().getColor(R.color.color_32D74B);
        weightCircleDataSet.isHaveCircle = true;
        weightCircleDataSet.circleColorId = fragment.getContext().getColor(R.color.white);
        weightCircleDataSet.circleRadius = TimeFormatter.dpToPx(2.0f);
        int greenColorId = fragment.getContext().getColor(R.color.color_32D74B);
        weightCircleDataSet.highLightColor = greenColorId;
        UnitBean unitBeanWeight = DeviceFacade.getUnit();
        // Copied before any scaling, so this list always holds kg values.
        List<Float> weekValuesCopy = new ArrayList<>(fragment.weekValues);
        if (unitBeanWeight.weight != 0) {
            // Replaces the fragment's list with a scaled and rounded list in lb; the chart and
            // axis bounds below use these values.
            fragment.weekValues = CommonUtil.scaleAndRound(fragment.weekValues, 2.2046244f, 1);
        }
        // Collections.max throws NoSuchElementException on an empty list, so weekValues must hold
        // at least one slot.
        float maxWeightValue = Collections.max(fragment.weekValues).floatValue();
        float minWeightValue = fragment.findMinNonZero(fragment.weekValues);
        // With no positive reading the axis spans 0 to 3.
        if (maxWeightValue <= 0.0f) {
            weightCircleDataSet.yMaxValue = 3.0f;
        } else {
            // For example a max of 72.4 gives roundToInteger(75.4) as the top.
            weightCircleDataSet.yMaxValue = (int) CommonUtil.roundToInteger(maxWeightValue + 3.0f);
        }
        // A smallest nonzero value under 3 puts the bottom at 0; otherwise it sits 3 below, for
        // example 68.2 gives roundToInteger(65.2).
        if (minWeightValue < 3.0f) {
            weightCircleDataSet.yMinValue = 0;
        } else {
            weightCircleDataSet.yMinValue = (int) CommonUtil.roundToInteger(minWeightValue - 3.0f);
        }
        // The chart is given the fragment's list itself, not a copy.
        weightCircleDataSet.dataList = fragment.weekValues;
        new LineChartSetup(fragment.getActivity(), fragment.binding.weightChart, weightCircleDataSet).setup();
        fragment.binding.weightChart.setDragEnabled(true);
        fragment.binding.weightChart.setHighlightPerDragEnabled(true);
        fragment.binding.weightChart.getXAxis().setValueFormatter(new WeekdayFormatter());
        fragment.binding.weightChart.getAxisRight().setValueFormatter(new WeightTabWeekWeightAxisFormatter(fragment));

        // The listener gets the kg copy and the unit, so it can do its own conversion for the
        // selected point.
        fragment.binding.weightChart.setOnChartValueSelectedListener(new WeightValueFormatter(fragment, unitBeanWeight, weekValuesCopy));
        com.github.mikephil.charting.interfaces.datasets.IDataSet weightSet = fragment.binding.weightChart.getLineData().getDataSetByIndex(0);
        // Only entries with a positive value get Boolean.TRUE as their data; zero days keep none.
        if (weightSet != null) {
            for (int i = 0; i < weightSet.getEntryCount(); i++) {
                com.github.mikephil.charting.data.Entry entry = weightSet.getEntryForIndex(i);
                if (entry.getY() > 0.0f) {
                    entry.setData(Boolean.TRUE);
                }
            }
        }
        // Scans from the last slot back for the latest positive reading; each zero slot passed
        // writes "--" placeholders, which a later positive match overwrites. For example [70, 71,
        // 0] writes "--" at slot 2, then shows 71 from slot 1; if every slot is zero the
        // placeholders remain.
        if (CommonUtil.isNotEmptyList(weekValuesCopy)) {
            for (int i = weekValuesCopy.size() - 1; i >= 0; i--) {
                Float floatValue = weekValuesCopy.get(i);
                if (floatValue > 0.00f) {
                    String latestWeight;
                    if (unitBeanWeight.weight == 0) {
                        latestWeight = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{floatValue}, new StringBuilder(), "");
                    } else {
                        // A kg value gets 2 places; the lb branch converts the kg value to lb and
                        // rounds it to 1 place.
                        latestWeight = AppUtils.appendFormattedDouble(floatValue.floatValue() * 2.2046244f, 1, new StringBuilder(), "");
                    }
                    fragment.binding.latestWeightValue.setText(latestWeight);
                    float fFloatValue = floatValue;
                    TextView textView = fragment.binding.latestWeightUnit;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    if (unitBeanWeight.weight == 0) {
                        sb.append(fragment.getString(R.string.devices_info_unit_item_wight_KG));
                    } else {
                        sb.append(fragment.getString(R.string.devices_info_unit_item_wight_LB));
                    }
                    textView.setText(sb.toString());
                    // BMI is computed from the kg value whatever the display unit, and only when
                    // the fragment's height is nonzero.
                    if (fragment.height != 0.0f) {
                        AppUtils.setFormattedDoubleText(AppUtils.divideByScaled(fragment.height, fragment.height, 10000.0f, fFloatValue),
                                1, new StringBuilder(), "", fragment.binding.bmiValue);
                    } else {
                        fragment.binding.bmiValue.setText("--");
                    }
                    // Stops at the latest positive reading, so earlier days never overwrite it.
                    break;
                }
                fragment.binding.latestWeightValue.setText("--");
                fragment.binding.latestWeightUnit.setText("");
                fragment.binding.bmiValue.setText("--");
            }
        }

        // Chart 2: body fat
        CircleDataSet weightCircle = AppUtils.resetLineChart(fragment.binding.fatChart);
        // The fat chart uses the same bounds rules as the weight chart but no unit conversion, as
        // its values are percentages.
        weightCircle.xCount = fragment.weightValues.size();
        weightCircle.yCount = 4;
        weightCircle.itemColorId = fragment.getContext().getColor(R.color.color_1A8DFF);
        weightCircle.isHaveCircle = true;
        weightCircle.circleColorId = fragment.getContext().getColor(R.color.white);
        weightCircle.circleRadius = TimeFormatter.dpToPx(2.0f);
        int highLightValue = fragment.getContext().getColor(R.color.color_1A8DFF);
        weightCircle.highLightColor = highLightValue;
        // Copy used for the latest-fat scan below.
        List<Float> weightValuesCopy = new ArrayList<>(fragment.weightValues);
        // Also throws NoSuchElementException if weightValues is empty.
        float maxWeightValight = Collections.max(fragment.weightValues).floatValue();
        float minWeightValight = fragment.findMinNonZero(fragment.weightValues);
        if (maxWeightValight <= 0.0f) {
            weightCircle.yMaxValue = 3.0f;
        } else {
            weightCircle.yMaxValue = (int) CommonUtil.roundToInteger(maxWeightValight + 3.0f);
        }
        if (minWeightValight < 3.0f) {
            weightCircle.yMinValue = 0;
        } else {
            weightCircle.yMinValue = (int) CommonUtil.roundToInteger(minWeightValight - 3.0f);
        }
        weightCircle.dataList = fragment.weightValues;
        new LineChartSetup(fragment.getActivity(), fragment.binding.fatChart, weightCircle).setup();
        fragment.binding.fatChart.setDragEnabled(true);
        fragment.binding.fatChart.setHighlightPerDragEnabled(true);
        fragment.binding.fatChart.getXAxis().setValueFormatter(new WeekdayFormatter());
        fragment.binding.fatChart.getAxisRight().setValueFormatter(new WeightTabWeekFatAxisFormatter(fragment));

        // The fat chart's listener gets only the fragment, with no unit or copy.
        fragment.binding.fatChart.setOnChartValueSelectedListener(new ChartSelectionListener(fragment));
        com.github.mikephil.charting.interfaces.datasets.IDataSet fatSet = fragment.binding.fatChart.getLineData().getDataSetByIndex(0);
        // Marks positive fat entries the same way as the weight entries.
        if (fatSet != null) {
            for (int i = 0; i < fatSet.getEntryCount(); i++) {
                com.github.mikephil.charting.data.Entry entry = fatSet.getEntryForIndex(i);
                if (entry.getY() > 0.0f) {
                    entry.setData(Boolean.TRUE);
                }
            }
        }
        // Same backward scan for the latest positive fat reading, with "--" placeholders for zero
        // slots passed on the way.
        if (CommonUtil.isNotEmptyList(weightValuesCopy)) {
            for (int i = weightValuesCopy.size() - 1; i >= 0; i--) {
                Float floatValue2 = weightValuesCopy.get(i);
                if (floatValue2 > 0.00f) {
                    String strNumberFormat = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{floatValue2}, new StringBuilder(), "");
                    fragment.binding.latestFatValue.setText(strNumberFormat);
                    fragment.binding.latestFatUnit.setText("%");
                    // Returning here ends onResult at the latest positive fat value; if none is
                    // found the loop ends with the placeholders in place.
                    return;
                }
                fragment.binding.latestFatValue.setText("--");
                fragment.binding.latestFatUnit.setText("");
            }
        }
    }
}
