/*
 * Click handler that calls highlightValue with -1 for all four arguments on the month weight
 * summary's line chart, the same call the distance-day chart's reset makes.
 */
package app.activitydata.fragment;

import android.view.View;

public class WeightMonthSummaryChartResetListener implements View.OnClickListener {
    public final WeightMonthSummaryFragment owner;

    public WeightMonthSummaryChartResetListener(WeightMonthSummaryFragment weightMonthSummaryFragment) {
        this.owner = weightMonthSummaryFragment;
    }

    @Override
    public void onClick(View v) {
        owner.mBinding.lineChart.highlightValue(-1, -1, -1, -1);
    }
}
