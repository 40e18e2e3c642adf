/*
 * Shows the Y value of the chart entry the user selects in the holder fragment's latest fat
 * fields: values above zero appear with two decimals and a "%" unit, while zero or negative values
 * show "--" with an empty unit.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.util.AppUtils;

public class ChartSelectionListener implements OnChartValueSelectedListener {
    public final WeightTabWeekFragment holder;

    public ChartSelectionListener(WeightTabWeekFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float rate = e.getY();
        if (rate <= 0) {
            holder.binding.latestFatValue.setText("--");
            holder.binding.latestFatUnit.setText("");
        } else {
            String newRate = AppUtils.appendFormattedDouble(rate, 2, new StringBuilder(), "");
            holder.binding.latestFatValue.setText(newRate);
            holder.binding.latestFatUnit.setText("%");
        }
    }

    /**
     * Clearing the selection leaves the last shown value and unit in place.
     */
    @Override
    public void onNothingSelected() {

    }
}
