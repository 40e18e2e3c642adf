/*
 * Plain holder for one blood-oxygen reading with its timestamp, heart rate and a type code. The
 * setters fill it, the getters read it back, and toString prints all four fields.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATBloodOxygenItem {
    /**
     * Stored as a long and passed through unchanged. No unit or epoch is applied here.
     */
    private long utc;
    private int bloodOxygen;
    private int heartRate;
    private int type;

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getType() {
        return type;
    }

    public long getUtc() {
        return utc;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ATBloodOxygenItem{");
        sb.append("utc=").append(utc);
        sb.append(", bloodOxygen=").append(bloodOxygen);
        sb.append(", heartRate=").append(heartRate);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
