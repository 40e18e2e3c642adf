/*
 * Flat serializable device snapshot: a date as year, month and day, power, several state codes,
 * RSSI, and name and version strings. It has no toString, so logs show only its identity.
 */
package app.device.model;

import java.io.Serializable;

public class DeviceStatus implements Serializable {
    public int id;
    public int year;
    public int month;
    public int day;
    public int power;
    public int powState;
    public int oldState;
    public int connState;
    public int bindState;
    public int rssi;
    public String deviceName;
    public String version;
    public String fontVersion;
    public String gpsVersion;
}
