/*
 * Labels the exercise-day heart-rate axis with whole numbers, but hides every label while no value
 * in the fragment's minuteValues exceeds 39.
 */
package app.activitydata.fragment;

import java.util.List;

import app.device6.StringUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class HeartRateAxisFormatter extends ValueFormatter {
    public final ExerciseDayFragment fragment;

    public HeartRateAxisFormatter(ExerciseDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        boolean isAllLess;
        List<Integer> totalData = fragment.minuteValues;
        // Starts as true, so a null or empty list also hides the labels.
        isAllLess = true;
        if (totalData != null && totalData.size() > 0) {
            for (Integer item : totalData) {
                // One value of 40 or more is enough to show labels. For example, [35, 41] shows
                // them and [30, 39] does not.
                if (item > 39) {
                    isAllLess = false;
                    break;
                }
            }
        }
        if (isAllLess) {
            return "";
        } else {
            return StringUtils.formatNumber((int) value);
        }
    }
}
