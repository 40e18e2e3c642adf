/*
 * Formats chart axis values by truncating each float toward zero, for example 12.9 to 12, then
 * passing the result to StringUtils.formatInt.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeightTabMonthFatAxisFormatter extends ValueFormatter {
    public WeightTabMonthFatAxisFormatter(WeightTabMonthFragment context) {
    }

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatInt((int) value);
    }
}
