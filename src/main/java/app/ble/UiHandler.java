/*
 * Keeps one static main-looper Handler for running Runnables on the main thread after a delay
 * given in milliseconds.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static UiHandler instance;


    public static void postDelayed(Runnable runnable, int delay) {
        mainHandler.postDelayed(runnable, delay);
    }

}
