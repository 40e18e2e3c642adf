/*
 * Runs when a queued GATT operation overruns its time. It acts only if the queue is non-empty and
 * both a listener and a current event exist. It then stores a warning naming the current event as
 * the queue's last log message and hands that event to the listener's onEvent.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.logging.LogCategory;

/**
 * 描述：Gatt超时任务
 */
public class GattTimeoutTask implements Runnable {
    public final GattOperationQueue manager;

    public GattTimeoutTask(GattOperationQueue manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.getEventQueue() == null || this.manager.getEventQueue().size() == 0) {
            return;
        }
        if (this.manager.getEventListener() == null || this.manager.getCurrentEvent() == null) {
            return;
        }
        String eventErrorInfo = "this event timeout >> " + this.manager.getCurrentEvent().toString();
        this.manager.setLastLogMessage(this.manager.formatLogMessage(this.manager.getLogTag(), eventErrorInfo, LogCategory.Warning_Message, null, true));
        this.manager.getEventListener().onEvent(this.manager.getCurrentEvent());
    }
}
