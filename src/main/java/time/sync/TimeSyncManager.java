/*
 * Triggers a sync every minute while the user is logged in, isJumping2 holds, and the device is
 * bound and connected. register adds a receiver for the system minute tick and turns the aux flag
 * on. Each tick turns it on again and posts a sync-all event, and the first tick that finds a
 * condition failing tears everything down through release. The receiver and the instance are
 * static, so all callers share them.
 */
package time.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.SyncAllDataEvent;

import app.common.CommonUtil;
import app.device2.DeviceManager;
import app.device.dial.JumpDeviceHelper;
import app.log.AppLogger;
import app.device6.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TimeSyncManager {

    public static TimeTickReceiver receiver;
    public static TimeSyncManager instance;

    public static synchronized TimeSyncManager getInstance() {
        if (instance == null) {
            instance = new TimeSyncManager();
        }

        return instance;
    }

    /**
     * Unregisters the receiver only if one is held, and clears the singleton so the next
     * getInstance builds a new one. It then turns the aux flag off.
     */
    public static void release() {
        if (receiver != null) {
            CommonUtil.application.unregisterReceiver(receiver);
            receiver = null;
        }

        instance = null;
        DeviceManager.getInstance().setAuxEnabled(false, null);
    }

    public void register() {
        // All four conditions must hold. Otherwise register does nothing and no ticks arrive.
        if (DeviceCache.isLogin() && JumpDeviceHelper.isJumping2()) {
            if (ConnectCache.isBinded()) {
                if (ConnectCache.isConnected()) {
                    if (receiver == null) {
                        receiver = new TimeTickReceiver();
                    }

                    // A new filter is built and the receiver registered on every qualifying call,
                    // reusing any receiver object already held.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_TIME_TICK);
                    CommonUtil.application.registerReceiver(receiver, filter);
                    DeviceManager.getInstance().setAuxEnabled(true, null);
                }
            }
        }
    }

    public static class TimeTickReceiver extends BroadcastReceiver {
        TimeTickReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The system sends ACTION_TIME_TICK once a minute, and the action check ignores any
            // other intent.
            if (StringUtils.isNotEmpty(action) && action.equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                if (ConnectCache.isBinded() && ConnectCache.isConnected() && JumpDeviceHelper.isJumping2()) {
                    AppLogger.logError("【跳绳】系统分钟变化---手表已连接---发送自动设置和数据同步通知---> " + action, true);
                    DeviceManager.getInstance().setAuxEnabled(true, null);
                    EventBus.getDefault().post(new SyncAllDataEvent());
                } else {
                    // Any failed condition stops the ticks by releasing the whole manager, so
                    // register must be called again before syncing resumes.
                    TimeSyncManager.release();
                }

            }
        }
    }
}
