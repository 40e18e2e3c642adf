/*
 * Click handler that calls highlightValue on the hourly activity month fragment's bar chart,
 * passing -1 for both coordinates and both index arguments.
 */
package app.activitydata.fragment;

import android.view.View;

public class ChartHighlightResetListener implements android.view.View.OnClickListener {
    public final HourlyActivityMonthFragment fragment;

    public ChartHighlightResetListener(HourlyActivityMonthFragment hourlyActivityMonthFragment) {
        this.fragment = hourlyActivityMonthFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.binding.barChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
