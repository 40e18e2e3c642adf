package app.activitydata.fragment;

import android.view.View;

/**
 * Tapping clears the sleep chart's highlight.
 */
public class SleepChartResetListener implements View.OnClickListener {
    public final RegularSleepWeekFragment2 owner;

    public SleepChartResetListener(RegularSleepWeekFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.binding.lineChart.m(-1, -1, -1, -1);
    }
}
