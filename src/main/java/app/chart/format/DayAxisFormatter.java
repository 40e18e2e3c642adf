package app.chart.format;

import app.util.AppUtils;

public class DayAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float v) {
        // Only day 1 and multiples of 15 get a label; e.g. 1, 15, 30.
        if (v == 1 || v % 15 == 0) {
            int i = (int) v;
            return AppUtils.appendIntString(new StringBuilder(), i, "日");
        }
        return "";
    }
}
