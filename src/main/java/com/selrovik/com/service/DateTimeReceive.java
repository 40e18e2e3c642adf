/*
 * Reacts to a system time or time-zone change broadcast. It ignores intents that have no action,
 * logs the change and asks DeviceManager to sync all data. It then posts a TimeChangedEvent on the
 * default EventBus, after the sync request has been made.
 */
package com.selrovik.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device2.DeviceManager;
import app.device6.StringUtils;
import app.common.lib.event.TimeChangedEvent;
import app.log.AppLogger;

import org.greenrobot.eventbus.EventBus;

public class DateTimeReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!StringUtils.isNotEmpty(action)) {
            return;
        }
        // The action is compared ignoring case, and any other action does nothing.
        if (action.equalsIgnoreCase(Intent.ACTION_TIME_CHANGED) || action.equalsIgnoreCase(Intent.ACTION_TIMEZONE_CHANGED)) {
            AppLogger.logError("【提示】系统时间已修改，重新去设置---> " + action, true);
            DeviceManager.getInstance().syncAllData(null);
            EventBus.getDefault().post(new TimeChangedEvent());
        }
    }
}
