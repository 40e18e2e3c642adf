/*
 * Reminder settings laid out like WashHand: state 0, a 9:00 to 10:00 window split into hour and
 * minute, and interval and count of 1 by default. The two classes share no code, so a change to
 * one does not carry over to the other.
 */
package app.device.model;

import java.io.Serializable;

public class Water implements Serializable {
    public int state;
    public int startHour=9;
    public int endHour=10;
    public int startMinute;
    public int endMinute;
    public int inteval=1;
    public int count=1;

    @Override
    public String toString() {
        return "Water{" +
                "state=" + state +
                ", startHour=" + startHour +
                ", endHour=" + endHour +
                ", startMinute=" + startMinute +
                ", endMinute=" + endMinute +
                ", inteval=" + inteval +
                ", count=" + count +
                '}';
    }
}
