package app.bracelet;

import app.ble.log.Logger;

/** Log of the bracelet setting steps, under one tag. */
public final class BraceletLog {
    private static final String TAG = "Bracelet";

    private BraceletLog() {
    }

    public static void info(String message) {
        Logger.info(TAG, message);
    }

    public static void warn(String message) {
        Logger.warn(TAG, message);
    }
}
