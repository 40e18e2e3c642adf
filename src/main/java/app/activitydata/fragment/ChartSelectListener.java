/*
 * Updates the fat readout of the yearly weight fragment when a chart point is selected. A cleared
 * selection changes nothing.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;

import app.util.AppUtils;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * @description：DayDataFragment 图表选中回调
 */
public class ChartSelectListener implements OnChartValueSelectedListener {

    public final WeightTabYearFragment owner;

    public ChartSelectListener(WeightTabYearFragment context) {
        this.owner = context;
    }

    @Override
    public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        float yValue = e.getY();
        // A y value of zero or below counts as no data, so the readout shows a dash and the unit
        // is blanked. Any positive value, such as 18.5, is formatted with 2 as the digit argument
        // and shown with a percent unit.
        if (yValue <= 0) {
            owner.binding.selectedFatText.setText("--");
            owner.binding.selectedFatUnitText.setText("");
        } else {
            String result = AppUtils.appendFormattedDouble(yValue,2,new StringBuilder(),"");
            owner.binding.selectedFatText.setText(result);
            owner.binding.selectedFatUnitText.setText("%");
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
