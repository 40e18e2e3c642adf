/*
 * Formats x-axis labels so that only position 1 and multiples of 7 get text, and every other
 * position stays blank.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayAxisFormatter extends ValueFormatter {

    public DayAxisFormatter(WeightTabMonthFragment weightMonthFragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        // Truncates toward zero, so 7.9 gives "7", 13.0 gives "", and 0 passes the modulo test and
        // shows "0".
        int iVal = (int) value;
        if (iVal % 7 == 0) {
            return String.valueOf(iVal);
        }
        if (iVal == 1) {
            return "1";
        }
        return "";
    }
}
