/*
 * Plain holder that pairs a utc timestamp with a sedentary-time count, with a toString for
 * logging.
 */
package com.calrovia.ble.bean;

public class ATStatisticalItem {

    /**
     * The setters store their values as given, with no conversion or range check.
     */
    private long utc;
    private int sedentaryTime;

    public int getSedentaryTime() {
        return sedentaryTime;
    }

    public long getUtc() {
        return utc;
    }

    public void setSedentaryTime(int sedentaryTime) {
        this.sedentaryTime = sedentaryTime;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ATStatisticalItem [utc=")
                .append(this.utc).append(", sedentaryTime=")
                .append(this.sedentaryTime).append("]").toString();
    }

}
