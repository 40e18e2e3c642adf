/*
 * Throttled click handler that toggles the weight screen's member switch popup: it dismisses the
 * popup when showing and shows it otherwise.
 */
package app.activitydata.ui;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.WeightActivity;

public class WeightSyncToggle extends ThrottledClickListener {
    public final WeightActivity activity;

    public WeightSyncToggle(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The state is read at click time, so repeated accepted clicks alternate between show and
        // dismiss.
        if (activity.memberSwitchPopup.isShowing()) {
            activity.memberSwitchPopup.dismiss();
        } else {
            activity.memberSwitchPopup.show();
        }
    }
}
