package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): heart-rate zones and the high-rate reminder.
 */
public class HeartRateInterval implements Serializable {
    private static final long serialVersionUID = 1L;
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limintThreshold;
    private int userMaxHR;
    private int warmUpThreshold;
    private int anaerobicThreshold;
    private int maxHrRemind;
    private int remindStartHour;
    private int remindStartMinute;
    private int remindStopHour;
    private int remindStopMinute;

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public void setLimintThreshold(int limintThreshold) {
        this.limintThreshold = limintThreshold;
    }

    public void setUserMaxHR(int userMaxHR) {
        this.userMaxHR = userMaxHR;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public void setMaxHrRemind(int maxHrRemind) {
        this.maxHrRemind = maxHrRemind;
    }

    public void setRemindStartHour(int remindStartHour) {
        this.remindStartHour = remindStartHour;
    }

    public void setRemindStartMinute(int remindStartMinute) {
        this.remindStartMinute = remindStartMinute;
    }

    public void setRemindStopHour(int remindStopHour) {
        this.remindStopHour = remindStopHour;
    }

    public void setRemindStopMinute(int remindStopMinute) {
        this.remindStopMinute = remindStopMinute;
    }

    @Override
    public String toString() {
        return "HeartRateInterval{" +
                "burnFatThreshold=" + burnFatThreshold +
                ", aerobicThreshold=" + aerobicThreshold +
                ", limintThreshold=" + limintThreshold +
                ", userMaxHR=" + userMaxHR +
                ", warmUpThreshold=" + warmUpThreshold +
                ", anaerobicThreshold=" + anaerobicThreshold +
                ", maxHrRemind=" + maxHrRemind +
                ", remindStartHour=" + remindStartHour +
                ", remindStartMinute=" + remindStartMinute +
                ", remindStopHour=" + remindStopHour +
                ", remindStopMinute=" + remindStopMinute +
                '}';
    }
}
