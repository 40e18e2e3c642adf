/*
 * Labels the weekly chart's right axis from the fragment's current values. Every label is blank
 * while no bar exceeds zero; otherwise the value is truncated to an int, for example 12.7 to 12,
 * and passed to formatInt.
 */
package train.stat.ui;

import app.device6.StringUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Collections;

public class WeekYAxisFormatter extends ValueFormatter {
    public final WeekStatFragment fragment;

    public WeekYAxisFormatter(WeekStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        float maxValue = Collections.max(this.fragment.values);
        return maxValue > 0.0F ? StringUtils.formatInt((int)value) : "";
    }
}
