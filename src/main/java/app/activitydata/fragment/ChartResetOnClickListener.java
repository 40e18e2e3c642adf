/*
 * Click handler for the distance-day fragment that calls its chart's highlightValue with -1 for
 * all four arguments.
 */
package app.activitydata.fragment;

import android.view.View;

public class ChartResetOnClickListener implements View.OnClickListener {
    public final CheckDistanceDayFragment owner;

    public ChartResetOnClickListener(CheckDistanceDayFragment checkDistanceDayFragment) {
        this.owner = checkDistanceDayFragment;
    }

    @Override
    public void onClick(View v) {
        owner.binding.chart.highlightValue(-1, -1, -1, -1);
    }
}
