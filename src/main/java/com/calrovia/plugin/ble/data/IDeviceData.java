package com.calrovia.plugin.ble.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the measurement records a device reports, with the time conversions they share. Device
 * time stamps are unsigned 32-bit seconds since 1970.
 */
public abstract class IDeviceData {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The bytes the record was read from. */
    protected byte[] srcData;
    protected String measureTime;
    protected String broadcastId;

    public byte[] getSrcData() {
        return srcData;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * Reads a 4-byte device time stamp as unsigned seconds since 1970.
     */
    public static long formatVendorUtc(int vendorUtc) {
        return vendorUtc & 0xFFFFFFFFL;
    }

    /**
     * Formats seconds since 1970 in the phone's time zone.
     */
    public static String utcToString(long utc) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(utc * 1000L));
    }

    public String formatUtcTime(long utc) {
        return utcToString(utc);
    }
}
