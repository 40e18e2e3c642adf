/*
 * Runs against the device-upgrade screen to reload the device's info for the current user and
 * device address, delivering it to the activity's onResultListener. Non-scale devices go through
 * DeviceInfoManager.queryDevice. Scale devices run a DeviceInfoCopyAction on DeviceDao through
 * CommonUtil.runAsyncFlow. Unless the upgrade is local, the firmware for the device type is then
 * deleted.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import app.activity.sync.DeviceInfoManager;
import app.common.CommonUtil;
import app.device.dial.BleConnectHelper;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.DeviceInfoCopyAction;
import device.callback.ResultCallback;

/**
 * 设备升级校验任务
 */
public class DeviceUpgradeCheckTask implements Runnable {

    private final DeviceUpgradeActivity activity;

    public DeviceUpgradeCheckTask(DeviceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips all work, including the firmware deletion, once the activity is finishing.
        if (activity.isFinishing()) return;
        if (!activity.isScale) {
            DeviceInfoManager.getInstance().queryDevice(DeviceCache.getUserId(), activity.hbBleDevice.deviceAddress, activity.onResultListener);
        } else {
            DeviceDao dao = DeviceDao.getInstance();
            String userId = DeviceCache.getUserId();
            String deviceAddress = activity.hbBleDevice.deviceAddress;
            ResultCallback<DeviceInfoEntry> callback = activity.onResultListener;
            CommonUtil.runAsyncFlow(DeviceDao.class, new DeviceInfoCopyAction(dao, userId, deviceAddress, callback));
        }

        // deleteFirmware runs right after the query has been started, not after its result
        // arrives.
        if (!activity.localUpgrade) {
            BleConnectHelper.deleteFirmware(activity.hbBleDevice.deviceType);
        }
    }
}
