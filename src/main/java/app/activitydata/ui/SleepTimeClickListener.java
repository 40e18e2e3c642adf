package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

/**
 * Opens the wake-up picker on the three stored selections.
 */
public class SleepTimeClickListener implements View.OnClickListener {
    public final SetSleepTimeActivity activity;

    public SleepTimeClickListener(SetSleepTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This needs endSelection to hold at least three entries.
        activity.endPicker.setSelectOptions(activity.endSelection.get(0), activity.endSelection.get(1), activity.endSelection.get(2));
        activity.endPicker.show();
    }
}
