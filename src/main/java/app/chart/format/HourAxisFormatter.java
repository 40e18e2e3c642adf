/*
 * Axis formatter that labels only value 1 and multiples of 6, including 0, with the hour number
 * and the 时 suffix. Every other value gets an empty label.
 */
package app.chart.format;

import app.util.AppUtils;

public class HourAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        if (value == 1 || value % 6 == 0) {
            int hour = (int) value;
            return AppUtils.appendIntString(new StringBuilder(), hour, "时");
        }
        return "";
    }
}
