/*
 * Axis formatter that truncates each value toward zero into an int label. For example, 72.9
 * becomes "72" and -0.5 becomes "0".
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public  class IntAxisFormatter extends ValueFormatter {

    public IntAxisFormatter(WeightYearFragment fragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
