/*
 * Forwards a click to WeightDaySummaryFragment.showWightDialog, passing the clicked view along.
 */
package app.activitydata.fragment;

import android.view.View;

public class WeightDaySummaryDialogClickListener implements View.OnClickListener {
    private final WeightDaySummaryFragment fragment;

    public WeightDaySummaryDialogClickListener(WeightDaySummaryFragment r) {
        this.fragment = r;
    }


    @Override
    public void onClick(View view) {
        fragment.showWightDialog(view);
    }


}
