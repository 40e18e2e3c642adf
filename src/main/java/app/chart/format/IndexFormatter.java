/*
 * Labels a chart value with its integer part, appended to a builder from AppUtils; the cast
 * truncates toward zero, so 3.9 gives 3.
 */
package app.chart.format;

import app.util.AppUtils;

public class IndexFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        return AppUtils.newBuilderFromString("").append(index).toString();
    }
}
