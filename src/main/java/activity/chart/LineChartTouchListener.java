/*
 * Chart touch listener whose onTouch returns false for every event, so the chart never reports a
 * touch as handled through it.
 */
package activity.chart;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

public class LineChartTouchListener extends com.github.mikephil.charting.listener.ChartTouchListener {
    public LineChartTouchListener(DailyActivityChart owner, Chart chart) {
        super(chart);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
