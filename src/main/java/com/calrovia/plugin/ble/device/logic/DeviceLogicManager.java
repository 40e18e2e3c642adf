/*
 * A singleton that owns a HandlerThread. Messages on it update the call state or the last
 * notification and log each change. init wires a CallStateListener and an AncsNotificationListener
 * to this manager. Those classes reach the handler, the reset task and the phone state through the
 * static accessors at the end. The device set holds MAC addresses with colons removed and in upper
 * case, so add, remove and has agree whatever format callers use.
 */
package com.calrovia.plugin.ble.device.logic;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.calrovia.plugin.ble.device.ancs.AncsManager;
import com.calrovia.plugin.ble.device.ancs.AncsNotification;
import com.calrovia.plugin.ble.link.BleLinkManager;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the phone state the device logic needs: the call state (reset to idle one minute after a
 * call rang, in case its end was missed), the phone's notifications, and which devices are busy
 * with a protocol that must not be disturbed.
 */
public final class DeviceLogicManager extends BaseManager {

    /**
     * The handler dispatches on msg.arg1, not msg.what, so senders must put these codes in arg1.
     */
    private static final int MSG_PHONE_STATE = 6;
    private static final int MSG_NOTIFICATION = 7;

    private static DeviceLogicManager instance;

    private final Handler handler;
    /**
     * Built here; others reach it through getCheckTask to post or cancel it.
     */
    private final Runnable checkTask = new PhoneStateResetTask(this);
    /**
     * A copy-on-write set, so threads can read it without locking.
     */
    private final Set<String> devices = new CopyOnWriteArraySet<>();
    /**
     * Idle until the first call-state message arrives.
     */
    private int phoneState = TelephonyManager.CALL_STATE_IDLE;
    private AncsNotification lastNotification;

    private DeviceLogicManager() {
        HandlerThread thread = new HandlerThread("DeviceLogic");
        thread.start();
        // Every message is handled in order on the DeviceLogic thread.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleLogicMessage(msg);
            }
        };
    }

    public static synchronized DeviceLogicManager getInstance() {
        if (instance == null) {
            instance = new DeviceLogicManager();
        }
        return instance;
    }

    /**
     * Starts following calls and notifications.
     */
    public void init(Context context) {
        BleLinkManager.register(context, new CallStateListener(this));
        // Replaces any earlier AncsManager callback, so after init the notifications come here.
        AncsManager.getInstance().setCallback(new AncsNotificationListener(this));
    }

    public int getPhoneState() {
        return phoneState;
    }

    public AncsNotification getLastNotification() {
        return lastNotification;
    }

    public void addDevice(String mac) {
        if (mac != null) {
            // For example, "aa:bb:cc:dd:ee:ff" is stored as "AABBCCDDEEFF".
            devices.add(mac.replace(":", "").toUpperCase());
        }
    }

    public void removeDevice(String mac) {
        if (mac != null) {
            devices.remove(mac.replace(":", "").toUpperCase());
        }
    }

    public boolean hasDevice(String mac) {
        return mac != null && devices.contains(mac.replace(":", "").toUpperCase());
    }

    private void handleLogicMessage(Message msg) {
        if (msg.arg1 == MSG_PHONE_STATE) {
            // arg2 carries the new TelephonyManager call state. The field is written on the
            // handler thread and read by getPhoneState from any thread.
            phoneState = msg.arg2;
            printLogMessage(getGeneralLogInfo(null, "phone state=" + phoneState, LogCategory.Call_State_Changed, null, true));
        } else if (msg.arg1 == MSG_NOTIFICATION && msg.obj instanceof AncsNotification) {
            lastNotification = (AncsNotification) msg.obj;
            printLogMessage(getGeneralLogInfo(null, "notification=" + lastNotification, LogCategory.Notification_Service, null, false));
        }
    }

    // ---- accessors of the listeners and tasks ----

    public static Handler getHandler(DeviceLogicManager manager) {
        // These static accessors give the listener and task classes the private handler, task and
        // state.
        return manager.handler;
    }

    public static Runnable getCheckTask(DeviceLogicManager manager) {
        return manager.checkTask;
    }

    public static int getPhoneState(DeviceLogicManager manager) {
        return manager.phoneState;
    }

    public static void setPhoneState(DeviceLogicManager manager, int state) {
        // Writes the field directly on the caller's thread, not through the handler.
        manager.phoneState = state;
    }

    public static GeneralLogInfo makeLogMessage(DeviceLogicManager manager, String mac, String message, LogCategory category,
                                                String type, boolean save) {
        return manager.getGeneralLogInfo(mac, message, category, type, save);
    }

    public static void printLogMessage(DeviceLogicManager manager, GeneralLogInfo info) {
        manager.printLogMessage(info);
    }
}
