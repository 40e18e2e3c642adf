package app.devices.dial.listeners;

import android.widget.CompoundButton;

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
        // Records the time of this change.
        activity.lastActionTime = System.currentTimeMillis();
        // Both flag and colours are updated before the throw below, so they change even though the
        // handler fails.
        activity.noonEnabled = isChecked;
        if (isChecked) {
            activity.binding78.E.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            activity.binding78.C.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
        } else {
            activity.binding78.E.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.binding78.C.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
        }
        // Always ends with a NullPointerException here
        throw null;
    }
}
