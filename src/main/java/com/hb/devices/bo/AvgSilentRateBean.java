package com.hb.devices.bo;

/** The average resting heart rate of the recent days and when it was worked out (epoch millis). */
public class AvgSilentRateBean {
    public int avgSilentRate;
    public long createTime;
}
