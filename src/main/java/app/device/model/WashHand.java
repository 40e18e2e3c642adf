/*
 * Hand-washing reminder settings: a state, a start and end time split into hour and minute, an
 * interval and a count. Defaults are state 0, a 9:00 to 10:00 window, interval 1 and count 1.
 */
package app.device.model;

import java.io.Serializable;

public class WashHand implements Serializable {
    public int state;
    public int startHour=9;
    public int endHour=10;
    public int startMinute;
    public int endMinute;
    public int inteval=1;
    public int count=1;

    @Override
    public String toString() {
        return "WashHand{" +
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
