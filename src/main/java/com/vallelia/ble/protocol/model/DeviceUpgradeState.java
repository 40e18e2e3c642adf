/*
 * Holds a device's upgrade state code and its current version.
 */
package com.vallelia.ble.protocol.model;

public class DeviceUpgradeState {
    public int state;
    public int dev_version;
}
