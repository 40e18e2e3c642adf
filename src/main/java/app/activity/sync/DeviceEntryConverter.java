/*
 * Adapts a device DB lookup result into the HbBleDevice the wrapped callback expects, copying MAC,
 * name, type and the raw Comm id and firmware values.
 */
package app.activity.sync;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;
import device.callback.ResultCallback;

/**
 * Converts a DeviceInfoEntry (or null) to an HbBleDevice and passes it on to the callback.
 * Runs on the caller's thread.
 */
public class DeviceEntryConverter implements ResultCallback {

    public final ResultCallback callback;

    public DeviceEntryConverter(DeviceInfoManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // Null passes this cast, but a result of any type other than DeviceInfoEntry throws
        // ClassCastException here.
        DeviceInfoEntry deviceInfoEntry = (DeviceInfoEntry) result;
        HbBleDevice bleDevice = new HbBleDevice();
        // On null the callback still receives a new, empty HbBleDevice and never null.
        if (null != deviceInfoEntry) {
            bleDevice.deviceAddress = deviceInfoEntry.d_mac;
            bleDevice.deviceName = deviceInfoEntry.d_name;
            bleDevice.deviceId = deviceInfoEntry.deviceIdComm;
            bleDevice.deviceType = deviceInfoEntry.d_type;
            bleDevice.version = deviceInfoEntry.firmwareVersionComm;
        }
        if (callback != null) {
            callback.onResult(bleDevice);
        }
    }
}
