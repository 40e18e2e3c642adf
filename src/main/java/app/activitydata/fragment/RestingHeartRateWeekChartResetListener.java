/*
 * Clears the highlighted point on the resting heart rate week chart when its view is clicked.
 */
package app.activitydata.fragment;

import android.view.View;

public class RestingHeartRateWeekChartResetListener implements View.OnClickListener {
    public final RestingHeartRateWeekFragment host;

    public RestingHeartRateWeekChartResetListener(RestingHeartRateWeekFragment hostFragment) {
        this.host = hostFragment;
    }

    @Override
    public void onClick(View view) {
        // A data set index of -1 makes MPAndroidChart clear the current highlight instead of
        // selecting a point.
        host.binding.chart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
