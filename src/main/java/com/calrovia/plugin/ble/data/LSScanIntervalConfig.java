package com.calrovia.plugin.ble.data;

/**
 * Scan timing for the manager: scan for scanTime ms, pause for pausesTime ms, and repeat. With a
 * pair device set, the scan looks for that device only.
 */
public class LSScanIntervalConfig {

    private boolean enable;
    private int scanTime;
    private int pausesTime;
    private LSDeviceInfo pairDevice;

    public LSScanIntervalConfig() {
        this(true);
    }

    public LSScanIntervalConfig(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getScanTime() {
        return scanTime;
    }

    public void setScanTime(int scanTime) {
        this.scanTime = scanTime;
    }

    public int getPausesTime() {
        return pausesTime;
    }

    public void setPausesTime(int pausesTime) {
        this.pausesTime = pausesTime;
    }

    public LSDeviceInfo getPairDevice() {
        return pairDevice;
    }

    public void setPairDevice(LSDeviceInfo pairDevice) {
        this.pairDevice = pairDevice;
    }

    @Override
    public String toString() {
        return "LSScanIntervalConfig{enable=" + enable + ", scanTime=" + scanTime + ", pausesTime=" + pausesTime + '}';
    }
}
