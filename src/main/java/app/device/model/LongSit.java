/*
 * Reminder settings with a state, a start and end time split into hour and minute, a model code, a
 * step value and repeat and tip counters. Defaults are state 1, model 1, step 100 and a 9:00 to
 * 10:00 window; repeat, tipRepeat and tipCount start at 0.
 */
package app.device.model;

import java.io.Serializable;

public class LongSit implements Serializable {
    public int state=1;
    public int startH=9;
    public int startM=0;
    public int endH=10;
    public int endM=0;
    public int model=1;
    public int step=100;
    public int repeat;
    public int tipRepeat;
    public int tipCount;

    @Override
    public String toString() {
        return "LongSit{" +
                "state=" + state +
                ", startH=" + startH +
                ", startM=" + startM +
                ", endH=" + endH +
                ", endM=" + endM +
                ", model=" + model +
                ", step=" + step +
                ", repeat=" + repeat +
                ", tipRepeat=" + tipRepeat +
                ", tipCount=" + tipCount +
                '}';
    }
}
