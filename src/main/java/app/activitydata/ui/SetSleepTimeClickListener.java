/*
 * Click handler that closes the sleep-time screen, calling setResult with RESULT_OK before finish
 * so that the result reaches the caller.
 */
package app.activitydata.ui;

import android.app.Activity;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

public class SetSleepTimeClickListener implements View.OnClickListener {
    private final SetSleepTimeActivity activity;

    public SetSleepTimeClickListener(SetSleepTimeActivity context) {
        activity =context;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
