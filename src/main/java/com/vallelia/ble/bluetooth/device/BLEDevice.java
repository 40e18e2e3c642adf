package com.vallelia.ble.bluetooth.device;

import java.io.Serializable;

/**
 * A band seen in a scan: its address, advertised name and signal strength. Devices sort by signal,
 * strongest first.
 */
public class BLEDevice implements Comparable<BLEDevice>, Serializable {
    private static final long serialVersionUID = 1L;

    public String mDeviceAddress;
    public String mDeviceName;
    public int mRssi;

    @Override
    public int compareTo(BLEDevice other) {
        return Integer.compare(other.mRssi, mRssi);
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "mDeviceAddress='" + mDeviceAddress + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mRssi=" + mRssi +
                '}';
    }
}
