/*
 * Plain holder pairing a long utc stamp with an int value. It has no logic beyond getters, setters
 * and toString.
 */
package com.calrovia.ble.bean;

public class MoodRecord {
    private long utc;
    private int value;

    /**
     * Leaves utc and value at zero until the setters fill them.
     */
    public MoodRecord() {
    }

    public MoodRecord(long utc, int value) {
        this.utc = utc;
        this.value = value;
    }

    public long getUtc() {
        return utc;
    }

    public int getValue() {
        return value;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MoodRecord [utc=" + utc + ", value=" + value + "]";
    }

}
