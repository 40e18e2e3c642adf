package com.vallelia.ble.logs;

import android.util.Log;

/**
 * The device SDK's log: d for progress, i for timer events, w for a step that failed and is retried
 * or given up, e / error / logError for errors.
 */
public final class LogTool {

    private LogTool() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        e(tag, msg);
    }
}
