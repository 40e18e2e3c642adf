/*
 * Click handler that calls highlightValue on the heart-rate week fragment's bar chart with -1 for
 * both coordinates and both index arguments.
 */
package app.activitydata.fragment;

import android.view.View;

public class TrendChartResetListener implements android.view.View.OnClickListener {
    public final HeartRateWeekFragment fragment;

    public TrendChartResetListener(HeartRateWeekFragment heartRateWeekFragment) {
        this.fragment = heartRateWeekFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.binding.barChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
