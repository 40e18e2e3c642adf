/*
 * Fills the weight month screen from a month of daily weights returned by ScaleCache. The map
 * values become the fragment's dataList in map iteration order, and non-zero days are counted for
 * the average. When the unit is not 0, the chart list is scaled. An unscaled copy goes to the
 * selection listener and to the latest-weight and BMI lookup. A null result, or one that arrives
 * after the fragment is detached, is dropped.
 */
package app.activitydata.fragment;

import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.sleep.ui.LineChartSetup;
import app.util.AppUtils;
import app.ble.scan.DeviceHelper;
import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class WeightMonthDataCallback implements ResultCallback {
    public final WeightMonthFragment fragment;

    public WeightMonthDataCallback(WeightMonthFragment weightMonthFragment) {
        this.fragment = weightMonthFragment;
    }

    @Override // device.callback.ResultCallback
    public void onResult(Object obj) {
        DailyWeightInfoBean dailyWeightInfoBean = (DailyWeightInfoBean) obj;
        if (dailyWeightInfoBean != null) {
            DeviceHelper.logObject("WeightMonthFragment", dailyWeightInfoBean, false);
            // Skipped when detached, since getString and getContext below need an attached
            // fragment.
            if (fragment.isAdded()) {
                Map weightsByDay = dailyWeightInfoBean.weightsByDay;
                ArrayList<Map.Entry> arrayList = new ArrayList<Map.Entry>(weightsByDay.entrySet());
                // Cleared first so that a new result replaces the previous month instead of
                // appending to it.
                fragment.dataList.clear();
                int recordedDays = 0;
                for (Map.Entry entry : arrayList) {
                    fragment.dataList.add((Float) entry.getValue());
                    if (((Float) entry.getValue()).floatValue() != 0.0f) {
                        recordedDays++;
                    }
                }
                int size = fragment.dataList.size();
                // pad the month out to 31 entries with zero values
                for (int index = 0; index < 31 - size; index = AppUtils.addFloatSum(0.0f, fragment.dataList, index, 1)) {
                }
                // weight (the sum of the daily averages) divided by recorded days, e.g. 210 over 3 days gives 70; with no
                // recorded days the sum is shown unchanged.
                float weight = dailyWeightInfoBean.weight;
                if (recordedDays != 0) {
                    weight /= (float) recordedDays;
                }
                // Unit weight 0 shows two decimals with the KG label. Any other value formats the
                // same number through AppUtils and uses the LB label.
                if (DeviceFacade.getUnit().weight == 0) {
                    fragment.binding.averageWeightText.setText(String.format("%.2f", Float.valueOf(weight)));
                    fragment.binding.dateText.setText(fragment.getString(R.string.devices_info_unit_item_wight_KG));
                } else {
                    AppUtils.setDoubleTextValue(weight, new StringBuilder(), "", fragment.binding.averageWeightText);
                    fragment.binding.dateText.setText(fragment.getString(R.string.devices_info_unit_item_wight_LB));
                }
                // A zero average, as in a month with no records, shows "--" and drops the
                // highlight background.
                if (weight == 0.0f) {
                    fragment.binding.averageLayout.setBackground(null);
                    fragment.binding.averageWeightText.setText("--");
                } else {
                    fragment.binding.averageLayout.setBackgroundResource(R.color.color_2632D74B);
                }
                CircleDataSet dataSet = AppUtils.resetLineChart(fragment.binding.weightChart);
                dataSet.xCount = fragment.dataList.size();
                dataSet.yCount = 4;
                dataSet.itemColorId = fragment.getContext().getColor(R.color.color_32D74B);
                dataSet.isHaveCircle = true;
                dataSet.circleColorId = fragment.getContext().getColor(R.color.white);
                dataSet.circleRadius = TimeFormatter.dpToPx(2.0f);
                dataSet.highLightColor = fragment.getContext().getColor(R.color.color_32D74B);
                UnitBean unit = DeviceFacade.getUnit();
                // The copy is made before any scaling and keeps the values as received.
                ArrayList kgWeights = new ArrayList(fragment.dataList);
                if (unit.weight != 0) {
                    // In this branch the chart, and the latest weight text below, read values
                    // scaled by 2.2046244.
                    fragment.dataList = CommonUtil.scaleAndRound(fragment.dataList, 2.2046244f, 1);
                }
                float floatValue = Collections.max(fragment.dataList).floatValue();
                float floatValue2 = Collections.min(fragment.dataList).floatValue();
                // The axis is bounded in display units with 3 of margin. A max of 72.4 gives
                // roundToInteger(75.4) and a min of 68.7 gives 65. A max of 0 or less gives a
                // ceiling of 3, and a min below 3, such as a zero day, pins the floor at 0.
                if (floatValue <= 0.0f) {
                    dataSet.yMaxValue = 3.0f;
                } else {
                    dataSet.yMaxValue = (int) CommonUtil.roundToInteger(floatValue + 3.0f);
                }
                if (floatValue2 < 3.0f) {
                    dataSet.yMinValue = 0;
                } else {
                    dataSet.yMinValue = (int) (floatValue2 - 3.0f);
                }
                dataSet.dataList = fragment.dataList;
                new LineChartSetup(fragment.getActivity(), fragment.binding.weightChart, dataSet).setup();
                fragment.binding.weightChart.setDragEnabled(true);
                fragment.binding.weightChart.setHighlightPerDragEnabled(true);
                fragment.binding.weightChart.getXAxis().setValueFormatter(new WeightAxisFormatter(fragment));
                fragment.binding.weightChart.getAxisRight().setValueFormatter(new IntegerLabelFormatter(fragment));
                fragment.binding.weightChart.setOnChartValueSelectedListener(new WeightMonthValueSelectedListener(fragment, unit, kgWeights));
                if (CommonUtil.isNotEmptyList(kgWeights)) {
                    // show the most recent day that has a weight record
                    for (int index = kgWeights.size() - 1; index >= 0; index--) {
                        Float dayWeight = (Float) kgWeights.get(index);
                        // Each zero day passed on the way sets both texts to "--". The first
                        // positive day overwrites them and returns, so a month with no records
                        // ends showing "--".
                        if (dayWeight.floatValue() > 0.0f) {
                            String latestWeight;
                            if (unit.weight == 0) {
                                latestWeight = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{dayWeight}, new StringBuilder(), "");
                            } else {
                                latestWeight = AppUtils.appendFormattedDouble(fragment.dataList.get(index).floatValue(), 1, new StringBuilder(), "");
                            }
                            fragment.binding.latestWeightText.setText(latestWeight);
                            // BMI needs a non-zero height and is computed from the day's unscaled
                            // value. Without a height it shows "--".
                            if (fragment.height != 0.0f) {
                                float height = fragment.height;
                                fragment.binding.bmiText.setText(StringUtils.formatDecimal(AppUtils.divideByScaled(height, height, 10000.0f, dayWeight.floatValue())));
                                return;
                            }
                            fragment.binding.bmiText.setText("--");
                            return;
                        }
                        fragment.binding.latestWeightText.setText("--");
                        fragment.binding.bmiText.setText("--");
                    }
                }
            }
        }
    }
}
