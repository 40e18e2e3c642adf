package app.devices.dial.listeners;

import app.dial.cloud.listener.RefreshTask;
import com.brirenia.letsfit.settings.devices.DeviceHeartBreakActivity;

/**
 * Calls back into the activity that owns the refresh task
 */
public class HeartBreakRefreshRunnable implements Runnable {
    public final DeviceHeartBreakActivity.RefreshTask task;

    public HeartBreakRefreshRunnable(DeviceHeartBreakActivity.RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads the activity through the task, so the task must still hold it when run.
        task.activity.updateHeartDesc();
    }
}
