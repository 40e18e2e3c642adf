/*
 * Receives one daily weight result, copies its per-day weights into the fragment's weightList, and
 * fills in the average-weight label, the green line chart and the latest-reading and BMI labels.
 * The fragment's weightList and binding are shared state that the callback reads and overwrites.
 * Unit handling splits into two paths: kilograms when DeviceFacade.getUnit().weight is 0, pounds
 * otherwise.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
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

public class WeightYearDataCallback implements ResultCallback {
    public final WeightYearFragment yearFragment;

    public WeightYearDataCallback(WeightYearFragment yearFragment) {
        this.yearFragment = yearFragment;
    }

    @Override
    public void onResult(Object obj) {
        // A null result leaves the screen as it was. The result is logged before the isAdded
        // check, so it is logged even when the fragment is detached.
        DailyWeightInfoBean weightInfoBean = (DailyWeightInfoBean) obj;
        if (weightInfoBean != null) {
            DeviceHelper.logObject("WeightYearFragment", weightInfoBean, false);
            final WeightYearFragment fragment = yearFragment;
            // Returning here keeps getString, getContext and getActivity from being called on a
            // fragment that is no longer attached.
            if (!fragment.isAdded()) {
                return;
            }
            Map<String, Float> weightsByDay = weightInfoBean.weightsByDay;
            // 设置数据
            int index = 0;
            // 天有效数
            int validDay = 0;
            for (Map.Entry<String, Float> entry : new ArrayList<>(weightsByDay.entrySet())) {
                // set() replaces an existing slot, so weightList must already hold at least as
                // many elements as the map has entries. Slots are filled in the map's iteration
                // order.
                fragment.weightList.set(index, entry.getValue());
                index++;
                if (entry.getValue() != 0) {
                    // 有效数统计
                    validDay++;
                }
            }
            // 置空后面的
            while (index < fragment.weightList.size()) {
                // The loop ends only because setFloatSum's return value moves index forward past
                // the zeroed slot.
                index = AppUtils.setFloatSum(0f, fragment.weightList, index, index, 1);
            }
            float avgWeight = weightInfoBean.weight;
            if (validDay != 0) { // 避免除数为0
                // The average counts only nonzero days. For example, a total of 210 over three
                // nonzero days gives 70.
                avgWeight = weightInfoBean.weight / validDay;
            }
            if (DeviceFacade.getUnit().weight == 0) {
                fragment.binding.weightValueText.setText(String.format("%.2f", avgWeight));
                fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_KG));
            } else {
                AppUtils.setDoubleTextValue(avgWeight, new StringBuilder(), "", fragment.binding.weightValueText);
                fragment.binding.weightUnitText.setText(fragment.getString(R.string.devices_info_unit_item_wight_LB));
            }

            // A zero average shows "--" in place of the formatted number.
            if (avgWeight == 0) {
                fragment.binding.linearLayout.setBackground(null);
                fragment.binding.weightValueText.setText("--");
            } else {
                fragment.binding.linearLayout.setBackgroundResource(R.color.color_2632D74B);
            }
            CircleDataSet setting = AppUtils.resetLineChart(fragment.binding.weightChart);
            setting.xCount = fragment.weightList.size();
            setting.yCount = 4;
            setting.itemColorId = fragment.getContext().getColor(R.color.color_32D74B);
            setting.isHaveCircle = true;
            setting.circleColorId = fragment.getContext().getColor(R.color.white);
            setting.circleRadius = TimeFormatter.dpToPx(2.0f);
            setting.highLightColor = fragment.getContext().getColor(R.color.color_32D74B);

            UnitBean unit = DeviceFacade.getUnit();
            // This copy is taken before any pound conversion, so it keeps the original values for
            // the selection listener and the latest-reading search below.
            final List<Float> weightList = new ArrayList<>(fragment.weightList);
            if (unit.weight != 0) {
                // In pound mode the list is replaced by a scaled copy rounded to one decimal
                // place, and only that copy is plotted.
                fragment.weightList = CommonUtil.scaleAndRound(fragment.weightList, 2.2046244f, 1);
            }

            // The axis keeps a margin of 3 units around the data. With max 70.4 and min 65.8, the
            // top is about 73 and the bottom is (int)62.8 = 62. Any min below 3 clamps the bottom
            // to 0, and an all-zero list gets a top of 3.
            float max = Collections.max(fragment.weightList), min = Collections.min(fragment.weightList);
            if (max <= 0) {
                setting.yMaxValue = 3;
            } else {
                setting.yMaxValue = (int) CommonUtil.roundToInteger(max + 3);
            }
            if (min < 3) {
                setting.yMinValue = 0;
            } else {
                setting.yMinValue = (int) (min - 3);
            }
            setting.dataList = fragment.weightList;
            // The chart is built first, and only then are dragging, the axis formatters and the
            // listener applied to it.
            new LineChartSetup(fragment.getActivity(), fragment.binding.weightChart, setting).setup();
            fragment.binding.weightChart.setDragEnabled(true);
            fragment.binding.weightChart.setHighlightPerDragEnabled(true); // 允许拖动时响应点击事件

            fragment.binding.weightChart.getXAxis().setValueFormatter(new IntAxisFormatter(fragment));

            fragment.binding.weightChart.getAxisRight().setValueFormatter(new NumberAxisFormatter(fragment));
            fragment.binding.weightChart.setOnChartValueSelectedListener(new ChartValueSelectedListener(fragment,unit, weightList));
            // 显示最近一次有效数据
            if (CommonUtil.isNotEmptyList(weightList)) {
                // The search walks back from the last slot, so it shows the most recent positive
                // value and then stops.
                for (int i = weightList.size() - 1; i >= 0; i--) {
                    Float weightBean = weightList.get(i);
                    if (weightBean > 0) {
                        String weight;
                        if (unit.weight == 0) {
                            weight = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{weightBean}, new StringBuilder(), "");
                        } else {
                            // The stored value is unscaled, so it is multiplied here by the same
                            // pound factor and shown with one decimal place.
                            weight = AppUtils.appendFormattedDouble(weightBean.floatValue() * 2.2046244f, 1, new StringBuilder(), "");
                        }
                        fragment.binding.pbfValueText.setText(weight);
                        if (fragment.height != 0) {
                            // 计算BMI值
                            float bmi = AppUtils.divideByScaled(
                                    fragment.height,
                                    fragment.height,
                                    10000.0f,
                                    weightBean);
                            fragment.binding.pbfUnitText.setText(StringUtils.formatValue(bmi));
                        } else {
                            fragment.binding.pbfUnitText.setText("--");
                        }
                        break;
                    } else {
                        // Each non-positive slot passed on the way resets both labels. If no slot
                        // is positive, they end as "--".
                        fragment.binding.pbfValueText.setText("--");
                        fragment.binding.pbfUnitText.setText("--");
                    }
                }
            }
        }
    }

}
