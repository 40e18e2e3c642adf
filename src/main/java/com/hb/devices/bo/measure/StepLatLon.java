/*
 * Holds one longitude/latitude point; a point at exactly (0, 0) counts as empty.
 */
package com.hb.devices.bo.measure;

public class StepLatLon {

    public double lon;

    public double lat;


    public boolean isEmpty() {

        if (lon == 0 && lat == 0) {
            return true;
        }

        return false;

    }
}
