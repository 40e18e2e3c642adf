package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): heart-rate measuring mode (V3).
 */
public class HeartRateMeasureModeV3 implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mode;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int measurementInterval;
    public int saveThreshold;
    public int updateTime;

    @Override
    public String toString() {
        return "HeartRateMeasureModeV3{" +
                "mode=" + mode +
                ", hasTimeRange=" + hasTimeRange +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", measurementInterval=" + measurementInterval +
                ", saveThreshold=" + saveThreshold +
                ", updateTime=" + updateTime +
                '}';
    }
}
