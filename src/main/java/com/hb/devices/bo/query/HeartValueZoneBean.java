/*
 * Five heart-rate zone values with a JSON-shaped toString.
 */
package com.hb.devices.bo.query;

public class HeartValueZoneBean {
    public int aer;
    public int limit;
    public int burn;
    public int warn;
    public int unAer;

    /**
     * Keys come out as warn, burn, aer, unAer, limit, which is not the field declaration order.
     */
    @Override
    public String toString() {
        return '{' +
                "\"warn\":" + warn +
                ",\"burn\":" + burn +
                ",\"aer\":" + aer +
                ",\"unAer\":" + unAer +
                ",\"limit\":" + limit +
                '}';
    }
}
