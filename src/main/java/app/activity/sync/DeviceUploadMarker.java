/*
 * Sets the upload flag to 1 on the stored device info entry found for the given mac and type, and
 * writes it back. No result is reported, and nothing changes when the database or the entry is
 * absent.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import com.hb.devices.po.DeviceInfoEntry;

public class DeviceUploadMarker implements ActionTask {
    public final DeviceInfoManager session;
    public final String deviceMac;
    public final String deviceType;

    public DeviceUploadMarker(DeviceInfoManager session, String deviceMac, String deviceType) {
        this.session = session;
        this.deviceMac = deviceMac;
        this.deviceType = deviceType;
    }

    @Override
    public void doAction(ActionSource source) {
        if (session.getDeviceDb() != null) {
            // The lookup is passed deviceMac and then deviceType, in that order.
            DeviceInfoEntry entity = session.getDeviceDb().deviceInfoDao().findByUidAndMac(deviceMac, deviceType);
            if (entity != null) {
                entity.isUpLoad = 1;
                session.getDeviceDb().deviceInfoDao().update(entity);
                AppLogger.logInfo("设置了一个设备为已上传状态！", false);
            }
        }
    }
}
