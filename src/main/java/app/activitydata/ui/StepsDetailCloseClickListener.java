package app.activitydata.ui;

import android.view.View;

import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;

/**
 * Close button for the steps detail screen.
 */
public class StepsDetailCloseClickListener implements View.OnClickListener {
    public final StepsDetailActivity activity;

    public StepsDetailCloseClickListener(StepsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // -1 is Activity.RESULT_OK, set before finishing.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
