/*
 * Formats chart axis values by truncating each float toward zero to an int and passing it to
 * StringUtils.formatIndexLabel. For example, 3.7 becomes 3. The activity given to the constructor
 * is not stored.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailWeeklyShareActivity;
import app.device6.StringUtils;

public class WeeklyShareAxisFormatter extends ValueFormatter {
    public WeeklyShareAxisFormatter(TrendDetailWeeklyShareActivity activity) {}

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatIndexLabel((int) value);
    }
}
