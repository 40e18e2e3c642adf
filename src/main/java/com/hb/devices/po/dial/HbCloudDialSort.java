/*
 * Stores a sort string per device type and MAC, with an integer upload flag.
 */
package com.hb.devices.po.dial;

import com.hb.devices.po.BaseEntry;

public class HbCloudDialSort extends BaseEntry {
    public String deviceType;
    public String sort;

    public String d_mac;

    public int isUpload;
}
