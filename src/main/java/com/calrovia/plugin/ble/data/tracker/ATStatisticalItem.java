package com.calrovia.plugin.ble.data.tracker;

/**
 * One sedentary record: utc is the signed 4-byte timestamp widened to long, and sedentaryTime is
 * an unsigned 2-byte count from 0 to 65535.
 */
public class ATStatisticalItem {

    /**
     * 时间戳
     */
    private long utc;

    /**
     * 久坐累计时间
     */
    private int sedentaryTime;

    /**
     * Getter method for property <tt>sedentaryTime</tt>.
     *
     * @return property value of sedentaryTime
     */
    public int getSedentaryTime() {
        return sedentaryTime;
    }

    /**
     * Getter method for property <tt>utc</tt>.
     *
     * @return property value of utc
     */
    public long getUtc() {
        return utc;
    }

    /**
     * Setter method for property <tt>sedentaryTime</tt>.
     *
     * @param sedentaryTime value to be assigned to property sedentaryTime
     */
    public void setSedentaryTime(int sedentaryTime) {
        this.sedentaryTime = sedentaryTime;
    }

    /**
     * Setter method for property <tt>utc</tt>.
     *
     * @param utc value to be assigned to property utc
     */
    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ATStatisticalItem [utc=" + utc + ", sedentaryTime=" + sedentaryTime + "]";
    }
}
