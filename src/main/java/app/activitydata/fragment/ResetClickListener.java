/*
 * Clears the bar chart selection on click. A data set index of -1 matches no data set, so the
 * chart drops its highlight.
 */
package app.activitydata.fragment;

import android.view.View;

/**
 * 点击时重置图表选中
 */
public class ResetClickListener implements View.OnClickListener {
    public final HourlyActivityWeekFragment owner;

    public ResetClickListener(HourlyActivityWeekFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.binding.barChart.highlightValue(-1.0F, -1.0F, -1, -1);
    }
}
