/*
 * Holds a target as a type code and a value, with type defaulting to 1 and value to 100.
 */
package app.device.model;

import java.io.Serializable;

public class Target implements Serializable {
    public int type = 1;
    public int value = 100;

    /**
     * The three constants are 1, 2 and 3, so the default type of 1 equals TYPE_STEP.
     */
    public final int TYPE_STEP = 1;
    public final int TYPE_CAL = 2;
    public final int TYPE_KM = 3;

    @Override
    public String toString() {
        return "Target{" +
                "type=" + type +
                ", value=" + value +
                '}';
    }
}
