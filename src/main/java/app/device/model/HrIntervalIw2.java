/*
 * Five-threshold variant of the heart-rate band settings. Unlike HrInterval, only maxHr has a
 * default (180); the five ranges and minHr start at 0, so a fresh instance has every threshold at
 * zero until filled.
 */
package app.device.model;

import java.io.Serializable;

public class HrIntervalIw2 implements Serializable {
    public int range1;
    public int range2;
    public int range3;
    public int range4;
    public int range5;
    public int minHr;
    public int maxHr=180;
    public int state;

    @Override
    public String toString() {
        return "HrIntervalIw2{" +
                "range1=" + range1 +
                ", range2=" + range2 +
                ", range3=" + range3 +
                ", range4=" + range4 +
                ", range5=" + range5 +
                ", minHr=" + minHr +
                ", maxHr=" + maxHr +
                ", state=" + state +
                '}';
    }
}
