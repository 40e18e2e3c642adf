package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.SedentaryReminderSettingsActivity;

/**
 * Restores the end-time picker to the two saved end selection indexes.
 */
public class SedentaryRangeClickListener implements View.OnClickListener {
    public final SedentaryReminderSettingsActivity activity;

    public SedentaryRangeClickListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SedentaryReminderSettingsActivity activity = this.activity;
        // endPickerSelection must hold at least two elements.
        activity.endTimePicker.setDefaultIndexes(activity.endPickerSelection.get(0), this.activity.endPickerSelection.get(1));
    }
}
