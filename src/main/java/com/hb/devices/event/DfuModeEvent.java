/*
 * Event wrapping the HbBleDevice passed to its constructor, exposed as a public field.
 */
package com.hb.devices.event;

import com.hb.devices.bo.HbBleDevice;

public class DfuModeEvent  {

    public HbBleDevice device;

    public DfuModeEvent(HbBleDevice device) {
        this.device = device;
    }
}
