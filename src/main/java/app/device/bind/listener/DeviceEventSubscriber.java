/*
 * Listens on the default EventBus for device events and reacts on the main thread. An upgrade-mode
 * event opens the upgrade screen from whatever activity is in front, then closes the binding
 * screen. The upgrade screen uses local firmware when the bound device type maps to a non-empty
 * real type. Otherwise it uses the cached OTA result for the device's address when one exists, or
 * is given just the device. A sync-all-data event triggers a full data sync through ScaleCache.
 */
package app.device.bind.listener;

import android.app.Activity;
import android.content.Intent;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.DfuModeEvent;
import com.hb.devices.event.SyncAllDataEvent;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.settings.devices.DeviceUpgradeActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ble.scan.DeviceHelper;
import app.ui.manager.AppActivityTracker;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import scale.cache.ScaleCache;

public class DeviceEventSubscriber {

    public static DeviceEventSubscriber instance;

    public DeviceEventSubscriber() {
        // EventBus throws if the same object registers twice, so the constructor registers only
        // when this instance is not already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread so it can start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDfuModeEvent(DfuModeEvent event) {
        if (event != null && event.device != null) {
            DeviceHelper.logObject("收到了【升级模式】消息，进入升级页面---> ", event, false);
            final HbBleDevice hbBleDevice = event.device;
            final Activity currentActivity = AppActivityTracker.getInstance().getCurrentActivity();
            DeviceHelper.logObject("跳转Activity---> ", currentActivity, false);

            // Without a foreground activity there is nothing to start the upgrade from, and the
            // event is dropped.
            if (currentActivity != null) {
                if (hbBleDevice == null) {
                    AppLogger.logError("升级参数错误---", true);
                } else {
                    // A non-empty real type for the bound device selects the local-firmware path,
                    // which passes only the local flag and the device.
                    String realDeviceType = SportTypeUtils.getRealDeviceType(DeviceCache.getBindDeviceType());
                    boolean ex = !StringUtils.isEmpty(realDeviceType);
                    if (ex) {
                        AppLogger.logInfo("检测到本地有固件，开始升级...", false);
                        Intent intent = new Intent();
                        intent.setClass(currentActivity, DeviceUpgradeActivity.class);
                        intent.putExtra("key_local_upgrade", true);
                        intent.putExtra("key_device", hbBleDevice);
                        currentActivity.startActivity(intent);
                        // Each path closes the binding screen after starting the upgrade screen.
                        DeviceBindingActivity.finishActivity();
                    } else {
                        // OTA details are looked up by the device's Bluetooth address. Size, force
                        // flag and version are parsed from strings, and force is set only when
                        // flag parses to 1.
                        OTAUpdateResult firmwareInfo = DeviceCache.getBindDeviceUpgradeInfo(hbBleDevice.deviceAddress);
                        if (firmwareInfo != null) {
                            AppLogger.logInfo("跳转去DeviceUpgradeActivity---", false);
                            Intent intent = new Intent();
                            intent.setClass(currentActivity, DeviceUpgradeActivity.class);
                            intent.putExtra("key_url", firmwareInfo.fileUrl);
                            intent.putExtra("key_file_size", StringUtils.parseLong(firmwareInfo.fileSize));
                            intent.putExtra("key_file_md5", firmwareInfo.md5);
                            intent.putExtra("key_force_update", StringUtils.parseInt(firmwareInfo.flag) == 1);
                            intent.putExtra("key_ota_version", StringUtils.parseInt(firmwareInfo.fwVer));
                            intent.putExtra("key_device", hbBleDevice);
                            currentActivity.startActivity(intent);
                            DeviceBindingActivity.finishActivity();
                        } else {
                            AppLogger.logInfo("跳转去DeviceUpgradeActivity=======", false);
                            Intent intent = new Intent();
                            intent.setClass(currentActivity, DeviceUpgradeActivity.class);
                            intent.putExtra("key_device", hbBleDevice);
                            currentActivity.startActivity(intent);
                            DeviceBindingActivity.finishActivity();
                        }
                    }
                }
            }
        }
    }

    /**
     * Any non-null sync event starts a full data sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncAllDataEvent(SyncAllDataEvent event) {
        if (event != null) {
            AppLogger.logInfo("【提示】收到同步手表数据事件---", false);
            ScaleCache.syncAllData();
        }
    }


}
