package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.device.dial.DeviceFacade;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.SedentaryReminderSettingsActivity;

/**
 * Listener for sedentary reminder switch in SedentaryReminderSettingsActivity
 */
public class SedentaryReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SedentaryReminderSettingsActivity activity;

    public SedentaryReminderSwitchListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Records when the user last changed a setting.
        activity.lastActionTime = System.currentTimeMillis();
        activity.sedentaryEnabled = isChecked;
        if (isChecked) {
            // Light grey shows the fields as active, dark grey in the else branch as inactive.
            activity.binding78.G.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            activity.binding78.I.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            // Both branches reset the pickers to the same stored ranges.
            activity.startTimePicker.setRange(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
            activity.endTimePicker.setRange(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
        } else {
            activity.binding78.G.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.binding78.I.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.startTimePicker.setRange(activity.startPickerSelection.get(0), activity.startPickerSelection.get(1));
            activity.endTimePicker.setRange(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
        }
        // The bean carries the new state so setLongSit sends it with the other stored values.
        activity.bean.onOff = isChecked;
        DeviceFacade.setLongSit(activity.bean, activity.eventListener);
    }
}
