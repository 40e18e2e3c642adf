/*
 * Gives an x-axis label only to 1 and to multiples of 7, and an empty string to every other value.
 * For example, 0, 1, 7 and 14 are labelled and 3 is not. The fractional part is dropped first, so
 * 6.9 counts as 6 and gets no label. The constructor argument is ignored.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeekAxisLabelFormatter extends ValueFormatter {
    public WeekAxisLabelFormatter(WeightMonthSummaryFragment weightWeekFragment2) {
    }

    @Override
    public String getFormattedValue(float value) {
        int xValue = (int) value;
        if (xValue % 7 == 0) {
            return String.valueOf(xValue);
        }
        if (xValue == 1) {
            return "1";
        }
        return "";
    }
}
