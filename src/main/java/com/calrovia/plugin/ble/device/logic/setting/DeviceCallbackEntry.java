/*
 * Runs one device's setting pushes one at a time. push queues a PushSettingCmd. sendNext builds a
 * DeviceConfig with a key unique to that send, arms a timeout and sends it through the command's
 * GATT client, with this entry as the PushListener. Results come back through the PushListener
 * methods, are matched to the current push by key, and finishSetting then removes it and sends the
 * next. A disconnect seen by the sync listener fails every queued push. A SettingTimeoutTask works
 * on the same state through the static accessors at the end.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import android.os.Handler;

import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.tracker.ATConfigItemData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.setting.ATDataQuerySetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.link.CommandType;
import com.calrovia.plugin.ble.link.gatt.PushListener;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The setting pushes of one connected device, sent one at a time: each waits for the device's
 * result or a timeout before the next goes out. The entry also hears the device's records and
 * connection states, to pass replies to the listener of the push that asked for them.
 */
public class DeviceCallbackEntry implements PushListener {

    /**
     * A setting that gets no result in 30 s times out; files get 120 s, re-armed at each progress
     * report, so that limit measures silence rather than total time.
     */
    private static final long SETTING_TIMEOUT = 30000L;
    private static final long FILE_TIMEOUT = 120000L;

    /**
     * Not final: after updateDevice, later sends and listener reports use the new address.
     */
    private String deviceMac;
    private final Handler handler;
    /**
     * The head of the queue is the push in flight: sendNext only peeks, so a push stays queued
     * until finishSetting or failAll removes it.
     */
    private final Queue<PushSettingCmd> pendingCallbacks = new ConcurrentLinkedQueue<>();
    private final Runnable timeoutTask = new SettingTimeoutTask(this);
    private PushSettingCmd currentSetting;
    private OnSettingListener currentListener;
    /**
     * Counts every send, so sending the same command twice still gives different keys, such as
     * "X#3" and then "X#4".
     */
    private int sequence;

    private final OnSyncingListener listener = new OnSyncingListener() {
        @Override
        public void onActivityTrackerDataUpdate(String broadcastId, int cmd, ATDeviceData data) {
            PushSettingCmd setting = currentSetting;
            // Passes a record to the waiting push's listener only if it is an ATConfigItemData,
            // whatever command that push carries.
            if (setting != null && setting.getListener() != null && data instanceof ATConfigItemData) {
                setting.getListener().onDataUpdate(data);
            }
        }

        @Override
        public void onStateChanged(String broadcastId, LSConnectState state) {
            // Either state fails everything queued with DeviceNotConnected.
            if (state == LSConnectState.Disconnect || state == LSConnectState.ConnectFailure) {
                failAll(LSErrorCode.DeviceNotConnected);
            }
        }
    };

    public DeviceCallbackEntry(String deviceMac, Handler handler) {
        this.deviceMac = deviceMac;
        this.handler = handler;
    }

