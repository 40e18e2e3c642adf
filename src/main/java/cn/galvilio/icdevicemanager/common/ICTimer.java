package cn.galvilio.icdevicemanager.common;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器: runs a task after a delay, and then every period if one is given, until stopped.
 */
public class ICTimer {
    private final Timer timer = new Timer(true);

    public ICTimer(long delayMs, long periodMs, final Runnable task) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        };
        if (periodMs > 0) {
            timer.schedule(timerTask, delayMs, periodMs);
        } else {
            timer.schedule(timerTask, delayMs);
        }
    }

    public void stop() {
        timer.cancel();
    }
}
