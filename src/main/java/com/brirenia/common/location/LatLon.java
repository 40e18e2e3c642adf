/*
 * Mutable map point holding latitude, longitude, distance and two pace values, with copy to
 * overwrite all five fields from another point and a JSON-shaped toString.
 */
package com.brirenia.common.location;


public class LatLon {
    public double lat;
    public double lon;
    public double distance;
    public int pace;
    public int paceAvg;

    public LatLon() {
    }

    /**
     * distance, pace and paceAvg stay at 0 with this constructor.
     */
    public LatLon(double lat, double lon) {
        this.lat    = lat;
        this.lon    = lon;
    }

    public void copy(LatLon other) {
        // A null argument leaves this point unchanged instead of throwing.
        if (other != null) {
            lat      = other.lat;
            lon      = other.lon;
            distance = other.distance;
            pace     = other.pace;
            paceAvg  = other.paceAvg;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{").append("\"lat\":");
        builder.append(lat);
        builder.append(",\"lon\":");
        builder.append(lon);
        builder.append(",\"distance\":");
        builder.append(distance);
        builder.append(",\"pace\":");
        builder.append(pace);
        builder.append(",\"paceAvg\":");
        return builder.append(paceAvg).append('}').toString();
    }
}
