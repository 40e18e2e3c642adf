/*
 * Labels a chart value with its integer part through AppUtils.appendIntString with no suffix; 7.8
 * passes 7.
 */
package app.chart.format;

import app.util.AppUtils;

public class IntLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int wholeValue = (int) value;
        return AppUtils.appendIntString(new StringBuilder(), wholeValue, "");
    }
}
