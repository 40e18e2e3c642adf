/*
 * Axis formatter that truncates each value to an int before formatting it with
 * StringUtils.formatNumber. For example, 1234.7 is formatted as 1234.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public  class NumberAxisFormatter extends ValueFormatter {

    public NumberAxisFormatter(WeightYearFragment fragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatNumber((int) value);
    }
}
