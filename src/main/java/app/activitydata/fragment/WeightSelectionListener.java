/*
 * Updates the weight header of a WeightTabYearFragment when a chart entry is selected. The entry's
 * y value is shown in kg or lb according to unitBean. A figure derived from the user's height and
 * the list value at the entry's position is written to diffText.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.activitydata.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class WeightSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    public final WeightTabYearFragment fragment;
    public final UnitBean unitBean;
    /**
     * Values looked up at entry x minus 1.
     */
    public final java.util.List valueList;

    public WeightSelectionListener(WeightTabYearFragment dayDataFragment, UnitBean unitBean, java.util.List arrayList) {
        this.fragment = dayDataFragment;
        this.unitBean = unitBean;
        this.valueList = arrayList;
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        String valueText;
        float value = entry.getY();
        String unitText = "";
        // A zero or negative y means there is no reading: both texts become dashes and the unit is
        // cleared.
        if (value <= 0.0f) {
            this.fragment.binding.selectedWeightText.setText("--");
            this.fragment.binding.diffText.setText("--");
            this.fragment.binding.selectedWeightUnitText.setText(unitText);
            return;
        }
        // Entry x values are 1-based, so x = 3 reads valueList index 2.
        int index = (int) (entry.getX() - 1.0f);
        // weight == 0 selects kilograms with two decimals, so 72.5 shows as 72.50; any other value
        // selects pounds with one decimal.
        if (this.unitBean.weight == 0) {
            unitText = this.fragment.getString(R.string.devices_info_unit_item_wight_KG);
            String format = String.format("%.2f", new Object[]{Float.valueOf(value)});
            StringBuilder sb = new StringBuilder();
            sb.append(format);
            sb.append("");
            valueText = sb.toString();
        } else {
            unitText = this.fragment.getString(R.string.devices_info_unit_item_wight_LB);
            valueText = AppUtils.appendFormattedDouble(value, 1, new StringBuilder(), "");
        }
        this.fragment.binding.selectedWeightText.setText(valueText);
        this.fragment.binding.selectedWeightUnitText.setText(unitText);
        // Without a height or a non-empty list there is nothing to compute, so diffText gets
        // dashes.
        if (this.fragment.userHeight == 0.0f || this.valueList == null || this.valueList.size() <= 0) {
            this.fragment.binding.diffText.setText("--");
            return;
        }
        float listValue = ((Float) this.valueList.get(index)).floatValue();
        float userHeight = fragment.userHeight;
        // The height is passed twice, together with 10000 and the list value; the result is
        // written to diffText with one decimal.
        float bmi = AppUtils.divideByScaled(userHeight, userHeight, 10000.0f, listValue);
        AppUtils.setFormattedDoubleText(bmi, 1, new StringBuilder(), "", fragment.binding.diffText);
    }
}
