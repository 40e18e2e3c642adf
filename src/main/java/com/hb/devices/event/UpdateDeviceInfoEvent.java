/*
 * Event wrapping one HbBleDevice, supplied to the constructor and exposed publicly.
 */
package com.hb.devices.event;

import com.hb.devices.bo.HbBleDevice;

public class UpdateDeviceInfoEvent {

    public HbBleDevice device;

    public UpdateDeviceInfoEvent(HbBleDevice device) {
        this.device = device;
    }
}
