/*
 * Formats chart axis values by truncating each float toward zero to an int and passing it to
 * StringUtils.formatIndexLabel. For example, 2.9 becomes 2. The activity given to the constructor
 * is not stored.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailWeeklyShareActivity;
import app.device6.StringUtils;

public class TrendAxisFormatter extends ValueFormatter {
    public TrendAxisFormatter(TrendDetailWeeklyShareActivity activity) {}

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatIndexLabel((int) value);
    }
}
