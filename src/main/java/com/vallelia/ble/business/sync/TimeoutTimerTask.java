/*
 * A java.util.TimerTask that fires one TimeOutTaskManager.TimeOutTask. It acts only if the task's
 * status is not DEFAULT_STATUS. In that case it resets the status, notifies the listener if one is
 * set, then calls removeTimer.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.logs.LogTool;

import java.util.TimerTask;

public class TimeoutTimerTask extends TimerTask {

    public final TimeOutTaskManager.TimeOutTask task;

    public TimeoutTimerTask(TimeOutTaskManager.TimeOutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogTool.i("TimeOutTaskManager", "task is fire, id = " + TimeOutTaskManager.TimeOutTask.getId(task));
        if (TimeOutTaskManager.TimeOutTask.getStatus(task) != TimeOutTaskManager.TimeOutTask.DEFAULT_STATUS) {
            // The status is reset before the listener runs, so a repeated run finds DEFAULT_STATUS
            // and does nothing.
            TimeOutTaskManager.TimeOutTask.setStatus(task, TimeOutTaskManager.TimeOutTask.DEFAULT_STATUS);
            if (TimeOutTaskManager.TimeOutTask.getListener(task) != null) {
                TimeOutTaskManager.TimeOutTask.getListener(task).onTimeOut();
            }
            TimeOutTaskManager.removeTimer();
        }
    }
}
