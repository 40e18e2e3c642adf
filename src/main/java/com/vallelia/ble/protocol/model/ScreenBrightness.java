/*
 * Plain holder of the band's screen brightness settings, read and written through public int
 * fields with no range checks; toString prints them for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Screen brightness by day and night, the night-adjust mode and the display interval.
 */
public class ScreenBrightness implements Serializable {
    private static final long serialVersionUID = 1L;

    public int level;
    public int mode;
    public int autoAdjustNight;
    public int nightLevel;
    /**
     * The four time fields keep hour and minute as separate ints.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int showInterval;

    @Override
    public String toString() {
        // Covers all nine fields, in the order they are declared.
        return "ScreenBrightness{" +
                "level=" + level +
                ", mode=" + mode +
                ", autoAdjustNight=" + autoAdjustNight +
                ", nightLevel=" + nightLevel +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", showInterval=" + showInterval +
                '}';
    }
}
