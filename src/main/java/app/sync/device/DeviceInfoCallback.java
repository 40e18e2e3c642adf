/*
 * Takes a device info record and, when it is non-null and its isUpLoad flag is 0, copies its
 * firmware version and device id as strings onto the held device, then reports that device as
 * bound with status 1.
 */
package app.sync.device;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;

import device.callback.ResultCallback;

/**
 * descriable :  获取到还未上报的设备信息后，上报已绑定的设备
 */
public class DeviceInfoCallback implements ResultCallback {

    public final HbBleDevice device;

    public DeviceInfoCallback(HbBleDevice device) {
        this.device = device;
    }

    @Override
    public void onResult(Object data) {
        DeviceInfoEntry deviceInfo = (DeviceInfoEntry) data;
        // A null record or any nonzero isUpLoad ends here without changing the device.
        if (deviceInfo == null || deviceInfo.isUpLoad != 0) {
            return;
        }
        device.version = String.valueOf(deviceInfo.firmwareVersion);
        device.deviceId = String.valueOf(deviceInfo.deviceId);
        HealthSyncHelper.reportBoundDevice(device, 1);
    }
}
