/*
 * On click, clears the steps month bar chart's selection by passing -1 for both coordinates and
 * both indices to highlightValue.
 */
package app.activitydata.fragment;

import android.view.View;

public class StepsMonthChartResetListener implements View.OnClickListener{
    private final StepsMonthFragment fragment;

    public StepsMonthChartResetListener(StepsMonthFragment q) {
        this.fragment = q;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.stepsBarChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
