/*
 * Click handler that clears the current highlight on the owner's exerciseDayChart. A negative data
 * set index in highlightValue makes the chart remove any highlight.
 */
package app.activitydata.fragment;

import android.view.View;

public class ResetZoomClickListener implements View.OnClickListener {
    public final HeartStaticMonthFragment owner;

    public ResetZoomClickListener(HeartStaticMonthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.binding.exerciseDayChart.highlightValue(-1.0F, -1.0F, -1, -1);
    }
}
