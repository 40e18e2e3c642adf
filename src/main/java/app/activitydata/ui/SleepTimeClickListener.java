package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

/**
 * Resets the time picker to the first three stored time values and redraws it.
 */
public class SleepTimeClickListener implements View.OnClickListener {
    public final SetSleepTimeActivity activity;

    public SleepTimeClickListener(SetSleepTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This needs timeValues to hold at least three entries.
        activity.timePicker.setTime(activity.timeValues.get(0), activity.timeValues.get(1), activity.timeValues.get(2));
        activity.timePicker.refresh();
    }
}
