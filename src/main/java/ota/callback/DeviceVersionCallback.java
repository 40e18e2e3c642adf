/*
 * Takes a device lookup result and copies its firmware version onto the cached bound device, then
 * reports that device, but only for records whose isUpLoad is 0.
 */
package ota.callback;

import app.ble.scan.DeviceHelper;
import app.model.DeviceRecord;
import com.hb.devices.bo.HbBleDevice;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class DeviceVersionCallback implements ResultCallback {
    @Override
    public void onResult(final Object obj) {
        DeviceRecord deviceRecord = (DeviceRecord) obj;
        // A null record or any nonzero isUpLoad ends the call without touching the cache.
        if (deviceRecord == null || deviceRecord.isUpLoad != 0) {
            return;
        }

        final HbBleDevice bindDevice = ScaleCache.getBindDevice();
        if (bindDevice != null) {
            bindDevice.version = String.valueOf(deviceRecord.firmwareVersion);
            DeviceHelper.reportBoundDevice(bindDevice);
        }
    }
}
