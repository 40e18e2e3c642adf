/*
 * Serializable reading with three integers, hr, press and bp, all 0 until set and printed by
 * toString.
 */
package app.device.model;

import java.io.Serializable;

public class HrState implements Serializable {
    public int hr;
    public int press;
    public int bp;

    @Override
    public String toString() {
        return "HrState{" +
                "hr=" + hr +
                ", press=" + press +
                ", bp=" + bp +
                '}';
    }
}
