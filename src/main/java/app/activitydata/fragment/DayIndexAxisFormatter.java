/*
 * Formats x-axis values as day numbers, showing labels only for day 1 and multiples of 7.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayIndexAxisFormatter extends ValueFormatter {
    public DayIndexAxisFormatter(CheckDistanceMonthFragment xaxisHour) {
    }

    @Override
    public String getFormattedValue(float value) {

        int dayValue = (int) value;
        // The value is truncated to an int first, so 14.0 gives "14", 1.0 gives "1" and 3.0 gives
        // an empty label.
        return (dayValue % 7 == 0) ? String.valueOf(dayValue) :
                (dayValue == 1 ? "1" : "");
    }
}
