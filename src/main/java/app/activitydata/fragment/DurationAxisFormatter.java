/*
 * Formats axis values for the yearly weight chart by truncating to an int, so 12.8 is formatted as
 * 12.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴数值格式化
 */
public class DurationAxisFormatter extends ValueFormatter {
    public DurationAxisFormatter(WeightTabYearFragment fragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatIntValue((int) value);
    }
}
