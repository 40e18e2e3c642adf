/*
 * Listens for the device's activity-count reply on behalf of one ActivityCountTask. Only
 * onGetActivityCount acts; every other device-info callback is an empty override. When the reply
 * arrives, it first stops the task's timer and unregisters itself. It then reports to the task's
 * listener: a failure when the count is null, otherwise the count.
 */
package com.vallelia.ble.business.sync;

import com.vallelia.ble.callback.DeviceInfoCallBackAdapter;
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

public class ActivityCountCallback extends DeviceInfoCallBackAdapter {
    public final ActivityCountTask task;

    public ActivityCountCallback(ActivityCountTask task) {
        this.task = task;
    }

    @Override
    public void onGetActivityCount(ActivityDataCount activityDataCount) {
        // This runs before any listener call, so the timer and the registration are cleared
        // whichever outcome follows.
        ActivityCountTask.cancelTask(task);
        // A null count counts as a failed read, so the listener's onFailed runs and no count is
        // passed on.
        if (activityDataCount == null) {
            LogTool.d(SyncLogConstants.TAG, "[GetActivityCountTask] get activity count failed!");
            ActivityCountTask.getListener(task).onFailed();
            return;
        }

        LogTool.d(SyncLogConstants.TAG, "[GetActivityCountTask] get activity count ok," + activityDataCount.toString());
        ActivityCountTask.getListener(task).onActivityCount(activityDataCount);
    }

    /**
     * The remaining callbacks can be invoked while this callback is registered, but they carry
     * nothing the task uses.
     */
    @Override
    public void onGetBasicInfo(BasicInfo basicInfo) {
    }

    @Override
    public void onGetBatteryInfo(BatteryInfo batteryInfo) {
    }

    @Override
    public void onGetSNInfo(SNInfo snInfo) {
    }

    @Override
    public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchStatus) {
    }

    @Override
    public void onGetMacAddress(String macAddress) {
    }

    @Override
    public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
    }

    @Override
    public void onGetLiveData(LiveData liveData) {
    }

    @Override
    public void onGetTime(SystemTime systemTime) {
    }

    @Override
    public void onGetHIDInfo(HIDInfo hidInfo) {
    }

    @Override
    public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {
    }
}
