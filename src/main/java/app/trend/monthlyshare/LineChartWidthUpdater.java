/*
 * Runnable that sizes the date axis view to the line chart's content width and rebinds the report
 * to it. MonthlyTrendBinder posts it 200 ms after it sets up the line chart, so the axis matches
 * the plot area after measurement.
 */
package app.trend.monthlyshare;

import android.widget.RelativeLayout;

import com.github.mikephil.charting.utils.ViewPortHandler;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;

import app.trend.model.TrendReport;

public class LineChartWidthUpdater implements Runnable {
    public final TrendDetailMonthlyActivity activity;
    public final RelativeLayout.LayoutParams layoutParams;

    public final TrendReport data;

    public LineChartWidthUpdater(TrendDetailMonthlyActivity activity, RelativeLayout.LayoutParams layoutParams, TrendReport data) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.data = data;
    }

    @Override
    public void run() {
        ViewPortHandler contentRect = activity.lineChart.getViewPortHandler();
        // The float width is truncated to whole pixels, for example 412.6 becomes 412.
        layoutParams.width = (int) contentRect.contentWidth();
        activity.dateAxisView.setLayoutParams(layoutParams);
        activity.dateAxisView.setData(data);
    }
}
