/*
 * Sends one data-query request, covering every command in SyncManager.queryCommands, to the bound
 * device. Along the way it moves the sync progress from 1 to 3 to 6.
 */
package app.device.sync;

import com.hb.devices.cache.DeviceCache;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQuerySetting;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import app.util.AppUtils;
import app.sync.DeviceSyncManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Action task that runs the full BLE data sync query on a worker thread.
 */
public class SyncQueryTask implements ActionTask {
    public final SyncManager syncManager;

    public SyncQueryTask(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void doAction(ActionSource source) {
                try {
                    // The counters are reset here, so each query run starts with retryCount 0 and
                    // progress 0.
                    SyncManager.retryCount = 0;
                    DeviceSyncManager.progress = 0;
                    ATDataQueryCmd[] items = SyncManager.queryCommands;
                    AppLogger.logInfo("IW1--------【原始】开始调用同步命令---> " + items.length, false);

                    syncManager.updateProgress(1);
                    Thread.sleep(200);
                    syncManager.updateProgress(3);

                    // Reset the status of every query command.
                    for (ATDataQueryCmd cmd : items) {
                        // Every command is marked false before the request, so none of the fifteen
                        // entries keeps a value from an earlier sync.
                        SyncManager.queryStatusMap.put(cmd, false);
                    }

                    // Query all commands in one request.
                    ATDataQuerySetting syncData = new ATDataQuerySetting();
                    // The array is copied into a new ArrayList, so the setting cannot change the
                    // shared array.
                    syncData.setQueryItems(new ArrayList<>(Arrays.asList(SyncManager.queryCommands)));
                    // The listener only logs whether the request was sent; the queried data is not
                    // handled in this task.
                    LSBluetoothManager.getInstance().queryDeviceData(DeviceCache.getBindMac(), syncData, new OnSettingListener() {
                        @Override
                        public void onProgressUpdate(String queryItem, int status) {
                        }

                        @Override
                        public void onSuccess(String queryResp) {
                            AppUtils.setFlagConcat("IW1--------【原始】同步数据指令发送---成功--->", queryResp, false);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            AppUtils.setFlagWithInt("IW1--------【原始】同步数据指令发送---失败---> ", errorCode, false);
                        }
                    });
                    // Progress 6 is set one second after sending, whatever the send result. An
                    // exception or interruption is only printed and leaves progress where it was.
                    Thread.sleep(1000);
                    syncManager.updateProgress(6);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
    }
}
