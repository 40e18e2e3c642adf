/*
 * Toggles the activity's account popup on each throttled click, dismissing it if it is showing and
 * showing it otherwise. This lets one button both open and close it.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.device6.ThrottledClickListener;

public class ScanToggleAction  extends ThrottledClickListener {
    private final NotHandleDataActivity activity;

    public ScanToggleAction(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (activity.accountPopup.isShow()) {
            activity.accountPopup.dismiss();
        } else {
            activity.accountPopup.show();
        }
    }
}
