package com.hb.devices.po.activity;

import com.hb.devices.po.BaseDbEntry;

import app.device6.StringUtils;

public class HbBloodOxygen extends BaseDbEntry implements Comparable<HbBloodOxygen>{

    public int bloodOxygen;
    public int type;
    public int heartRate;

    public String date="";

    @Override
    public int compareTo(HbBloodOxygen hbBloodOxygen) {
        // Dates are compared as numbers after toLong; the long values are compared directly, so any
        // gap keeps its sign.
        return Long.compare(StringUtils.toLong(date), StringUtils.toLong(hbBloodOxygen.date));
    }
}
