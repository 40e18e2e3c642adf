package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.util.TimeZone;

/**
 * A point in time for the device: seconds since 1970 and the time zone offset in quarter hours.
 * Also reads and writes clock times ("HH:mm") as hour and minute bytes.
 */
public class ATTime {
    private final int utc;
    private final int timeZone;

    public ATTime(int utc, int timeZone) {
        this.utc = utc;
        this.timeZone = timeZone;
    }

    public int getUtc() {
        return utc;
    }

    public int getTimeZone() {
        return timeZone;
    }

    /**
     * The phone's current offset from UTC in quarter hours, daylight saving included.
     */
    public static int getCurrentTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / (15 * 60 * 1000);
    }

    /**
     * Writes "HH:mm" as an hour byte and a minute byte; a malformed time is written as 00:00.
     */
    public static void putClock(ByteBuffer buffer, String clock) {
        int hour = 0;
        int minute = 0;
        if (clock != null) {
            String[] parts = clock.trim().split(":");
            if (parts.length == 2) {
                try {
                    hour = Integer.parseInt(parts[0].trim());
                    minute = Integer.parseInt(parts[1].trim());
                } catch (NumberFormatException e) {
                    hour = 0;
                    minute = 0;
                }
            }
        }
        buffer.put((byte) hour);
        buffer.put((byte) minute);
    }

    public static String getClock(ByteBuffer buffer) {
        int hour = buffer.get() & 0xFF;
        int minute = buffer.get() & 0xFF;
        return String.format("%02d:%02d", hour, minute);
    }

    @Override
    public String toString() {
        return "ATTime{utc=" + utc + ", timeZone=" + timeZone + '}';
    }
}
