/*
 * Click action that opens DailyDataActivity through AppActivityTracker. The constructor ignores
 * its fragment argument, and the work runs in ThrottledClickListener's onThrottledClick hook.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.activity.DailyDataActivity;

import app.device6.ThrottledClickListener;
import app.ui.manager.AppActivityTracker;

public class OpenDailyDataAction extends ThrottledClickListener {

    public OpenDailyDataAction(ActivityDataFragment activityDataFragment) {
    }

    @Override
    public void onThrottledClick() {
        AppActivityTracker.getInstance().navigateTo(DailyDataActivity.class);
    }
}
