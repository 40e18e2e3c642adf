/*
 * Connection parameter bundle in which every field except type has a preset default, so a new
 * instance needs no setup.
 */
package app.device.model;

import java.io.Serializable;

public class ConParam implements Serializable {

    public int minConTime=15;
    public int maxConTime=15;
    public int delay=1;
    public int timeOut=1000;
    public int speed=1;
    public int inteval=15;
    public int type;

    /**
     * The printed form lists five fields; speed and inteval do not appear in it.
     */
    @Override
    public String toString() {
        return "ConParam{" +
                "minConTime=" + minConTime +
                ", maxConTime=" + maxConTime +
                ", delay=" + delay +
                ", timeOut=" + timeOut +
                ", type=" + type +
                '}';
    }
}
