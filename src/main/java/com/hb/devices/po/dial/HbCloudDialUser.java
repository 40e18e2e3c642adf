/*
 * Dial record tied to a device type, with skin ids, install and local version numbers, status and
 * an upload flag; it has its own Long id instead of extending BaseEntry.
 */
package com.hb.devices.po.dial;

import java.io.Serializable;

public class HbCloudDialUser implements Serializable {
    public String fwId;
    public String deviceType;
    public int dial_skin_id;

    public Long id;
    public String skin_id;

    public int clockType;
    public int typeId;

    public int installVer;

    public int localVer;

    public int status;

    public int isUpLoad;
}
