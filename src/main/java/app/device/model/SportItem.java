/*
 * Holds an int step count and float calorie and distance values, printed under the HealthSportItem
 * label.
 */
package app.device.model;

import java.io.Serializable;

public class SportItem implements Serializable {
    public int step;
    public float calorie;
    public float distance;

    @Override
    public String toString() {
        return "HealthSportItem{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                '}';
    }
}
