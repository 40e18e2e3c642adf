/*
 * Holds a heart rate alert setting: an enable flag plus minimum and maximum heart rates. The
 * limits are stored exactly as given, with no range check and no check that the minimum is below
 * the maximum.
 */
package com.calrovia.ble.bean;

/**
 * 心率提醒设置内容
 */
public class PedometerHeartRateAlert {
    /**
     * 是否开启，默认为false
     */
    private boolean enable;
    /**
     * 心率提醒最小值
     */
    private int minHeartRate;
    /**
     * 心率提醒最大值
     */
    private int maxHeartRate;

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    @Override
    public String toString() {
        return "PedometerHeartRateAlert [enable=" + enable + ", minHeartRate="
                + minHeartRate + ", maxHeartRate=" + maxHeartRate + "]";
    }
}
