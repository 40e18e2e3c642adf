/*
 * Click handler on the device chooser that opens the feedback and help screen when
 * onThrottledClick fires, passing whether AppHelper reports a bound device.
 */
package app.device.bind.listener;

import app.device.dial.AppHelper;

import app.util.AppUtils;

import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;
import app.device6.ThrottledClickListener;

public class ChooseDeviceCallback extends ThrottledClickListener {

    private final ChooseDeviceActivity activity;

    public ChooseDeviceCallback(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        AppUtils.openFeedbackHelp(activity, AppHelper.hasBoundDevice());
    }
}
