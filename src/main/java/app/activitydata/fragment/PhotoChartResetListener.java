/*
 * Click handler that clears the bar chart's highlight on the given month fragment by calling
 * highlightValue with -1 for both coordinates and both indices.
 */
package app.activitydata.fragment;

import android.view.View;

public class PhotoChartResetListener implements View.OnClickListener {
    public final DynamicConsumptionMonthFragment chartHolder;

    public PhotoChartResetListener(DynamicConsumptionMonthFragment chartHolder) {
        this.chartHolder = chartHolder;
    }

    @Override
    public void onClick(View v) {
        // A data-set index of -1 matches no data set, so no bar stays highlighted.
        chartHolder.binding.barChart.highlightValue(-1f, -1f, -1, -1);
    }
}
