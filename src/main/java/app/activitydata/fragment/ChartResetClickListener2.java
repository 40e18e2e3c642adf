package app.activitydata.fragment;

import android.view.View;

/**
 * Tapping the container clears the chart highlight.
 */
public class ChartResetClickListener2 implements View.OnClickListener {
    public final DynamicConsumptionWeekFragment host;

    public ChartResetClickListener2(DynamicConsumptionWeekFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.binding.barChart.highlightValue(-1, -1, -1, -1);
    }
}
