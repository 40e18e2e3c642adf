package app.activitydata.fragment;

import android.view.View;

/**
 * Tapping clears the sleep chart's highlight.
 */
public class SleepChartResetListener implements View.OnClickListener {
    public final HeartStaticWeekFragment owner;

    public SleepChartResetListener(HeartStaticWeekFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.binding.barChart.highlightValue(-1, -1, -1, -1);
    }
}
