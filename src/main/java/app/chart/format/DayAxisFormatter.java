/*
 * Axis formatter that labels only value 1 and multiples of 15, including 0, with the day number
 * and the 日 suffix. Every other value gets an empty label.
 */
package app.chart.format;

import app.util.AppUtils;

public class DayAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        if (value == 1 || value % 15 == 0) {
            int day = (int) value;
            return AppUtils.appendIntString(new StringBuilder(), day, "日");
        }
        return "";
    }
}
