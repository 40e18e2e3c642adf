/*
 * Formats chart axis values as whole numbers followed by two spaces, and returns an empty label
 * whenever the data set's yMaxValue is below its yMinValue.
 */
package app.activitydata.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.chart.model.CircleDataSet;

public class AxisLabelFormatter extends ValueFormatter {

    public final CircleDataSet chartData;

    public AxisLabelFormatter(WeightWeekSummaryFragment weightWeekSummaryFragment, CircleDataSet chartData) {
        this.chartData = chartData;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 72.9 becomes "72  ".
        int pos = (int) value;

        if (chartData.yMaxValue < chartData.yMinValue) {
            return "";
        }
        return pos + "  ";
    }



}
