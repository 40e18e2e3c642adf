/*
 * Closes the sleep edit screen with RESULT_OK, so the screen that started it for a result gets a
 * confirmed outcome.
 */
package app.activitydata.ui;

import android.app.Activity;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

public class CloseWithResultClickListener implements View.OnClickListener {

    public final SleepModifyActivity activity;

    public CloseWithResultClickListener(SleepModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before finish, because the result is delivered when the activity finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
