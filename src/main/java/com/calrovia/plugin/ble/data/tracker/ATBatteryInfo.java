/*
 * Holds one battery reading as plain fields; nothing here parses frames, so the values come from
 * whoever builds it.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * Battery state read from a device: level in percent and voltage in volts.
 */
public class ATBatteryInfo {
    private int battery;
    private float voltage;

    public ATBatteryInfo() {
    }

    /**
     * Leaves voltage at 0.0 when only the level is known.
     */
    public ATBatteryInfo(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return "ATBatteryInfo{" + "battery=" + battery + ", voltage=" + voltage + '}';
    }
}
