/*
 * Asks the device for its activity count and waits at most 15 seconds. start stores the listener,
 * registers an ActivityCountCallback, sends the request and schedules an
 * ActivityCountTimeoutHandler. Whichever of those two reacts calls cancelTask, which cancels the
 * timer and unregisters the callback.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.ActivityDataCount;

public class ActivityCountTask {
    /**
     * Stays -1 until start stores the scheduled timer's id.
     */
    private int timerId = -1;
    private ActivityCountListener listener;
    private GetDeviceInfoCallBack.ICallBack callBack = new ActivityCountCallback(this);

    private void cancelTimeout() {
        TimeOutTaskManager.cancelTimer(timerId);
        BLEManager.unregisterGetDeviceInfoCallBack(callBack);
    }

    public static void cancelTask(ActivityCountTask task) {
        task.cancelTimeout();
    }

    public static ActivityCountTask.ActivityCountListener getListener(ActivityCountTask task) {
        return task.listener;
    }

    public interface ActivityCountListener {
        void onActivityCount(ActivityDataCount activityCount);

        void onFailed();
    }

    public void start(ActivityCountListener listener) {
        LogTool.d(SyncLogConstants.TAG, "[GetActivityCountTask] start to get activity count");
        this.listener = listener;
        // Registering before sending the request lets the callback see a reply that comes back
        // quickly.
        BLEManager.registerGetDeviceInfoCallBack(callBack);
        BLEManager.getActivityCount();
        // 15000 ms is the 15-second limit for the device's reply.
        timerId = TimeOutTaskManager.scheduleTimer(new ActivityCountTimeoutHandler(this, listener), 15000L);
    }

}
