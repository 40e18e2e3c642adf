/*
 * On a throttled click on the weight record screen, shows the record popup when it is hidden and
 * hides it when it is shown.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

import app.device6.ThrottledClickListener;

public class WeightRecordPopupToggleTask extends ThrottledClickListener {
    public final WeightRecordNewActivity activity;

    public WeightRecordPopupToggleTask(WeightRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (this.activity.recordPopup.isShow()) {
            this.activity.recordPopup.dismiss();
        } else {
            this.activity.recordPopup.show();
        }
    }
}
