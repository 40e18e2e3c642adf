/*
 * Turns axis values into labels by truncating to an int and formatting it with
 * StringUtils.formatNumber, so 1234.9 is formatted as 1234. The fragment passed to the constructor
 * is not kept.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.device6.StringUtils;

public class WeightActivityWeekAxisFormatter extends ValueFormatter {

    public WeightActivityWeekAxisFormatter(WeightActivityWeekFragment weightWeekFragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        int iVal = (int) value;
        return StringUtils.formatNumber(iVal);
    }
}
