package app.activitydata.fragment;

import android.view.View;

/**
 * Click handler that resets the highlighted point on the weekly weight line chart by passing -1
 * for every highlight argument.
 */
public class WeightChartResetListener implements View.OnClickListener {
    public final WeightWeekSummaryFragment owner;

    public WeightChartResetListener(WeightWeekSummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.binding.lineChart.highlightValue(-1, -1, -1, -1);
    }
}
