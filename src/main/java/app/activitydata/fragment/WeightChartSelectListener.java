/*
 * Reacts to a point selected on the weekly weight chart. It shows that point's weight, tints the
 * readout and works out BMI from the matching raw weight. It then uses the data flag of each chart
 * entry to mark which entry is selected.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import com.github.mikephil.charting.data.Entry;
import com.brirenia.common.bean.UnitBean;

import app.device6.StringUtils;
import app.util.AppUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

/**
 * 体重图表选中点回调，显示体重与BMI
 */
public class WeightChartSelectListener implements OnChartValueSelectedListener {
    public final WeightActivityWeekFragment owner;
    public final UnitBean unit;
    public final ArrayList weightList;

    public WeightChartSelectListener(WeightActivityWeekFragment fragment, UnitBean bean, ArrayList arrayList) {
        owner = fragment;
        unit = bean;
        weightList = arrayList;
    }

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        float yValue = entry.getY();
        // A y value of zero or below means no weighing that day, so weight and BMI show dashes and
        // the background tint is removed.
        if (yValue <= 0) {
            owner.binding.weightValueText.setText("--");
            owner.binding.bmiText.setText("--");
            owner.binding.weightValueLayout.setBackground(null);
        } else {
            String weightValue;
            // A weight unit of 0 formats with two decimals; any other unit passes 1 as the digit
            // argument.
            if (unit.weight == 0){
                weightValue = AppUtils.appendFormattedWithSuffix("%.2f",new Object [] {yValue},new StringBuilder(),"");
            }else {
                weightValue = AppUtils.appendFormattedDouble(yValue,1,new StringBuilder(),"");
            }
            owner.binding.weightValueLayout.setBackgroundResource(R.color.color_2632D74B);
            owner.binding.weightValueText.setText(weightValue);
            if (owner.height != 0) {
                if(weightList!=null && weightList.size()>0){
                    // X values start at 1, so x = 3 reads weightList index 2. BMI uses this list
                    // entry, not the y value, which may already be in pounds.
                    float weightData = (float) weightList.get((int) (entry.getX() - 1.0F));
                    float calculateBMI = AppUtils.divideByScaled((owner.height), (owner.height), 10000f, (weightData));
                    owner.binding.bmiText.setText(StringUtils.formatBmi(calculateBMI));
                }else {
                    owner.binding.bmiText.setText("--");
                }

            } else {
                owner.binding.bmiText.setText("--");
            }
        }
        //处理数据点选中
        com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = owner.binding.weightChart.getLineData().getDataSetByIndex(0);
        // Only the entry at the selected position gets true, and only if its y is positive. Every
        // other entry is reset to false, so an earlier selection does not stay marked.
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            com.github.mikephil.charting.data.Entry entry2 = dataSet.getEntryForIndex(j);
            if (j == (int) (entry.getX() - 1.0F) && entry2.getY() > 0) {
                entry2.setData(true);
            } else {
                entry2.setData(false);
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
