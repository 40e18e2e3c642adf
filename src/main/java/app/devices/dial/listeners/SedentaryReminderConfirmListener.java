/*
 * Confirms the sedentary reminder screen by setting a result and closing
 * SedentaryReminderSettingsActivity.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

/**
 * Sets result -1 and finishes SedentaryReminderSettingsActivity
 */
public class SedentaryReminderConfirmListener implements View.OnClickListener {
    public final SedentaryReminderSettingsActivity activity;

    public SedentaryReminderConfirmListener(SedentaryReminderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // -1 is the platform's Activity.RESULT_OK value, so the caller sees a success result.
        activity.setResult(-1);
        activity.finish();
    }
}
