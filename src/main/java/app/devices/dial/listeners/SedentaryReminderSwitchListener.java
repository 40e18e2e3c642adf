/*
 * Reacts to the main sedentary reminder switch. It stamps the action time, stores the new state,
 * recolours the begin and end time texts, and puts both picker builders back on their saved
 * selections. It then writes the state into longSitBean and sends the whole bean to the device.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.device.dial.DeviceFacade;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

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
        // The action time is stamped first, before any UI or device work.
        activity.lastActionTime = System.currentTimeMillis();
        activity.longSitEnabled = isChecked;
        // Checked shows the time texts in color_e4e4e4 and unchecked in color_8a8a8a.
        if (isChecked) {
            activity.binding.sedentaryBeginValueText.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            activity.binding.sedentaryEndValueText.setTextColor(activity.getResources().getColor(R.color.color_e4e4e4));
            // The picker reset is the same in both branches: each builder gets entries 0 and 1 of
            // its saved selection list, so each list needs two entries.
            activity.beginPickerBuilder.setSelectOptions(activity.beginSelection.get(0), activity.beginSelection.get(1));
            activity.endPickerBuilder.setSelectOptions(activity.endSelection.get(0), activity.endSelection.get(1));
        } else {
            activity.binding.sedentaryBeginValueText.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.binding.sedentaryEndValueText.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
            activity.beginPickerBuilder.setSelectOptions(activity.beginSelection.get(0), activity.beginSelection.get(1));
            activity.endPickerBuilder.setSelectOptions(activity.endSelection.get(0), activity.endSelection.get(1));
        }
        // The bean is updated only after the UI work, so the value sent matches the switch.
        activity.longSitBean.onOff = isChecked;
        // The full bean, with the other stored sedentary values, goes to the device, and
        // timeChangeListener gets the result.
        DeviceFacade.setLongSit(activity.longSitBean, activity.timeChangeListener);
    }
}
