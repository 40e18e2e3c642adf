/*
 * Labels chart values with the day names from DateUtils2.getDayLabels(), read once at creation.
 * Value v reads index (int)(v - 1); values past the list size get an empty label.
 */
package app.chart.format;

import app.device6.DateUtils2;

import java.util.List;

public class WeekdayFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final List<DateUtils2.DayLabel> weekNames = DateUtils2.getDayLabels();

    @Override
    public String getFormattedValue(float value) {
        if (value <= weekNames.size()) {
            return weekNames.get((int) (value - 1)).text;
        } else {
            return "";
        }
    }
}
