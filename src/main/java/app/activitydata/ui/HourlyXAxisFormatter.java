/*
 * Supplies the x-axis labels for the hourly activity chart; the constructor ignores the activity
 * it is given and keeps no state.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;

import com.github.mikephil.charting.formatter.ValueFormatter;

// Blank label for every value
public class HourlyXAxisFormatter extends ValueFormatter {

    public HourlyXAxisFormatter(HourlyActivityDetailActivity hourlyActivityDetailActivity) {
    }

    @Override
    public String getFormattedValue(float value) {
        return "        ";
    }
}
