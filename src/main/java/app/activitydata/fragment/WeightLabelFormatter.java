/*
 * Axis label formatter that truncates each value toward zero and lets StringUtils.formatInt turn
 * the resulting int into text.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;

public class WeightLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public WeightLabelFormatter(WeightTabYearFragment weightYearFragment2) {
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float value) {
        return StringUtils.formatInt((int) value);
    }
}
