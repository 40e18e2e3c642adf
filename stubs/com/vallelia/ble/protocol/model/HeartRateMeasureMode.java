package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): heart-rate measuring mode (V2).
 */
public class HeartRateMeasureMode implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mode;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int measurementInterval;

    @Override
    public String toString() {
        return "HeartRateMeasureMode{" +
                "mode=" + mode +
                ", hasTimeRange=" + hasTimeRange +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", measurementInterval=" + measurementInterval +
                '}';
    }
}
