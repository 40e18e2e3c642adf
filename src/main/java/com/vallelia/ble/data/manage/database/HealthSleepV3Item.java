package com.vallelia.ble.data.manage.database;

/**
 * One sleep phase of the third version of the device's records: its stage and minutes.
 */
public class HealthSleepV3Item {
    public int stage;
    public int duration;
}
