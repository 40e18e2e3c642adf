/*
 * Responds to taps on WeightMonthFragment's line chart. For a positive y value it shows the weight
 * formatted for the active unit, tints the average layout and computes BMI from weightList and the
 * fragment's height. Otherwise it shows dashes. It then marks the tapped entry with Boolean true
 * if its y is positive, and every other entry in the first dataset with false.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;

import app.util.AppUtils;
import app.device6.StringUtils;

public class WeightMonthValueSelectedListener implements OnChartValueSelectedListener {

    public final WeightMonthFragment weightMonthFragment;
    public final UnitBean unit;
    public final ArrayList weightList;

    public WeightMonthValueSelectedListener(WeightMonthFragment weightFragmentOwner, UnitBean unit, ArrayList weightList) {
        this.weightMonthFragment = weightFragmentOwner;
        this.unit = unit;
        this.weightList = weightList;
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A y of 0 or below means the day has no record, so the weight and BMI show "--" and the
        // background is removed.
        if(e.getY()<=0){
            //没数据显示空
            weightMonthFragment.binding.latestWeightText.setText("--");
            weightMonthFragment.binding.bmiText.setText("--");
            weightMonthFragment.binding.averageLayout.setBackground(null);
        }else {
            String weight;
            // Unit weight 0 uses the %.2f pattern, and any other unit goes through
            // appendFormattedDouble with 1.
            if (unit.weight == 0) {
                StringBuilder builder = new StringBuilder();
                weight = AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{e.getY()}, builder, "");
            } else {
                weight = AppUtils.appendFormattedDouble(e.getY(), 1, new StringBuilder(), "");
            }

            weightMonthFragment.binding.averageLayout.setBackgroundResource(R.color.color_2632D74B);
            weightMonthFragment.binding.latestWeightText.setText(weight);
            if (weightMonthFragment.height == 0) {
                weightMonthFragment.binding.bmiText.setText("--");
            } else {
                if (this.weightList != null && this.weightList.size() > 0) {
                    // Entry x is 1-based, so x = 3 reads weightList index 2. BMI divides by height
                    // squared over 10000: 70 at a height of 175 gives 70 / 3.0625, about 22.86. It
                    // uses the weightList value, not the tapped y.
                    float weightValue = (Float) weightList.get((int) (e.getX() - 1));
                    float height = weightMonthFragment.height;
                    float bmi = weightValue / (height * height / 10000.0f);
                    weightMonthFragment.binding.bmiText.setText(StringUtils.formatDecimal(bmi));
                } else {
                    weightMonthFragment.binding.bmiText.setText("--");
                }
            }

        }
        // Only dataset 0 is scanned. Every tap rewrites each entry's Boolean data, so at most one
        // entry is flagged true.
        ILineDataSet lineDataSet = weightMonthFragment.binding.weightChart.getLineData().getDataSetByIndex(0);
        for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
            Entry entryForIndex = lineDataSet.getEntryForIndex(i);
            if(i == (int) (e.getX() - 1) && entryForIndex.getY() > 0) {
                entryForIndex.setData(Boolean.valueOf(true));
            }else{
                entryForIndex.setData(Boolean.valueOf(false));
            }
        }
    }

    /**
     * Deselection leaves the texts and flags as they are.
     */
    @Override
    public void onNothingSelected() {

    }
}
