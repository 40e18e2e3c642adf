/*
 * Event carrying one HbBleDevice, given at construction and kept in a public field.
 */
package com.hb.devices.event;

import com.hb.devices.bo.HbBleDevice;

public class VersionEvent   {

    public HbBleDevice device;

    public VersionEvent(HbBleDevice device) {
        this.device = device;

    }
}
