package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

/**
 * Opens the bedtime picker on the three stored selections.
 */
public class SleepTimeSaveClick implements View.OnClickListener {
    public final SetSleepTimeActivity activity;

    public SleepTimeSaveClick(SetSleepTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startSelection must hold at least three entries, or get(2) throws.
        activity.startPicker.setSelectOptions(
                (int) activity.startSelection.get(0),
                (int) activity.startSelection.get(1),
                (int) activity.startSelection.get(2));
        activity.startPicker.show();
    }
}
