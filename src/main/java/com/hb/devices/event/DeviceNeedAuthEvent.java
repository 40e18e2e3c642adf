/*
 * Event holding an HbBleDevice, set by assignment because no constructor is declared.
 */
package com.hb.devices.event;

import com.hb.devices.bo.HbBleDevice;

public class DeviceNeedAuthEvent  {

    public HbBleDevice device;
}
