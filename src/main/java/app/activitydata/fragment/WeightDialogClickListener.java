/*
 * Click handler that hands the clicked view to the weight day fragment's showWightDialog, leaving
 * all dialog work to the fragment.
 */
package app.activitydata.fragment;

import android.view.View;

public class WeightDialogClickListener implements android.view.View.OnClickListener {
    public final WeightTabDayFragment fragment;

    public WeightDialogClickListener(WeightTabDayFragment weightDayFragment2) {
        this.fragment = weightDayFragment2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.showWightDialog(view);
    }
}
