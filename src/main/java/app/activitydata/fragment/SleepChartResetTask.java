/*
 * Throttled click that clears the touch marker on the regular-sleep day chart. It sets touchX to
 * -1, then requests a redraw through postInvalidate, which works from any thread.
 */
package app.activitydata.fragment;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.view.sleepchart.SleepChartView;

public class SleepChartResetTask extends ThrottledClickListener {
    public final RegularSleepDayFragment host;

    public SleepChartResetTask(RegularSleepDayFragment owner) {
        this.host = owner;
    }

    @Override // app.device6.ThrottledClickListener
    public void onThrottledClick() {
        SleepChartView chartView = this.host.binding.sleepChart;
        chartView.touchX = -1.0f;
        chartView.postInvalidate();
    }
}
