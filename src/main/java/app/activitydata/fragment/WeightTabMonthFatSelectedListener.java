/*
 * Chart selection listener for the monthly body-fat chart. It shows the selected point's value in
 * the owner's latest-fat text.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.util.AppUtils;

public class WeightTabMonthFatSelectedListener implements OnChartValueSelectedListener {
    public final WeightTabMonthFragment owner;

    public WeightTabMonthFatSelectedListener(WeightTabMonthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float safeValue = e.getY();
        // A point at zero or below counts as no reading: the value shows "--" and the percent unit
        // is cleared. A positive value is formatted by the helper with precision 2 and shown with
        // "%".
        if (safeValue <= 0) {
            owner.binding.latestFatText.setText("--");
            owner.binding.latestFatUnitText.setText("");
        } else {
            String result = AppUtils.appendFormattedDouble(safeValue, 2, new StringBuilder(), "");
            owner.binding.latestFatText.setText(result);
            owner.binding.latestFatUnitText.setText("%");
        }
    }

    /**
     * Clearing the selection leaves the last shown value in place.
     */
    @Override
    public void onNothingSelected() {
    }
}
