/*
 * Handles the device list that arrives after a scale upgrade. It replaces the activity's device
 * with the entry whose address matches, opens DeviceBindingActivity with that device under
 * "key_device", and finishes the upgrade screen.
 */
package app.devices.dial.listeners;

import android.content.Intent;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;

import java.util.Iterator;
import java.util.List;

import app.common.CommonUtil;
import device.callback.ResultCallback;

public class ScaleDeviceBindResultCallback  implements ResultCallback {
    public final ScaleDeviceUpgradeActivity.UpgradeStateCallback wrapper;

    public ScaleDeviceBindResultCallback(ScaleDeviceUpgradeActivity.UpgradeStateCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(Object obj) {
        List<HbBleDevice> devices = (List<HbBleDevice>) obj;
        // When the activity is already finishing, the result is ignored and no screen is opened.
        if (!this.wrapper.activity.isFinishing()) {
            // A null or empty list keeps the current device, but navigation below still happens.
            if (CommonUtil.isNotEmptyList(devices)) {
                HbBleDevice match = null;
                Iterator<HbBleDevice> it = devices.iterator();
                while (it.hasNext()) {
                    HbBleDevice d = it.next();
                    // Addresses are compared ignoring case, so "aa:bb" matches "AA:BB"; the first
                    // match wins.
                    if (d.getDeviceAddress().equalsIgnoreCase(this.wrapper.activity.device.deviceAddress)) {
                        match = d;
                        break;
                    }
                }
                if (match != null) {
                    this.wrapper.activity.device = match;
                }
            }
            Intent deviceIntent = new Intent();
            deviceIntent.setClass(this.wrapper.activity, DeviceBindingActivity.class);
            deviceIntent.putExtra("key_device", this.wrapper.activity.device);
            this.wrapper.activity.startActivity(deviceIntent);
            // Finishing removes the upgrade screen, so going back from the binding screen does not
            // return to it.
            this.wrapper.activity.finish();
        }
    }
}
