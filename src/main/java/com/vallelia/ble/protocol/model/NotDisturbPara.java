/*
 * Plain holder of the do-not-disturb settings exchanged with the band; the fields are public ints,
 * set and read directly, and nothing checks their ranges.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Do-not-disturb: on/off (0xAA on), whether a time range applies (2), and that range.
 */
public class NotDisturbPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int onOFf;
    public int haveTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Prints the raw field values, flags included, for logging.
     */
    @Override
    public String toString() {
        return "NotDisturbPara{" +
                "onOFf=" + onOFf +
                ", haveTimeRange=" + haveTimeRange +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
