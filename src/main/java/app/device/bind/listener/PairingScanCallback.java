/*
 * Click handler on the pairing screen that opens the device scan screen through CommonUtil when
 * onThrottledClick fires.
 */
package app.device.bind.listener;

import com.brirenia.letsfit.settings.devices.bind.DevicePairingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

public class PairingScanCallback extends ThrottledClickListener {

    private final DevicePairingActivity activity;

    public PairingScanCallback(DevicePairingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        CommonUtil.startActivity(activity, DeviceScanActivity.class);
    }

}
