/*
 * Click handler set on the distance week chart container; any click calls highlightValue on the
 * bar chart with -1 for both coordinates and both indices.
 */
package app.activitydata.fragment;

import android.view.View;

public class DistanceWeekChartResetListener implements android.view.View.OnClickListener {
    public final DistanceWeekFragment fragment;

    public DistanceWeekChartResetListener(DistanceWeekFragment checkDistanceWeekFragment) {
        this.fragment = checkDistanceWeekFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.binding.barChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
