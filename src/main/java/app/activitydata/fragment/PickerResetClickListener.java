/*
 * Click handler bound to a StepsDetailDayFragment; every click calls highlightValue on that
 * fragment's bound bar chart with -1 for both coordinates and both indexes.
 */
package app.activitydata.fragment;

import android.view.View;

public class PickerResetClickListener implements View.OnClickListener {
    public final StepsDetailDayFragment fragment;

    public PickerResetClickListener(StepsDetailDayFragment stepsDetailDayFragment) {
        this.fragment = stepsDetailDayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.binding.barChart.highlightValue(-1.0F, -1.0F, -1, -1);
    }
}
