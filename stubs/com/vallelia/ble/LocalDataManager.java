package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;

/**
 * STAND-IN (band SDK core not in the tree): what the SDK remembers of the last band. No band ever
 * connects here, so there is nothing remembered.
 */
public final class LocalDataManager {
    private LocalDataManager() {
    }

    public static BLEDevice getLastConnectedDeviceInfo() {
        return null;
    }

    public static BasicInfo getBasicInfo() {
        return null;
    }

    public static void deleteAllHealthDbData() {
    }
}
