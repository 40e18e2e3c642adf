package com.vallelia.ble.data.manage.database;

/**
 * One trip of a swim: its calories, seconds and metres. Kept in {@link HealthSwimming}'s item list.
 */
public class HealthSwimmingDetail {
    public int calories;
    public int duration;
    public int distance;
}
