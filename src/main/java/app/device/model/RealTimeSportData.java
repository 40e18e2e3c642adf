/*
 * Holds a step count as an int and distance and calorie as floats, printed through toString.
 */
package app.device.model;

import java.io.Serializable;

public class RealTimeSportData implements Serializable {
    public int step;
    public float distance;
    public float calorie;

    @Override
    public String toString() {
        return "RealTimeSport{" +
                "step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                '}';
    }
}
