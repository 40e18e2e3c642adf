/*
 * Delayed task that the result binder posts after the bar chart is set up. It reads
 * activity.barChart, which the binder assigns before posting, and passes the report to the date
 * axis view again.
 */
package app.trend.monthlyshare;

import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.trend.model.TrendReport;

public class BarChartDataUpdater implements Runnable {

    public final TrendDetailMonthlyShareActivity activity;

    public final TrendReport data;

    public BarChartDataUpdater(TrendDetailMonthlyShareActivity activity, TrendReport data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.barChart.getViewPortHandler();
        activity.dateAxisView.setData(data);
    }
}
