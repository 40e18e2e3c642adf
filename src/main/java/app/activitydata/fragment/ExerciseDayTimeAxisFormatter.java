/*
 * Returns one of four labels at x = 0, a quarter, a half and three quarters of totalSteps, and an
 * empty string everywhere else.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class ExerciseDayTimeAxisFormatter extends ValueFormatter {
    public final int totalSteps;
    public final ArrayList labels;

    public ExerciseDayTimeAxisFormatter(ExerciseDayFragment fragment, int totalSteps, ArrayList labels) {
        this.totalSteps = totalSteps;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value < totalSteps) {
            if (value == 0) {
                return (String) labels.get(0);
            }
            // The marks use integer division; with totalSteps 30 they fall at 7, 15 and 22. Any
            // value less than 1 away from a mark gets that mark's label.
            if (Math.abs(value - (totalSteps / 4)) < 1) {
                return (String) labels.get(1);
            }
            if (Math.abs(value - (totalSteps * 2 / 4)) < 1) {
                return (String) labels.get(2);
            }
            if (Math.abs(value - (totalSteps * 3 / 4)) < 1) {
                return (String) labels.get(3);
            }
        }
        return "";
    }
}
