/*
 * Handles the timeout of a setting command. It acts only if the entry still has pending callbacks
 * and a current setting. It then logs a warning, reports a SettingTimeout failure to that
 * setting's listener, finishes the setting and clears it. If the callback list is null or empty,
 * or no setting is current, the task does nothing.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.link.logging.LogCategory;

public class SettingTimeoutTask implements Runnable {
    public final DeviceCallbackEntry manager;

    public SettingTimeoutTask(DeviceCallbackEntry manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if ((DeviceCallbackEntry.getPendingCallbacks(this.manager) == null)) {
            return;
        }
        if ((DeviceCallbackEntry.getPendingCallbacks(this.manager).isEmpty())) {
            return;
        }
        if ((DeviceCallbackEntry.getCurrentSetting(this.manager) == null)) {
            return;
        }

        String logMessage = new StringBuilder().append("setting cmd timeout >> ").append(DeviceCallbackEntry.getCurrentSetting(this.manager).toString()).toString();
        DeviceCallbackEntry.appendLogEntry(this.manager, DeviceCallbackEntry.createLogEntry(this.manager, DeviceCallbackEntry.getLogger(this.manager), logMessage, LogCategory.Warning_Message, null,
                true));
        if (DeviceCallbackEntry.getCurrentSetting(this.manager).getListener() != null) {
            if (DeviceCallbackEntry.getCurrentSetting(this.manager).getListener().equals(DeviceCallbackEntry.getCurrentListener(this.manager))) {
                // 仅当超时命令的监听器仍是当前监听器时才回调失败
                DeviceCallbackEntry.getCurrentSetting(this.manager).getListener().onFailure(LSErrorCode.SettingTimeout.getCode());
            }
        }

        // finishSetting reads the current setting, so this call has to come before the setting is
        // cleared below.
        this.manager.finishSetting(DeviceCallbackEntry.getCurrentSetting(this.manager));

        DeviceCallbackEntry.clearCurrentSetting(this.manager);
    }

}
