/*
 * Throttled click handler that toggles the weight screen's account switch popup, dismissing it
 * when isShow reports it open and showing it otherwise.
 */
package app.activitydata.ui;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

public class WeightPopupToggleTask extends ThrottledClickListener {
    private final WeightRecordActivity activity;

    public WeightPopupToggleTask(WeightRecordActivity context) {
        activity =context;
    }

    @Override
    public void onThrottledClick() {
        if (activity.accountSwitchPopup.isShow()){
            activity.accountSwitchPopup.dismiss();
        }else {
            activity.accountSwitchPopup.show();
        }
    }
}
