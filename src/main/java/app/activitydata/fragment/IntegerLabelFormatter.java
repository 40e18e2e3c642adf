/*
 * Label formatter for the weight month chart that truncates each value to an int (12.9 gives 12)
 * and formats it with StringUtils.formatInt.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class IntegerLabelFormatter extends ValueFormatter {

    public IntegerLabelFormatter(WeightMonthFragment weightMonthFragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatInt((int) value);
    }
}
