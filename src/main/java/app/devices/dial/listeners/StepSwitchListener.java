/*
 * Step switch handler on the installed dial detail page. It sets the step item's switch and writes
 * isStepOpen on the current face item.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

public class StepSwitchListener implements ListItemView.SwitchListener {
    public final InstalledDialDetailActivity activity;

    public StepSwitchListener(InstalledDialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        this.activity.binding75.stepItem.setSwitchStatus(isChecked);
        this.activity.faceListHelper.getCurrentItem().isStepOpen = isChecked;
        // Runs after the flag is written, so the rebuilt face already has the new step state.
        InstalledDialDetailActivity.refreshClockFace(this.activity);
    }
}
