/*
 * Adds the d_name, d_type and d_mac string fields to BaseEntry, each defaulting to an empty
 * string.
 */
package com.hb.devices.po;

public abstract class BaseDbEntry extends BaseEntry{
    public String d_name = "";
    /**
     * 蓝牙设备类型 有品牌这个字段
     */
    public  String d_type = "";
    /**
     * 蓝牙mac
     */
    public String d_mac = "";

}
