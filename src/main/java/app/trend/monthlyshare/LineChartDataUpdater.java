/*
 * Delayed task that the result binder posts 200 ms after a silent-heart line chart is set up. It
 * hands the same report to the activity's date axis view once more.
 */
package app.trend.monthlyshare;

import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.trend.model.TrendReport;

public class LineChartDataUpdater implements Runnable {

    public final TrendDetailMonthlyShareActivity activity;

    public final TrendReport data;

    public LineChartDataUpdater(TrendDetailMonthlyShareActivity activity, TrendReport data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.dateAxisView.setData(data);

    }
}
