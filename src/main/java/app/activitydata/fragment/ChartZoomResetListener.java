/*
 * Clicking the attached view resets the highlight of the monthly exercise bar chart by passing -1
 * for every position argument.
 */
package app.activitydata.fragment;

import android.view.View;

public class ChartZoomResetListener implements View.OnClickListener {
    public final ExerciseMonthFragment owner;

    public ChartZoomResetListener(ExerciseMonthFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.binding.barChart.highlightValue(-1.0f, -1.0f, -1, -1);
    }
}
