/*
 * Chart axis formatter that returns the same run of spaces for every value, so axis labels carry
 * no digits whatever the value.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DistanceAxisFormatter extends ValueFormatter {
    public DistanceAxisFormatter(CheckDistanceActivity checkDistanceActivity) {}

    @Override
    public String getFormattedValue(float value) {
        return "        ";
    }
}
