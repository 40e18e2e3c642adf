/*
 * Click handler that resets the highlighted bar on the week consumption chart by passing -1 for
 * every highlight argument.
 */
package app.activitydata.fragment;

import android.view.View;

public class ConsumptionWeekChartResetListener implements View.OnClickListener {
    public final DynamicConsumptionWeekFragment host;

    public ConsumptionWeekChartResetListener(DynamicConsumptionWeekFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.binding.barChart.highlightValue(-1, -1, -1, -1);
    }
}
