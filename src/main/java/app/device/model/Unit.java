/*
 * Unit preferences for length, height, weight and temperature, each an integer code that defaults
 * to 0 and is printed by toString.
 */
package app.device.model;

import java.io.Serializable;

public class Unit implements Serializable {
    public int lengthUnit;
    public int heightUnit;
    public int weightUnit;
    public int tempUnit;

    @Override
    public String toString() {
        return "Unit{" +
                "lengthUnit=" + lengthUnit +
                ", heightUnit=" + heightUnit +
                ", weightUnit=" + weightUnit +
                ", tempUnit=" + tempUnit +
                '}';
    }
}
