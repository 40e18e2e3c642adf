/*
 * A popup callback for the weight record screen. The activity passed to the constructor is not
 * kept, and the show, dismiss and visibility hooks have empty bodies.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.ui.widget.popup.callback.BasePopupCallback;
public class WeightRecordCallbackAdapter extends BasePopupCallback {

    public WeightRecordCallbackAdapter(WeightRecordActivity activity) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
