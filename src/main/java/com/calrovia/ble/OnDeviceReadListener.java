package com.calrovia.ble;

/**
 * Answer to LsBleManager.readDeviceVoltage. status 0 means read; otherwise it is the error code
 * and the values are 0.
 */
public abstract class OnDeviceReadListener {

    /**
     * @param data    the raw battery characteristic value, or null
     * @param status  0 when read, else the error code
     * @param voltage the battery voltage in volt, -1 when the device does not report it
     * @param battery the battery level in percent
     */
    public void onDeviceVoltageValue(byte[] data, int status, float voltage, int battery) {
    }
}
