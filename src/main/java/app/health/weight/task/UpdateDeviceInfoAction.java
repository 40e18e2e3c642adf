/*
 * Updates the firmware version, hardware version and device id of the stored device row matching
 * the logged-in user and a MAC. The outcome is reported on the main thread. The row is read
 * through the device DAO, changed in memory and written back with updateAll. The callback receives
 * true after the write, and false when no row matched or the db helper is missing.
 */
package app.health.weight.task;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.DeviceInfoDaoImpl;
import app.db.weighting.ScaleDeviceDaoBase;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.model.DeviceRecord;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class UpdateDeviceInfoAction implements ActionTask {
    public final DeviceDao provider;
    public final String mac;
    public final ResultCallback callback;
    public final int firmwareVersion;
    public final String firmwareVersionComm;
    public final String hardwareVersionComm;
    public final String deviceId;

    public UpdateDeviceInfoAction(DeviceDao provider, String mac, ResultCallback callback, int firmwareVersion, String firmwareVersionComm, String hardwareVersionComm, String deviceId) {
        this.provider = provider;
        this.mac = mac;
        this.callback = callback;
        this.firmwareVersion = firmwareVersion;
        this.firmwareVersionComm = firmwareVersionComm;
        this.hardwareVersionComm = hardwareVersionComm;
        this.deviceId = deviceId;
    }

    @Override
    public void doAction(ActionSource source) {
        if (provider.getDbHelper() != null) {
            ScaleDeviceDaoBase currentDao = provider.getDbHelper().getDeviceDao();
            // The user id comes from ScaleCache.getLoginUserId at run time, not from the action's
            // fields, so the lookup follows whoever is logged in when the task runs.
            DeviceRecord currentDeviceUpdate = ((DeviceInfoDaoImpl) currentDao).findByUidAndMac(ScaleCache.getLoginUserId(), mac);
            // This log runs before the null check, so it also records lookups that found nothing.
            DeviceHelper.logObject("更新设备信息成功+++--->", currentDeviceUpdate, false);
            // A missing row ends the action with false, and no write is attempted.
            if (currentDeviceUpdate == null) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
                return;
            }
            currentDeviceUpdate.firmwareVersion = firmwareVersion;
            currentDeviceUpdate.firmwareVersionComm = firmwareVersionComm;
            currentDeviceUpdate.hardwareVersionComm = hardwareVersionComm;
            // One deviceId string fills two columns: an integer parsed by StringUtils.toInt and
            // the raw text in deviceIdComm.
            currentDeviceUpdate.deviceId = StringUtils.toInt(deviceId);
            currentDeviceUpdate.deviceIdComm = deviceId;
            ScaleDeviceDaoBase deviceDao = provider.getDbHelper().getDeviceDao();
            DeviceRecord[] deviceArr = {currentDeviceUpdate};
            ((DeviceInfoDaoImpl) deviceDao).updateAll(deviceArr);
            AppLogger.logTagInfo("【Scale】", " 更新设备信息成功---> mac : " + mac + ", firmwareVersion: " + firmwareVersion + ", firmwareVersionCom: " + firmwareVersionComm + ", hardwareVersionCom : " + hardwareVersionComm + ", deviceId: " + deviceId + ", updateCount: , uid: " + ScaleCache.getLoginUserId(), false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
            return;
        }
        // This path is reached only when getDbHelper returned null; unlike most of the other
        // actions here, this one still tells the caller by reporting false.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
