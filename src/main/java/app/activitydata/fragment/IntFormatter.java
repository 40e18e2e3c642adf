/*
 * Axis label formatter that truncates each value toward zero, so 72.9 shows "72" and -1.5 shows
 * "-1".
 */
package app.activitydata.fragment;

public class IntFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public IntFormatter(WeightTabYearFragment weightYearFragment2) {
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
