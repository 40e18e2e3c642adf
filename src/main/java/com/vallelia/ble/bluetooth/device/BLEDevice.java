package com.vallelia.ble.bluetooth.device;

import app.device.model.BleDevice;

/**
 * A band seen in a scan: its address, advertised name and signal strength (the fields of
 * {@link BleDevice}, which ble.ota.BleManager connects as well; AppHelper.toBleDevice makes one for
 * both SDKs). Devices sort by signal, strongest first.
 */
public class BLEDevice extends BleDevice {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "BLEDevice{" +
                "mDeviceAddress='" + mDeviceAddress + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mRssi=" + mRssi +
                '}';
    }
}
