/*
 * Holds four integer values named walk, run, car and bike, all 0 until they are assigned, and
 * prints them through toString.
 */
package app.device.model;

import java.io.Serializable;

public class SportIdentify implements Serializable {
    public int walk;
    public int run;
    public int car;
    public int bike;

    @Override
    public String toString() {
        return "SportIdentify{" +
                "walk=" + walk +
                ", run=" + run +
                ", car=" + car +
                ", bike=" + bike +
                '}';
    }
}
