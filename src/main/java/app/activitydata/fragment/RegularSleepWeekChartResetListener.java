/*
 * Passes -1 for all four highlightValue arguments on the fragment's bcRegularSleepMonth chart each
 * time the attached view is clicked.
 */
package app.activitydata.fragment;

import android.view.View;

public class RegularSleepWeekChartResetListener implements View.OnClickListener {
    public final RegularSleepWeekFragment fragment;

    public RegularSleepWeekChartResetListener(RegularSleepWeekFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.bcRegularSleepMonth.highlightValue(-1, -1, -1, -1);
    }
}
