/*
 * Abstract source of a device's MAC and advertisement data, read by GattClient.
 */
package com.calrovia.plugin.ble.link.gatt;

public abstract class DeviceInfo {

    public abstract String getAdvertisementData();

    public abstract String getDeviceMac();

}
