/*
 * Post-upgrade task for a scale. Unless the activity is finishing, it starts an async
 * DeviceInfoCopyAction for the current user ID and device address, and the activity's
 * deviceQueryCallback receives the result. It also deletes the firmware for the device's type when
 * the upgrade was not local.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;

import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.device.dial.BleConnectHelper;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.DeviceInfoCopyAction;

public class ScaleDeviceUpgradeRunnable implements Runnable {
    public final ScaleDeviceUpgradeActivity activity;

    public ScaleDeviceUpgradeRunnable(ScaleDeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) return;

        DeviceDao sdao = DeviceDao.getInstance();
        String userId = DeviceCache.getUserId();
        String address = this.activity.device.deviceAddress;
        ResultCallback<DeviceInfoEntry> dbCallback = this.activity.deviceQueryCallback;
        CommonUtil.runAsyncFlow(DeviceDao.class, new DeviceInfoCopyAction(sdao, userId, address, dbCallback));
        // Local upgrades keep the firmware; only non-local ones delete it by device type.
        if (!this.activity.localUpgrade) {
            BleConnectHelper.deleteFirmware(this.activity.device.deviceType);
        }
    }
}
