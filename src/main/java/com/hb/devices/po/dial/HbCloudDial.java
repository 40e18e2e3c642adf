/*
 * Describes one dial with identifiers, name, image and file locations, language, version, MD5
 * checksum, minimum version and size.
 */
package com.hb.devices.po.dial;

import com.hb.devices.po.BaseEntry;

public class HbCloudDial extends BaseEntry {
    public String skin_id;
    public String deviceType;
    public String name;

    public String imgs;
    public String fileUrl;
    public String language;
    public int version;

    public String md5;
    /**
     * 最低版本号
     */
    public int min_ver;
    /**
     * 文件大小
     */
    public String fileSize;

    public int typeId;
    public String fwId;
}
