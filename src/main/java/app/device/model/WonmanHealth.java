/*
 * Serializable settings with day counts preDay and preDay2, an hour and mintune time, length and
 * weeklength, a date split into lastYear, lastMonth and lastDay, and a state. Every field except
 * mintune and state has a nonzero default, so a fresh instance is already filled in.
 */
package app.device.model;

import java.io.Serializable;

public class WonmanHealth implements Serializable {
    public int preDay=1;
    public int preDay2=1;
    public int hour=6;
    public int mintune;
    public int length=1;
    public int weeklength=1;
    //上次周期的信息
    public int lastYear=20;
    public int lastMonth=8;
    public int lastDay=15;
    public int state;

    @Override
    public String toString() {
        return "WonmanHealth{" +
                "preDay=" + preDay +
                ", preDay2=" + preDay2 +
                ", hour=" + hour +
                ", mintune=" + mintune +
                ", length=" + length +
                ", weeklength=" + weeklength +
                ", lastYear=" + lastYear +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                '}';
    }
}
