/*
 * Holds a raw GPS byte blob for one training id; the array starts empty, not null.
 */
package com.hb.devices.po.training;

import com.hb.devices.po.BaseEntry;

/**
 * 保存每一条run的GPSItem
 */
public class HbGpsItem extends BaseEntry {

    public byte[] gpsItems=new byte[0];

    public String tid;

}
