/*
 * Holds a set of integer settings, each with a non-zero default, and prints them through toString.
 */
package app.device.model;

import java.io.Serializable;

public class ScreenLightSettings implements Serializable {
    /**
     * Default values are state and setState 1, a start of 9:00, an end of 23:59, light 5 and
     * duration 5.
     */
    public int state = 1;
    public int setState = 1;
    public int startHour = 9;
    public int startMinute = 0;
    public int endHour = 23;
    public int endMinute = 59;
    public int light = 5;
    public int duration = 5;

    @Override
    public String toString() {
        return "ScreenLight{" +
                "state=" + state +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", light=" + light +
                ", duration=" + duration +
                '}';
    }
}
