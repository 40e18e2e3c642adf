/*
 * Click handler that opens FunctionDescriptionActivity from the regular sleep screen, passing
 * "SLEEP_EXPLAIN" under "FUNCTION_DESCRIPTION_KEY" to choose the description shown.
 */
package app.activitydata.ui;

import android.content.Intent;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.FunctionDescriptionActivity;
import com.brirenia.letsfit.activitydata.activity.RegularSleepActivity;

public class SleepExplainClick implements View.OnClickListener {
    public final RegularSleepActivity activity;

    public SleepExplainClick(RegularSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sleep activity serves as the Intent's context and launches the screen.
        Intent intent = new Intent(activity, FunctionDescriptionActivity.class);
        intent.putExtra("FUNCTION_DESCRIPTION_KEY", "SLEEP_EXPLAIN");
        activity.startActivity(intent);
    }
}
