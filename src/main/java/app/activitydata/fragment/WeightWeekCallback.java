/*
 * Receives a week of daily weights for the weekly weight fragment. While the fragment is added, it
 * rebuilds the weights list, shows the average, sets up and draws the line chart, and fills the
 * latest weight and BMI readouts. A kilogram copy is taken before any pound conversion and given
 * to WeightChartSelectListener, so both the selection readout and the latest readout compute BMI
 * from unconverted values.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import app.ble.scan.DeviceHelper;
import app.chart.format.WeekdayFormatter;
import app.chart.model.CircleDataSet;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.sleep.ui.LineChartSetup;
import app.util.AppUtils;

import com.hb.scale.bo.DailyWeightInfoBean;
import com.brirenia.common.bean.UnitBean;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * 体重周数据回调，刷新平均体重、折线图与最近一次体重/BMI
 */
public class WeightWeekCallback implements ResultCallback<DailyWeightInfoBean> {

    public final WeightActivityWeekFragment owner;

    public WeightWeekCallback(WeightActivityWeekFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(DailyWeightInfoBean bean) {
        if (bean != null) {
            DeviceHelper.logObject("WeightWeekFragment", bean, false);
            if (owner.isAdded()) {
                int count = 0;
                //转换为集合
                ArrayList<Map.Entry> listEntry = new ArrayList<>(bean.weightsByDay.entrySet());
                int index = 0;
                for (Map.Entry<String, Float> entry : listEntry) {
                    // set only replaces existing slots, so owner.weights must already hold at
                    // least as many entries as the map has days, or set throws.
                    owner.weights.set(index, entry.getValue());
                    index++;
                    if (entry.getValue() != 0) {
                        count++;
                    }
                }
                //剩余位置补0
                for (; index < owner.weights.size(); index = AppUtils.setFloatSum(0.0F, owner.weights, index, index, 1)) {
                }
                // The average covers weighed days only, so 140 over 2 days gives 70. With no
                // weighed day it stays bean.weight unchanged.
                float avg = bean.weight;
                if (count != 0) {
                    avg = bean.weight / count;
                }
                UnitBean unit=DeviceFacade.getUnit();
                // Unit 0 shows two decimals with the kilogram label; any other unit goes through
                // setDoubleTextValue with the pound label.
                if(unit.weight==0){
                    owner.binding.checkValue.setText(String.format("%.2f",avg));
                    owner.binding.checkUnit.setText(owner.getString(R.string.devices_info_unit_item_wight_KG));
                }else {
                    AppUtils.setDoubleTextValue(avg,new StringBuilder(),"",owner.binding.checkValue);
                    owner.binding.checkUnit.setText(owner.getString(R.string.devices_info_unit_item_wight_LB));
                }
                // This check runs after the text is set, so a zero average overwrites it with a
                // dash and removes the tint.
                if (avg == 0) {
                    owner.binding.weightValueLayout.setBackground(null);
                    owner.binding.checkValue.setText("--");
                }else {
                    owner.binding.weightValueLayout.setBackgroundResource(R.color.color_2632D74B);
                }
                // LineChartSetup reads this settings object, so every field below must be set
                // before setup runs.
                CircleDataSet settings = AppUtils.resetLineChart(owner.binding.weightChart);
                //x轴个数
                settings.xCount = owner.weights.size();
                //y轴个数
                settings.yCount = 4;
                settings.itemColorId = owner.getContext().getColor(R.color.color_32D74B);
                //数据点圆圈
                settings.isHaveCircle = true;
                settings.circleColorId = owner.getContext().getColor(R.color.white);
                settings.circleRadius = TimeFormatter.dpToPx(2.0F);
                settings.highLightColor = owner.getContext().getColor(R.color.color_32D74B);
                UnitBean unitBean=DeviceFacade.getUnit();
                // The copy is taken before conversion, so it keeps kilogram values.
                ArrayList weightList=new ArrayList(owner.weights);
                //非公斤时换算为磅
                if(unitBean.weight!=0){
                    owner.weights=CommonUtil.scaleAndRound(owner.weights,2.2046244F,1);
                }
                // The bounds come from the possibly converted list, so they match what is drawn.
                // Collections.max and min throw on an empty list.
                float yMaxValue = Collections.max(owner.weights);
                float yMinValue = Collections.min(owner.weights);
                // A maximum of zero or below gives a fixed top of 3. Otherwise 3 is added and the
                // sum is rounded, so 70.4 gives the rounding of 73.4.
                if (yMaxValue <= 0) {
                    settings.yMaxValue = 3;
                } else {
                    settings.yMaxValue = (int) CommonUtil.roundToInteger(yMaxValue + 3);
                }
                // The bottom sits 3 below the minimum, truncated to an int, so 67.6 gives 64. A
                // minimum under 3, which includes any zero-padded day, gives 0.
                if (yMinValue < 3) {
                    settings.yMinValue = 0;
                } else {
                    settings.yMinValue = (int) (yMinValue - 3);
                }
                settings.dataList = owner.weights;
                //折线图效果
                LineChartSetup chartHelper = new LineChartSetup(owner.getActivity(), owner.binding.weightChart, settings);
                chartHelper.setup();
                //可拖动
                owner.binding.weightChart.setDragEnabled(true);
                owner.binding.weightChart.setHighlightPerDragEnabled(true);
                //设置x轴y轴数据格式
                owner.binding.weightChart.getXAxis().setValueFormatter(new WeekdayFormatter());
                owner.binding.weightChart.getAxisRight().setValueFormatter(new WeightActivityWeekAxisFormatter(owner));
                //选择点处理
                owner.binding.weightChart.setOnChartValueSelectedListener(new WeightChartSelectListener(owner, unitBean, weightList));
                if (CommonUtil.isNotEmptyList(weightList)) {
                    int startIndex = weightList.size() - 1;
                    // Walks back from the last day to the most recent positive weight, shows it
                    // with its BMI and returns. Each non-positive day passed on the way sets
                    // dashes, so with no weighing at all both readouts end as dashes.
                    for (int i = startIndex; i >= 0; i--) {
                        Float weight= (Float) weightList.get(i);
                        if (weight>0) {
                            String weightValue;
                            if (unitBean.weight == 0){
                                weightValue = AppUtils.appendFormattedWithSuffix("%.2f",new Object [] {weight},new StringBuilder(),"");
                            }else {
                                // Pounds are worked out here from the kilogram copy, so 70 kg
                                // gives 154.32 before formatting with 1 as the digit argument.
                                weightValue = AppUtils.appendFormattedDouble(weight * 2.2046244F,1,new StringBuilder(),"");
                            }
                            owner.binding.weightValueText.setText(weightValue);
                            if (owner.height != 0) {
                                float calculateBMI = AppUtils.divideByScaled((owner.height), (owner.height), 10000f, (weight));
                                owner.binding.bmiText.setText(StringUtils.formatBmi(calculateBMI));
                            } else {
                                owner.binding.bmiText.setText("--");
                            }
                            return;
                        }else {
                            owner.binding.weightValueText.setText("--");
                            owner.binding.bmiText.setText("--");
                        }
                    }
                }
            }
        }
    }
}