    public void updateDevice(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public OnSyncingListener getCallback() {
        return listener;
    }

    /**
     * Returns the same object as getCallback.
     */
    public OnSyncingListener getListener() {
        return listener;
    }

    /**
     * Queues a push; it is sent at once when no other push waits for its result.
     */
    public synchronized void push(PushSettingCmd cmd) {
        pendingCallbacks.add(cmd);
        // Sent at once only when no push is in flight; otherwise it waits its turn in the queue.
        if (currentSetting == null) {
            sendNext();
        }
    }

    private synchronized void sendNext() {
        PushSettingCmd cmd = pendingCallbacks.peek();
        if (cmd == null) {
            // With an empty queue the entry goes idle until the next push.
            currentSetting = null;
            currentListener = null;
            return;
        }
        currentSetting = cmd;
        currentListener = cmd.getListener();
        IDeviceSetting setting = cmd.getSetting();
        DeviceConfig config = new DeviceConfig(CommandType.Write);
        config.setDeviceMac(deviceMac);
        config.setCmd(setting.getCmd());
        // The key is the command hex, "#", and the next sequence number.
        config.setMsgKey(cmd.getCmdHex() + "#" + (++sequence));
        config.setSyncSetting(setting);
        if (setting instanceof ATDataQuerySetting) {
            // Only the first query item goes into the config; an empty list gives null.
            config.setQueryCmd(((ATDataQuerySetting) setting).getQueryItems().isEmpty() ? null
                    : ((ATDataQuerySetting) setting).getQueryItems().get(0));
        }
        if (setting instanceof ATFileSetting) {
            config.setFile(((ATFileSetting) setting).getFile());
        }
        // The push keeps its key, so current(key) can match the replies to it.
        cmd.setMsgKey(config.getMsgKey());
        // Removed before posting, so only one timer runs per entry.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, setting instanceof ATFileSetting ? FILE_TIMEOUT : SETTING_TIMEOUT);
        // Sent only after the current push is set, so a result delivered during sendPush already
        // finds it.
        cmd.getGattClient().sendPush(config, this);
    }

    /**
     * Ends the given push and sends the next one.
     */
    public synchronized void finishSetting(PushSettingCmd cmd) {
        handler.removeCallbacks(timeoutTask);
        // Also removes a push that is still waiting and not in flight.
        pendingCallbacks.remove(cmd);
        // Finishing a push that is not in flight leaves the current one running, and nothing new
        // is sent.
        if (cmd == currentSetting) {
            currentSetting = null;
            currentListener = null;
        }
        if (currentSetting == null) {
            sendNext();
        }
    }

    private synchronized void failAll(LSErrorCode code) {
        handler.removeCallbacks(timeoutTask);
        // Every queued push is told, including the one in flight; nothing more is sent until the
        // next push call.
        for (PushSettingCmd cmd : pendingCallbacks) {
            if (cmd.getListener() != null) {
                cmd.getListener().onFailure(code.getCode());
            }
        }
        pendingCallbacks.clear();
        currentSetting = null;
        currentListener = null;
    }

    private PushSettingCmd current(String key) {
        PushSettingCmd cmd = currentSetting;
        // A key that differs from the current push's key returns null, so a late reply to an
        // earlier send is ignored: with "X#4" in flight, a reply keyed "X#3" is dropped. A null
        // key on either side matches.
        if (cmd == null || (key != null && cmd.getMsgKey() != null && !key.equals(cmd.getMsgKey()))) {
            return null;
        }
        return cmd;
    }

    @Override
    public void onSettingPushResults(String address, String key, boolean result, LSErrorCode errorCode) {
        PushSettingCmd cmd = current(key);
        if (cmd == null) {
            return;
        }
        OnSettingListener settingListener = cmd.getListener();
        if (settingListener != null) {
            if (result) {
                settingListener.onSuccess(deviceMac);
            } else {
                // A failure with no error code is reported as Unknown.
                settingListener.onFailure(errorCode == null ? LSErrorCode.Unknown.getCode() : errorCode.getCode());
            }
        }
        // The listener hears the outcome before the next push goes out.
        finishSetting(cmd);
    }

    @Override
    public void onSettingPushResponse(String address, String key, Object response) {
        PushSettingCmd cmd = current(key);
        if (cmd != null && cmd.getListener() != null) {
            // A response only passes data on; the push keeps waiting for its result.
            cmd.getListener().onDataUpdate(response);
        }
    }

    @Override
    public void onFilePushProgressChanged(String address, String key, int progress) {
        PushSettingCmd cmd = current(key);
        if (cmd == null) {
            return;
        }
        // Each progress report restarts the 120 s file timeout.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, FILE_TIMEOUT);
        if (cmd.getListener() != null) {
            cmd.getListener().onProgressUpdate(deviceMac, progress);
        }
    }

    @Override
    public void onFilePushStateChanged(String address, String key, int state, int errorCode) {
        PushSettingCmd cmd = current(key);
        if (cmd == null) {
            return;
        }
        if (cmd.getListener() != null) {
            cmd.getListener().onStateChanged(deviceMac, state, errorCode);
        }
        LSUpgradeState upgradeState = LSUpgradeState.getUpgradeState(state);
        // Only these three states end a file push; any other state keeps it in flight.
        if (upgradeState == LSUpgradeState.UpgradeSuccess || upgradeState == LSUpgradeState.UpgradeFailure
                || upgradeState == LSUpgradeState.VerifyFailure) {
            finishSetting(cmd);
        }
    }

    // ---- accessors of SettingTimeoutTask ----

    public static Queue<PushSettingCmd> getPendingCallbacks(DeviceCallbackEntry entry) {
        // The static accessors below give SettingTimeoutTask the entry's private queue, current
        // push and logging.
        return entry.pendingCallbacks;
    }

    public static PushSettingCmd getCurrentSetting(DeviceCallbackEntry entry) {
        return entry.currentSetting;
    }

    public static OnSettingListener getCurrentListener(DeviceCallbackEntry entry) {
        return entry.currentListener;
    }

    public static void clearCurrentSetting(DeviceCallbackEntry entry) {
        // Clears the push in flight without removing it from the queue.
        entry.currentSetting = null;
        entry.currentListener = null;
    }

    public static BaseManager getLogger(DeviceCallbackEntry entry) {
        // The entry is not used; logging goes through the GATT client from DeviceSettingManager.
        return DeviceSettingManager.getGattClient();
    }

    public static GeneralLogInfo createLogEntry(DeviceCallbackEntry entry, BaseManager logger, String message,
                                                LogCategory category, String type, boolean save) {
        // Log entries are tagged with the entry's current device address.
        return logger.getGeneralLogInfo(entry.deviceMac, message, category, type, save);
    }

    public static void appendLogEntry(DeviceCallbackEntry entry, GeneralLogInfo info) {
        getLogger(entry).printLogMessage(info);
    }
}
