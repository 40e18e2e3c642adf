/*
 * Axis formatter for the heart-rate month chart that labels only 1 and multiples of 7.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeekAxisFormatter extends ValueFormatter {

    public WeekAxisFormatter(HeartRateMonthFragment fragment){
    }

    @Override
    public String getFormattedValue(float value) {
        int intValue = (int) value;
        // Values are truncated to int first. For example, 0, 7 and 14 get a label, 1 gets one
        // through the next branch, and 2 to 6 stay blank.
        if(intValue%7 == 0){
            return String.valueOf(intValue);
        } else if(intValue == 1){
            return String.valueOf(intValue);
        } else {
            return "";
        }
    }
}
