/*
 * Click handler that calls highlightValue on the host fragment's chart with -1 for both positions
 * and both indices, which match no data point.
 */
package app.activitydata.fragment;

import android.view.View;

public class HourlyActivityDayChartResetListener implements View.OnClickListener {
    public final HourlyActivityDayFragment host;

    public HourlyActivityDayChartResetListener(HourlyActivityDayFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.binding.chart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
