/*
 * Reacts to the noon do-not-disturb switch on the sedentary reminder screen. It stamps the action
 * time, stores the new state on the activity and sets two views in binding78 to one of two
 * colours. It then writes the state into longSitBean and sends the bean to the device.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.device.dial.DeviceFacade;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

/**
 * Listener for sedentary reminder DND switch in SedentaryReminderSettingsActivity
 */
public class SedentaryReminderDndSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SedentaryReminderSettingsActivity activity;

    public SedentaryReminderDndSwitchListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The time is stamped before anything else, so it marks the moment of the toggle.
        activity.lastActionTime = System.currentTimeMillis();
        activity.noonEnabled = isChecked;
        // Checked uses color_e4e4e4 and unchecked uses color_8a8a8a, both on the same two views.
        if (isChecked) {
            activity.binding78.E.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            activity.binding78.C.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
        } else {
            activity.binding78.E.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.binding78.C.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
        }
        // The bean carries the new noon state so setLongSit sends it with the other stored values.
        activity.longSitBean.onOffNoon = isChecked;
        // The outcome of the send goes to timeChangeListener.
        DeviceFacade.setLongSit(activity.longSitBean, activity.timeChangeListener);
    }
}
