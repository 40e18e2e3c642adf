/*
 * Formats the weekly chart's axis labels as whole numbers, or leaves every label empty when no
 * value in the week is positive.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.TrainStatShareWeekActivity;

import java.util.Collections;

import app.device6.StringUtils;

public class WeekStatAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TrainStatShareWeekActivity activity;

    public WeekStatAxisFormatter(TrainStatShareWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(final float value) {
        // activity.yValues is scanned again on every label; Collections.max throws on an empty
        // list.
        float maxValue = Collections.max(activity.yValues);
        if (maxValue > 0f) {
            // Returns an empty string instead, so an all-zero week draws a chart with no axis
            // numbers.
            return StringUtils.formatInt((int) value);
        }

        return "";
    }
}
