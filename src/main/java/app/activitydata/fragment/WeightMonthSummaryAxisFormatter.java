/*
 * Formats right-axis labels for the month weight chart as whole numbers followed by two spaces, or
 * as empty text when the chart data set's y range is inverted.
 */
package app.activitydata.fragment;

import app.chart.model.CircleDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis formatter for the weight chart.
 */
public class WeightMonthSummaryAxisFormatter extends ValueFormatter {
    public final CircleDataSet chartData;

    /**
     * The fragment argument is not stored; chartData is kept by reference, so later changes to its
     * y bounds affect labels.
     */
    public WeightMonthSummaryAxisFormatter(WeightMonthSummaryFragment fragment, CircleDataSet chartData) {
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float v) {
        // An inverted range, where yMaxValue is below yMinValue, blanks every label.
        if (chartData.yMaxValue < chartData.yMinValue) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The cast truncates toward zero, so 72.8 becomes "72  ".
        stringBuilder.append((int) v);
        stringBuilder.append("  ");
        return stringBuilder.toString();
    }
}
