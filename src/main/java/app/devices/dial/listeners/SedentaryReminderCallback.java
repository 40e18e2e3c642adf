package app.devices.dial.listeners;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

import device.callback.NamedIntCallback;

/**
 * Callback class for setting long-sit reminder.
 * <p>The result is ignored.</p>
 */
public class SedentaryReminderCallback implements NamedIntCallback {
    /**
     * The activity is ignored, and so is the value reported after setting the long-sit reminder.
     */
    public SedentaryReminderCallback(SedentaryReminderSettingsActivity activity) {
    }

    @Override
    public void onNamedValue(int value, String name) {
    }
}
