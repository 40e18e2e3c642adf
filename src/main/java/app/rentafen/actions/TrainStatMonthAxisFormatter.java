/*
 * Formats the right y-axis labels of the monthly chart as integers, or hides them all when no bar
 * has a positive value.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.TrainStatShareMonthActivity;

import java.util.Collections;

import app.device6.StringUtils;

public class TrainStatMonthAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final TrainStatShareMonthActivity activity;

    public TrainStatMonthAxisFormatter(TrainStatShareMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(final float value) {
        // The maximum is read from activity.yValues on every call, so labels follow the list as it
        // stands when the chart is drawn. The list must not be empty.
        float maxValue = Collections.max(activity.yValues);
        if (maxValue > 0f) {
            // The value is cast to int, which truncates any fraction before formatting.
            return StringUtils.formatInt((int) value);
        }

        return "";
    }
}
