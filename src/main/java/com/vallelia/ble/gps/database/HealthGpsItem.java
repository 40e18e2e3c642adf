/*
 * Holds one track point's coordinates as boxed Doubles, so either can be null when it was never
 * set; values are stored and returned unchanged.
 */
package com.vallelia.ble.gps.database;

/**
 * One point of a training's GPS track.
 */
public class HealthGpsItem {
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
