package app.chart.format;

import app.util.AppUtils;

public class HourAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float v) {
        // Only the first hour and multiples of 6 get a label; e.g. 1, 6, 12, 18, 24.
        if (v == 1 || v % 6 == 0) {
            int i = (int) v;
            return AppUtils.appendIntString(new StringBuilder(), i, "时");
        }
        return "";
    }
}
