/*
 * Identifies a dial plate by a main id and a sub id, both ints defaulting to 0.
 */
package app.device.model;

import java.io.Serializable;

public class Dialplate implements Serializable {
    public int mainId;
    public int subId;

    @Override
    public String toString() {
        return "Dialplate{" +
                "mainId=" + mainId +
                ", subId=" + subId +
                '}';
    }
}
