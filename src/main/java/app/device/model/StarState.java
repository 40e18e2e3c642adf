/*
 * Holds a state integer and an hour integer, both 0 by default, and prints them through toString.
 */
package app.device.model;

import java.io.Serializable;

public class StarState implements Serializable {
    public int state;
    public int hour;

    @Override
    public String toString() {
        return "StarState{" +
                "state=" + state +
                ", hour=" + hour +
                '}';
    }
}
