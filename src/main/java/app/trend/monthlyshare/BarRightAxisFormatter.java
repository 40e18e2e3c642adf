/*
 * Formats bar chart right-axis values by cutting the float to an int and passing it to
 * StringUtils.formatInt; the activity argument is never stored or used.
 */
package app.trend.monthlyshare;

import com.brirenia.trend.activity.TrendDetailWeeklyActivity;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarRightAxisFormatter extends ValueFormatter {
    public BarRightAxisFormatter(TrendDetailWeeklyActivity activity) {
        
    }

    @Override
    public String getFormattedValue(float value) {
            return StringUtils.formatInt((int) value);
    }
}
