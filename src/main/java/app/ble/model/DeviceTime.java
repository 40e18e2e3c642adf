/*
 * Holds the band's clock as separate public int fields with no range checks; it is Serializable,
 * and toString prints the date, the time and the three extra fields on one line.
 */
package app.ble.model;

import java.io.Serializable;

/** The clock of the band as it answers the time query. */
public class DeviceTime implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int week;
    public int timeFormat;
    public int zone;

    @Override
    public String toString() {
        return "DeviceTime{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
                + ", week=" + week + ", timeFormat=" + timeFormat + ", zone=" + zone + "}";
    }
}
