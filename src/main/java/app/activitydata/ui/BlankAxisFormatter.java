/*
 * Axis label formatter that returns the same run of twelve spaces for every value, so the axis
 * shows no text but still keeps label width.
 */
package app.activitydata.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

public class BlankAxisFormatter extends ValueFormatter {

    public BlankAxisFormatter(StepsDetailActivity stepsDetailActivity) {
    }
    @Override
    public String getFormattedValue(float value) {
        return ("            ");
    }
}
