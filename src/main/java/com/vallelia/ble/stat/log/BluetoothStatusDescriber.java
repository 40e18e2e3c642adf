/*
 * Builds a short bracketed tag naming an unmet Bluetooth or location precondition, which
 * StatLogBuilder appends to failure, disconnect and no-device stat entries.
 */
package com.vallelia.ble.stat.log;

import com.vallelia.ble.common.SyncConfig;

public class BluetoothStatusDescriber {
    // Returns the first unmet Bluetooth/location precondition, or an empty string when all are met.
    public static String describeStatus() {
        String BLUETOOTH_DISABLE = "[" + "蓝牙开关" + ":" + "关" + "]";
        String BLUETOOTH_NO_PERMISSION = "[" + "蓝牙权限" + ":" + "无" + "]";
        String LOCATION_SERVICE_DISABLE = "[" + "定位开关" + ":" + "关" + "]";
        String LOCATION_NO_PERMISSION = "[" + "定位权限" + ":" + "无" + "]";

        // The order of checks sets the priority. With Bluetooth off and location permission also
        // missing, only BLUETOOTH_DISABLE comes back. The location checks are reached only when
        // both Bluetooth checks pass.
        if (!SyncConfig.isBluetoothOpen()) {
            return BLUETOOTH_DISABLE;
        }
        if (!SyncConfig.hasBluetoothPermission()) {
            return BLUETOOTH_NO_PERMISSION;
        }
        if (!SyncConfig.isLocationServiceOpen()) {
            return LOCATION_SERVICE_DISABLE;
        }
        if (!SyncConfig.hasLocationPermission()) {
            return LOCATION_NO_PERMISSION;
        }
        return "";
    }
}
