/*
 * Plain holder for a device's firmware version, id, battery level, icon and type, stored through
 * BaseDbEntry.
 */
package com.hb.devices.bo;

import com.hb.devices.po.BaseDbEntry;

public class DeviceBaseInfo extends BaseDbEntry {
    public String firmwareVersion = "";
    public String deviceId = "";
    public int energe;
    public int iconId;
    public String deviceType = "";
}
