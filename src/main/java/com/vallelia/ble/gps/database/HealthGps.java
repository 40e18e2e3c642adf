package com.vallelia.ble.gps.database;

/**
 * The GPS record of one training as the device reports it: the training's start time and the
 * interval between two track points.
 */
public class HealthGps {
    private long date;
    private int data_interval;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getData_interval() {
        return data_interval;
    }

    public void setData_interval(int data_interval) {
        this.data_interval = data_interval;
    }
}
