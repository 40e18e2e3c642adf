/*
 * Holds hour, minute and second fields together with state, sportType, gpsState and startBy,
 * printed through toString.
 */
package app.device.model;

import java.io.Serializable;

public class SportInfo implements Serializable {
    public int hour;
    public int min;
    public int second;

    public int state;
    /**
     * sportType is the only field with a non-zero default, 17; every other field starts at 0.
     */
    public int sportType = 17;
    public int gpsState;
    public int startBy;

    @Override
    public String toString() {
        return "SportInfo{" +
                "hour=" + hour +
                ", min=" + min +
                ", second=" + second +
                ", state=" + state +
                ", sportType=" + sportType +
                ", gpsState=" + gpsState +
                ", startBy=" + startBy +
                '}';
    }
}
