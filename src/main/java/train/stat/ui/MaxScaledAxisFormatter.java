/*
 * Labels axis values as their truncated whole number through StringUtils.formatNumber, or empty
 * when the fragment's largest value is not above zero; Collections.max throws on an empty values
 * list.
 */
package train.stat.ui;

import java.util.Collections;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.device6.StringUtils;

public class MaxScaledAxisFormatter extends ValueFormatter {

    public final MonthStatFragment chartData;

    public MaxScaledAxisFormatter(MonthStatFragment chartData) {
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float v) {
        float maxValue = Collections.max(chartData.values);
        if (maxValue > 0) {
            return StringUtils.formatNumber((int) v);
        }
        return "";
    }
}
