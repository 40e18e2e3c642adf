/*
 * Holds a menstrual reminder: the cycle start day, the ovulation day, and the hour and minute the
 * reminder fires.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class MenstrualRemind implements Serializable {
    public int start_day;
    public int ovulation_day;
    /**
     * Hour and minute together give the reminder time; no range check is made here.
     */
    public int hour;
    public int minute;

    @Override
    public String toString() {
        return "MenstrualRemind{" +
                "start_day=" + start_day +
                ", ovulation_day=" + ovulation_day +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}
