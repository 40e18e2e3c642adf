package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

/**
 * Applies the first three stored time values to the picker before it closes.
 */
public class SleepTimeSaveClick implements View.OnClickListener {
    public final SetSleepTimeActivity activity;

    public SleepTimeSaveClick(SetSleepTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // timeValues must hold at least three entries, or get(2) throws.
        activity.timePicker.setSelection(
                (int) activity.timeValues.get(0),
                (int) activity.timeValues.get(1),
                (int) activity.timeValues.get(2));
        activity.timePicker.dismiss();
    }
}
