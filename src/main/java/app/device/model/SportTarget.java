/*
 * Holds a state plus integer distance, time and cal values, all 0 by default, and prints them
 * through toString.
 */
package app.device.model;

import java.io.Serializable;

public class SportTarget implements Serializable {
    public int state;
    public int distance;
    public int time;
    public int cal;

    @Override
    public String toString() {
        return "SportTarget{" +
                "state=" + state +
                ", distance=" + distance +
                ", time=" + time +
                ", cal=" + cal +
                '}';
    }
}
