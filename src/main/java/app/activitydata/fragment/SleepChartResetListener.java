package app.activitydata.fragment;

import android.view.View;

/**
 * Click handler that resets the highlighted entry on the regular sleep week chart by passing -1
 * for every highlight argument.
 */
public class SleepChartResetListener implements View.OnClickListener {
    public final SleepFragment owner;

    public SleepChartResetListener(SleepFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.binding.bcRegularSleepWeek.highlightValue(-1, -1, -1, -1);
    }
}
