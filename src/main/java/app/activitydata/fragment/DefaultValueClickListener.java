/*
 * Click handler that sets the steps day fragment's picker back to option index 18, whatever option
 * was selected before the click.
 */
package app.activitydata.fragment;

import android.view.View;

public class DefaultValueClickListener implements android.view.View.OnClickListener {
    public final StepsDetailDayFragment fragment;

    public DefaultValueClickListener(StepsDetailDayFragment stepsDetailDayFragment) {
        this.fragment = stepsDetailDayFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        fragment.picker.setSelectOptions(18);
    }
}
