/*
 * Formats the week fat-rate axis labels by truncating each value to an int before
 * StringUtils.intToString. The fragment argument is not stored.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeightTabWeekFatAxisFormatter extends ValueFormatter {

    public WeightTabWeekFatAxisFormatter(WeightTabWeekFragment fragment) {
    }

    @Override
    public String getFormattedValue(float f) {
        return StringUtils.intToString(((int) f));
    }

}
