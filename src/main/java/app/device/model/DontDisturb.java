/*
 * Do-not-disturb settings: a state plus start and end hour and minute. Defaults are state 1, start
 * 11:00 and end 7:00, so the end may come before the start.
 */
package app.device.model;

import java.io.Serializable;

public class DontDisturb implements Serializable {
    public int state=1;
    public int startHour=11;
    public int endHour=7;
    public int startMinute;
    public int endMinute;

    @Override
    public String toString() {
        return "DontDisturb{" +
                "state=" + state +
                ", startHour=" + startHour +
                ", endHour=" + endHour +
                ", startMinute=" + startMinute +
                ", endMinute=" + endMinute +
                '}';
    }
}
