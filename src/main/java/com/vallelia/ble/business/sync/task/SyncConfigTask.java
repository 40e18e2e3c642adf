/*
 * Synchronises device configuration in two phases over a shared CallbackManager. start registers a
 * config callback and asks the device to sync its config. The public static helpers let other code
 * move the task through its private steps: listen, then complete or finish. listen registers a
 * device-info listener and requests the function table, and the arrival of that table completes
 * the task. stop cancels a running sync and unregisters everything without notifying the caller.
 */
package com.vallelia.ble.business.sync.task;

import com.vallelia.ble.callback.CallbackManager;
import com.vallelia.ble.callback.DeviceInfoCallBackAdapter;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.command.api.BleApi;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

public class SyncConfigTask extends SyncTask {

    /**
     * The callback is built once with this task, so start registers and finishSync removes the
     * same instance.
     */
    private SyncCallBack.IConfigCallBack configCallBack = new SyncConfigCallBack(this);
    /**
     * Stays null until startListening runs, which is why finishSync checks it before removing it.
     */
    private SyncConfigCallback innerCallback;

    public SyncConfigTask() {
    }

    public static void finish(SyncConfigTask task) {
        task.finishSync();
    }

    public static void listen(SyncConfigTask task) {
        task.startListening();
    }

    public static void complete(SyncConfigTask task) {
        task.completeSync();
    }

    /**
     * Setting finished turns later stop calls into no-ops; it only unregisters listeners and never
     * tells the callback.
     */
    private void finishSync() {
        finished = true;
        LogTool.d("SYNC_ALL_PROGRESS_LOG", "[SyncConfigTask] finished");
        CallbackManager.getInstance().removeSyncConfigCallback(configCallBack);
        if (null != innerCallback) {
            CallbackManager.getInstance().removeCharacteristicCallback(innerCallback);
        }
    }

    /**
     * Progress 100 is reported first, then listeners are removed before onSuccess, and release
     * runs last because it clears callback.
     */
    private void completeSync() {
        callback.onProgress(100);
        finishSync();
        callback.onSuccess();
        release();
    }

    @Override
    public void start() {
        started = true;
        LogTool.d("SYNC_ALL_PROGRESS_LOG", "[SyncConfigTask] start...");
        {
            CallbackManager.getInstance().addSyncConfigCallback(configCallBack);
            BleApi.syncConfig();
        }
    }

    @Override
    public void stop() {
        // Only a task that has started and not finished is stopped; the non-short-circuit | gives
        // the same result as || here.
        if (finished | !started) {
            return;
        }
        BleApi.stopSyncConfig();
        LogTool.d("SYNC_ALL_PROGRESS_LOG", "[SyncConfigTask] stop!");
        finishSync();
    }

    // Registers the device info listener and requests the function table; its arrival completes the sync.
    private void startListening() {
        innerCallback = new SyncConfigCallback();
        CallbackManager.getInstance().addCharacteristicCallback(innerCallback);
        BleApi.getFunctionTable();
    }

    /**
     * Of all the device-info events, only the function table acts; the others are ignored.
     */
    public class SyncConfigCallback extends DeviceInfoCallBackAdapter {
        private SyncConfigCallback() {
        }

        @Override
        public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            // Calls the enclosing task's completeSync, which removes this listener as part of
            // finishing.
            completeSync();
        }

        @Override
        public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {

        }

        @Override
        public void onGetMacAddress(String s) {

        }

        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {

        }

        @Override
        public void onGetSNInfo(SNInfo snInfo) {

        }

        @Override
        public void onGetHIDInfo(HIDInfo hidInfo) {

        }

        @Override
        public void onGetTime(SystemTime systemTime) {

        }

        @Override
        public void onGetBatteryInfo(BatteryInfo batteryInfo) {

        }

        @Override
        public void onGetActivityCount(ActivityDataCount activityDataCount) {

        }

        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {

        }

        @Override
        public void onGetLiveData(LiveData liveData) {

        }
    }
}
