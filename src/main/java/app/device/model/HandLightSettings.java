/*
 * Holds a state value plus startHour and continueTime, both defaulting to 8, and prints them
 * through toString.
 */
package app.device.model;

import java.io.Serializable;

public class HandLightSettings implements Serializable {
    /**
     * state has no initialiser, so it starts at 0.
     */
    public int state;
    public int startHour = 8;
    public int continueTime = 8;

    @Override
    public String toString() {
        return "HandLight{" +
                "state=" + state +
                ", startHour=" + startHour +
                ", continueTime=" + continueTime +
                '}';
    }
}
