package app.sleep.ui;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import app.chart.model.CircleDataSet;
import app.chart.view.FloatLineChartBuilder;

/**
 * Draws a weight (float) line chart from a prepared {@link CircleDataSet}: the chart is
 * configured on construction, {@link #setup()} then fills it. Same text size as the other
 * weight charts (10).
 */
public class LineChartSetup extends FloatLineChartBuilder {

    @SuppressWarnings("unchecked")
    public LineChartSetup(Context context, LineChart chart, CircleDataSet dataSet) {
        super(context, chart, (CircleDataSet<Float>) dataSet, 10);
    }

    /** Fills the chart with the data set's lines, axes and limits. */
    public void setup() {
        populateData();
    }
}
