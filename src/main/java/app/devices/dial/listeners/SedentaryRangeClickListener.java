/*
 * When the row is clicked, resets the selection of endPickerBuilder to the two indices kept in
 * endSelection.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

public class SedentaryRangeClickListener implements View.OnClickListener {
    public final SedentaryReminderSettingsActivity activity;

    public SedentaryRangeClickListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SedentaryReminderSettingsActivity activity = this.activity;
        // endSelection must hold at least two entries. Index 0 supplies the first column and index
        // 1 the second.
        activity.endPickerBuilder.setSelectOptions(activity.endSelection.get(0), this.activity.endSelection.get(1));
    }
}
