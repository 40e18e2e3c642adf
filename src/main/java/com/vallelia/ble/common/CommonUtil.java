package com.vallelia.ble.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The device SDK's own helpers: the application context it was started with, the main thread, and
 * byte copies of the received packets.
 */
public final class CommonUtil {
    private static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CommonUtil() {
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs the code now when already on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable code) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            code.run();
        } else {
            MAIN.post(code);
        }
    }

    /**
     * Copies as much of {@code src} as fits to the start of {@code dest}.
     */
    public static void copyBytes(byte[] src, byte[] dest) {
        System.arraycopy(src, 0, dest, 0, Math.min(src.length, dest.length));
    }
}
