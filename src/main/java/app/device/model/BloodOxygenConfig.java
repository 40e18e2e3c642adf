/*
 * Serializable settings for scheduled blood-oxygen measurement: start and end times split into
 * hour and minute, an interval and an on flag. Fields default to zero or false, and nothing here
 * checks their ranges.
 */
package app.device.model;

import java.io.Serializable;

public class BloodOxygenConfig implements Serializable {
    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;
    public int measurementInterval;
    public boolean isOpen;

    @Override
    public String toString() {
        return "BloodOxygenConfig{" +
                "startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", measurementInterval=" + measurementInterval +
                ", isOpen=" + isOpen +
                '}';
    }
}
