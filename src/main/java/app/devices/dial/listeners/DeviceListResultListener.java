/*
 * Receives a device list and looks in it for the device whose address matches the upgrade
 * activity's current device. It then leaves that activity for the binding screen, carrying
 * whichever device object it ends up holding.
 */
package app.devices.dial.listeners;

import android.content.Intent;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;

import java.util.List;

import app.common.CommonUtil;
import device.callback.ResultCallback;

/**
 * Handles bind confirmation
 */
public class DeviceListResultListener implements ResultCallback{
    private final DeviceUpgradeActivity activity;

    public DeviceListResultListener(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(Object result) {
        // The result is cast without a check, so its elements must be HbBleDevice objects.
        List<HbBleDevice> hbBleDeviceList = (List<HbBleDevice>) result;
        if (!activity.isFinishing()) {
            if (CommonUtil.isNotEmptyList(hbBleDeviceList)) {
                for (HbBleDevice hbBleDevice : hbBleDeviceList) {
                    // Addresses are compared ignoring case, and the first match replaces the
                    // stored device. With an empty list or no match, the original device is kept
                    // and still passed on.
                    if (hbBleDevice.getDeviceAddress().equalsIgnoreCase(activity.hbBleDevice.deviceAddress)) {
                        activity.hbBleDevice = hbBleDevice;
                        break;
                    }
                }
            }
            Intent intent = new Intent();
            intent.setClass(activity, DeviceBindingActivity.class);
            intent.putExtra("key_device", activity.hbBleDevice);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
