/*
 * Closes the steps detail screen and reports RESULT_OK to the caller.
 */
package app.activitydata.ui;

import android.app.Activity;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

public class StepsDetailCloseClickListener implements View.OnClickListener {
    public final StepsDetailActivity activity;

    public StepsDetailCloseClickListener(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result must be set before finish so that the caller receives it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
