/*
 * Formats chart x-axis values into labels taken from a fixed list and returns blank text for all
 * other positions.
 */
package app.activitydata.fragment;

import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class LabelListFormatter extends ValueFormatter {

    public final ArrayList labels;

    public LabelListFormatter(ExerciseDayFragment exerciseDayFragment, ArrayList arrayList) {
        this.labels = arrayList;
    }

    // one label every 6 entries, centred half an entry in
    @Override
    public String getFormattedValue(float value) {
        // For example, 6.5 gives 6.0 % 6 == 0, so index 1 is shown, while 3.5 returns "".
        if ((((double) value) - 0.5d) % 6.0d != 0.0d) {
            return "";
        }
        float labelIndex = (value - 0.5f) / 6.0f;
        ArrayList arrayList = this.labels;
        // Positions past the end of the list also return "", for example 30.5 with four labels.
        if (!(labelIndex < ((float) arrayList.size()))) {
            return "";
        }
        return (String) arrayList.get((int) labelIndex);
    }
}
