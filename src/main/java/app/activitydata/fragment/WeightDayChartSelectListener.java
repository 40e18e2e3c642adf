/*
 * Shows the selected point of the monthly weight chart: its weight with a kilogram or pound unit,
 * and a BMI worked out from the matching weight list entry. Clearing the selection leaves the
 * readouts as they are.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import com.github.mikephil.charting.data.Entry;
import com.brirenia.common.bean.UnitBean;

import app.util.AppUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

/**
 * 体重图表选中点回调，显示体重、单位与BMI
 */
public class WeightDayChartSelectListener implements OnChartValueSelectedListener {
    public final WeightTabMonthFragment owner;
    public final UnitBean unit;
    public final java.util.List weightList;

    public WeightDayChartSelectListener(WeightTabMonthFragment fragment, UnitBean bean, java.util.List arrayList) {
        owner = fragment;
        unit = bean;
        weightList = arrayList;
    }

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        float yValue = entry.getY();
        // Zero or negative y means no weighing, so weight and BMI read as dashes and the unit
        // label is blanked.
        if (yValue <= 0) {
            owner.binding.latestWeightText.setText("--");
            owner.binding.latestWeightUnitText.setText("");
            owner.binding.latestRatioText.setText("--");
        } else {
            String weightValue;
            String unitStr;
            // Unit 0 selects two decimal places and the kilogram string. Any other unit passes 1
            // as the digit argument and uses the pound string.
            if (unit.weight == 0){
                weightValue = AppUtils.appendFormattedWithSuffix("%.2f",new Object [] {yValue},new StringBuilder(),"");
                unitStr = owner.getString(R.string.devices_info_unit_item_wight_KG);
            }else {
                weightValue = AppUtils.appendFormattedDouble(yValue,1,new StringBuilder(),"");
                unitStr = owner.getString(R.string.devices_info_unit_item_wight_LB);
            }
            owner.binding.latestWeightUnitText.setText(unitStr);
            owner.binding.latestWeightText.setText(weightValue);
            if (owner.height != 0) {
                if(weightList!=null && weightList.size()>0){
                    // X positions start at 1, so the point at x = 5 reads list index 4. BMI is
                    // shown with 1 as the digit argument. A zero height or an empty list gives a
                    // dash instead.
                    float weightData = (float) weightList.get((int) (entry.getX() - 1.0F));
                    float calculateBMI = AppUtils.divideByScaled((owner.height), (owner.height), 10000f, (weightData));
                    AppUtils.setFormattedDoubleText(calculateBMI,1,new StringBuilder(),"",owner.binding.latestRatioText);
                }else {
                    owner.binding.latestRatioText.setText("--");
                }
            } else {
                owner.binding.latestRatioText.setText("--");
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
