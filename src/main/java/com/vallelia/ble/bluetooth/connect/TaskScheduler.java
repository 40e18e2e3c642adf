/*
 * Declares scheduling of Runnables after a delay, once or repeatedly, plus start, stop and
 * cancelling everything scheduled.
 */
package com.vallelia.ble.bluetooth.connect;

public interface TaskScheduler {
    void start();

    void schedule(Runnable irun, long retryDelay);

    void stop();

    void scheduleRepeat(Runnable irun, long reconnectionDelay);

    void cancelAll();

    void scheduleOnce(Runnable irun, long retryDelay);
}
