/*
 * Plain holder for a nap reminder, made of an on/off flag and a nap time; nothing here validates
 * or converts either value.
 */
package com.calrovia.plugin.ble.data.tracker.config;

public class ATNapRemind {
    private boolean enable;
    private int napTime;

    public int getNapTime() {
        return napTime;
    }

    public void setNapTime(int napTime) {
        this.napTime = napTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return new StringBuilder("ATNapRemind{")
                .append("enable=")
                .append(enable)
                .append(", napTime=")
                .append(napTime)
                .append('}')
                .toString();
    }
}
