/*
 * Chart formatter that labels a value as an hour eight higher, e.g. 2.7 truncates to 2 and gives
 * "10:00".
 */
package app.chart.format;

public class ClockHourFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        return index + 8 + ":00";
    }
}
