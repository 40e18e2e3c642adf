package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceHeartBreakActivity;

/**
 * Calls back into the activity that owns the refresh task
 */
public class HeartBreakRefreshRunnable implements Runnable {
    public final DeviceHeartBreakActivity activity;

    public HeartBreakRefreshRunnable(DeviceHeartBreakActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateHeartDesc();
    }
}
