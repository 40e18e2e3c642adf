package com.calrovia.plugin.ble.data.tracker.config;

/**
 * One heart rate zone of an ATHeartRateSetting: whether it is on and its upper bound.
 */
public class ATHeartRateItem {
    private boolean enable;
    private int maxValue;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public String toString() {
        return "ATHeartRateItem{enable=" + enable + ", maxValue=" + maxValue + '}';
    }
}
