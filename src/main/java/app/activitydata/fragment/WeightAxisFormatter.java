package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Axis formatter that labels day 1 and every seventh value; other values stay blank.
 */
public class WeightAxisFormatter extends ValueFormatter {
    public WeightAxisFormatter(WeightMonthFragment parent) {
    }

    @Override
    public String getFormattedValue(float f) {
        int i = (int)f;
        // Prints multiples of 7, including 0, and also 1; every other value is blank.
        return (i % 7 == 0) ? String.valueOf(i) : i == 1 ? "1" : "";
    }
}
