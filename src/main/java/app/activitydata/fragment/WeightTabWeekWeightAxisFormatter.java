/*
 * Week-chart axis formatter that truncates the axis value to an int and formats it with
 * StringUtils.formatTime. The fragment argument is not kept.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.device6.StringUtils;

public class WeightTabWeekWeightAxisFormatter extends ValueFormatter {


    public WeightTabWeekWeightAxisFormatter(WeightTabWeekFragment weightWeekFragment3) {
    }

    @Override
    public String getFormattedValue(float value) {
        int time = (int) value;
        return StringUtils.formatTime(time);
    }
}
