/*
 * Pairs an integer km value with an integer time, printed through toString.
 */
package app.device.model;

import java.io.Serializable;

public class SportKm implements Serializable {
    public int km;
    public int time;

    @Override
    public String toString() {
        return "SportKm{" +
                "km=" + km +
                ", time=" + time +
                '}';
    }
}
