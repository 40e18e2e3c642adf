/*
 * Throttled back action for the dial screen. While NewDialActivity.tipsShown is true, which
 * DialPushListener sets during a push, or while a BLE connection is active, it shows a toast
 * instead of finishing.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.NewDialActivity;

import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import app.device.dial.BleConnectHelper;

public class NewDialBackHandler extends ThrottledClickListener {
    private final NewDialActivity activity;

    public NewDialBackHandler(NewDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (NewDialActivity.tipsShown || BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(activity, activity.getString(R.string.dial_replaceing_tips));
        } else {
            activity.finish();
        }
    }
}
