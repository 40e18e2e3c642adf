/*
 * Handles a tapped point on the week page's weight chart. A positive point fills the latest-weight
 * labels with its plotted value and the BMI from the matching kg value; a zero or negative point
 * resets them to "--".
 */
package app.activitydata.fragment;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

import app.util.AppUtils;

/**
 * The weight chart's selected point on the week page (WeightTabWeekFragment): its weight, unit and
 * BMI in the latest-value labels, as WeightDayChartSelectListener does on the month page.
 */
public class WeightValueFormatter implements OnChartValueSelectedListener {
    public final WeightTabWeekFragment owner;
    /**
     * Captured when the chart was drawn; weight 0 means kg.
     */
    public final UnitBean unit;
    /** The week's values in kg, for the BMI. */
    public final List<Float> weightList;

    public WeightValueFormatter(WeightTabWeekFragment owner, UnitBean unit, List<Float> weightList) {
        this.owner = owner;
        this.unit = unit;
        this.weightList = weightList;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        float yValue = entry.getY();
        // Days with no reading are plotted as 0, so tapping one clears the labels.
        if (yValue <= 0) {
            owner.binding.latestWeightValue.setText("--");
            owner.binding.latestWeightUnit.setText("");
            owner.binding.bmiValue.setText("--");
            return;
        }
        if (unit.weight == 0) {
            owner.binding.latestWeightValue.setText(AppUtils.appendFormattedWithSuffix("%.2f", new Object[]{yValue}, new StringBuilder(), ""));
            owner.binding.latestWeightUnit.setText(owner.getString(R.string.devices_info_unit_item_wight_KG));
        } else {
            // The plotted value is already in pounds in this branch, so it is only rounded to 1
            // place, not converted.
            owner.binding.latestWeightValue.setText(AppUtils.appendFormattedDouble(yValue, 1, new StringBuilder(), ""));
            owner.binding.latestWeightUnit.setText(owner.getString(R.string.devices_info_unit_item_wight_LB));
        }
        // Chart x is treated as 1-based: a point at x = 3 reads weightList index 2.
        int index = (int) (entry.getX() - 1.0f);
        if (owner.height != 0 && weightList != null && index >= 0 && index < weightList.size()) {
            // BMI uses the kg list rather than the plotted value, so it is the same in either
            // display unit.
            float bmi = AppUtils.divideByScaled(owner.height, owner.height, 10000f, weightList.get(index));
            AppUtils.setFormattedDoubleText(bmi, 1, new StringBuilder(), "", owner.binding.bmiValue);
        } else {
            owner.binding.bmiValue.setText("--");
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
