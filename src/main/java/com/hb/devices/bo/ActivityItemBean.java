package com.hb.devices.bo;

/** One slot of a day's activity from the device: its time span (epoch millis) and what was done in it. */
public class ActivityItemBean {
    public long startTime;
    public long endTime;
    public int stepCount;
    public int calory;
    public int distance;
    public int activityTime;
}
