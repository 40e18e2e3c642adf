package com.vallelia.ble.dfu.task;

import java.util.TimerTask;

/**
 * Timer task that reports a timeout to its watchdog.
 */
public class TimeoutTimerTask extends TimerTask {

    public final DfuWatchdogTimer watchdog;

    public TimeoutTimerTask(DfuWatchdogTimer owner) {
        watchdog = owner;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread, not on the thread that scheduled it.
        DfuWatchdogTimer.onTimeout(watchdog);
    }
}
