/*
 * Formats weight-axis values on the distance month chart. Labels are blank while the fragment's
 * values hold no positive entry.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.device6.StringUtils;

public class WeightValueAxisFormatter extends ValueFormatter {
    public final CheckDistanceMonthFragment checkDistanceMonthFragment;

    public WeightValueAxisFormatter(CheckDistanceMonthFragment checkDistanceMonthFragment) {
        this.checkDistanceMonthFragment = checkDistanceMonthFragment;
    }

    @Override
    public String getFormattedValue(float value) {

        // Null, empty or all non-positive values count as no data.
        boolean allZero = checkDistanceMonthFragment.values == null || checkDistanceMonthFragment.values.size() <= 0 || checkDistanceMonthFragment.values
                .stream().noneMatch(item -> item > 0);
        if (allZero) {
            return "";
        }
        // The value is truncated before formatting, so 72.8 is formatted as 72.
        return StringUtils.formatInt((int) value);
    }
}
