/*
 * Heart-rate band settings: four range thresholds bounded by minHr and maxHr, plus a state code;
 * every field except state is preset.
 */
package app.device.model;

import java.io.Serializable;

public class HrInterval implements Serializable {
    /**
     * Defaults descend, 162 > 144 > 125 > 108, and all lie between minHr 90 and maxHr 180.
     */
    public int range1=162;
    public int range2=144;
    public int range3=125;
    public int range4=108;
    public int minHr=90;
    public int maxHr=180;
    public int state;

    @Override
    public String toString() {
        return "HrInterval{" +
                "range1=" + range1 +
                ", range2=" + range2 +
                ", range3=" + range3 +
                ", range4=" + range4 +
                ", minHr=" + minHr +
                ", maxHr=" + maxHr +
                ", state=" + state +
                '}';
    }
}
