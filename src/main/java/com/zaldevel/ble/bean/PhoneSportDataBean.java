/*
 * One position fix that the phone sends to the watch during a workout; the caller fills every
 * field directly.
 */
package com.zaldevel.ble.bean;

/**
 * 手机发给手表的运动定位数据
 */
public class PhoneSportDataBean {
    // 0: low, 1: medium, 2: high
    public int gpsAccuracy;
    // 秒
    public int timestamp;
    public double longitude;
    public double latitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float horizontalAccuracy;
    public float verticalAccuracy;
    public int gpsCoordinateSystemType;

    @Override
    public String toString() {
        // Leaves out horizontalAccuracy, verticalAccuracy and gpsCoordinateSystemType, so logs
        // built from this string do not show them.
        return "PhoneSportDataBean{" +
                "gpsAccuracy=" + gpsAccuracy +
                ", timestamp=" + timestamp +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", altitude=" + altitude +
                ", speed=" + speed +
                ", bearing=" + bearing +
                '}';
    }
}
