/*
 * Formats axis values as whole numbers by truncating toward zero, so 12.7 becomes "12" and -0.5
 * becomes "0". The constructor argument is not kept.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class IntegerAxisFormatter extends ValueFormatter {

    public IntegerAxisFormatter(WeightTabYearFragment weightYearFragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        int i = (int) value;
        return String.valueOf(i);
    }
}
