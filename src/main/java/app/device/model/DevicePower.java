/*
 * Serializable power report with two integer fields, engry and state, both 0 until set and both
 * listed by toString.
 */
package app.device.model;

import java.io.Serializable;

public class DevicePower implements Serializable {
    public int engry;
    public int state;
    @Override
    public String toString() {
        return "DevicePower{" +
                "state=" + state +
                ", engry=" + engry +
                '}';
    }
}
