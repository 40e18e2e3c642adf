/*
 * Raw heart-rate bytes keyed by training id; the array starts empty, not null.
 */
package com.hb.devices.po.training;

import com.hb.devices.po.BaseEntry;

/**
 * 记录每一次运动时的心率数据
 */
public class HbHealthHeartRateItem extends BaseEntry {

    public String tid;
    public byte[] rateItems=new byte[0];

}
