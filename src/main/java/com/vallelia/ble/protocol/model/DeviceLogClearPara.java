/*
 * Holds the type of log that a device is asked to clear.
 */
package com.vallelia.ble.protocol.model;

public class DeviceLogClearPara {
    public int type;
}
