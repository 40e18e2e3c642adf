/*
 * Holds a state value plus startH and endH integers, printed through toString.
 */
package app.device.model;

import java.io.Serializable;

public class SleepTimeSettings implements Serializable {
    public int state;
    /**
     * Defaults are startH 22 and endH 6, while state starts at 0.
     */
    public int startH = 22;
    public int endH = 6;

    @Override
    public String toString() {
        return "SleepTime{" +
                "state=" + state +
                ", startH=" + startH +
                ", endH=" + endH +
                '}';
    }
}
