/*
 * Formats axis values for the monthly weight chart by truncating to an int, so 7.6 is formatted as
 * 7.
 */
package app.activitydata.fragment;

import app.device6.StringUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴数值格式化
 */
public class MinuteAxisFormatter extends ValueFormatter {
    public MinuteAxisFormatter(WeightTabMonthFragment fragment) {
    }

    @Override
    public String getFormattedValue(float value) {
        return StringUtils.formatIntValue((int) value);
    }
}
