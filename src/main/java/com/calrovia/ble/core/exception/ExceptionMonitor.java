/*
 * Collects BLE connection exceptions and delivers them to an app-supplied
 * OnConnectExceptionListener on a dedicated HandlerThread. A report either becomes an
 * ExcepetionRecord posted with arg1 1 and handed straight to the listener, or a GATT status map
 * posted with arg1 2 that the handler thread routes back into handleGattStatus. handleGattStatus
 * feeds a per-address GattConnectionTracker, and each tracker reports its findings through an
 * ExceptionListenerAdapter back into reportException. Nothing is posted until setExceptionListener
 * installs a non-null listener, and nothing is posted after release. GATT tracking and protocol
 * reports accept only PedometerSession handlers.
 */
package com.calrovia.ble.core.exception;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.ble.OnConnectExceptionListener;
import com.calrovia.ble.bean.ExcepetionRecord;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.core.exception.gatt.ExceptionType;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.core.log.LogInfo;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.devicesession.PedometerSession;
import com.calrovia.ble.util.AddressUtils;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

@SuppressLint("NewApi")
public final class ExceptionMonitor extends BaseLogger {

    /**
     * 单一实例
     */
    private static ExceptionMonitor instance = null;

    /**
     * 获取单一实例
     */
    public static synchronized ExceptionMonitor getInstance() {
        // Lazily created singleton, so the background thread starts on the first getInstance call.
        if (instance == null) {
            instance = new ExceptionMonitor();
        }
        return instance;
    }

    /**
     * 初始化
     */
    private ExceptionMonitor() {
        // The handler is bound to this thread's looper, so status analysis and listener callbacks
        // run here rather than on the reporting thread.
        handlerThread = new HandlerThread(BLE_EXCEPTION_THREAD);
        handlerThread.start();
        handler = new ExceptionHandler(this, handlerThread.getLooper());
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        // Concurrent sorted map, keyed by formatted MAC address; lookups and inserts also go
        // through the synchronized getConnectionTracker.
        connectionRecords = new ConcurrentSkipListMap<String, GattConnectionTracker>();
    }

    /**
     * 释放资源
     */
    @SuppressLint("NewApi")
    public void release() {
        try {
            if (null != handlerThread) {
                // quitSafely lets messages that are already due finish before the looper stops.
                // Clearing handler makes isAllowed fail, so later reports are dropped, and a
                // second release call does nothing.
                handlerThread.quitSafely();
                handlerThread = null;
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("rawtypes")
    private Map connectionRecords;

    /**
     * Returns the tracker for an address and creates one on first use. Later calls for the same
     * address reuse that first tracker and ignore the handler and device info they pass. Returns
     * null for an empty address.
     */
    private synchronized GattConnectionTracker getConnectionTracker(String macAddress, ProtocolHandler handler,
            LsDeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        if (null == connectionRecords) {
            return null;
        }
        // Trackers are stored under the formatted address, so two spellings share a tracker only
        // if they format to the same key.
        String address = AddressUtils.formatMacAddress(macAddress);
        GattConnectionTracker connectionTracker = (GattConnectionTracker) connectionRecords.get(address);
        if (connectionTracker == null) {
            connectionTracker = new GattConnectionTracker(deviceInfo, handler, listener);
            connectionRecords.put(address, connectionTracker);
        }
        return connectionTracker;
    }

    /**
     * These static helpers give ExceptionHandler access to the monitor's logger, GATT analysis,
     * enabled flag and listener.
     */
    public static LogInfo createGeneralLogInfo(ExceptionMonitor monitor, String macAddress, String msg, LogType type,
            String tag, boolean flag) {
        return monitor.getGeneralLogInfo(macAddress, msg, type, tag, flag);
    }

    public static void printLog(ExceptionMonitor monitor, LogInfo logInfo) {
        monitor.printLogMessage(logInfo);
    }

    public static void dispatchGattStatus(ExceptionMonitor monitor, Map map) {
        monitor.handleGattStatus(map);
    }

    public static boolean isEnabled(ExceptionMonitor monitor) {
        return monitor.enabled;
    }

    public static OnConnectExceptionListener getExceptionListener(ExceptionMonitor monitor) {
        return monitor.mListener;
    }

    private Handler handler = null;

    /**
     * 分析连接蓝牙设备过程中协议的状态变更
     * 
     * @param map
     */
    @SuppressLint("NewApi")
    private void handleGattStatus(Map map) {
        // Runs on the handler thread and expects the map built by onGattStatusChanged. A missing
        // status entry fails on unboxing, and the catch below logs it.
        if (null == map) {
            return;
        }
        try {
            BluetoothGatt gatt = (BluetoothGatt) map.get("Bluetooth Gatt");
            // A GATT with no device or address cannot be keyed, so it is logged as a warning and
            // dropped.
            if (null == gatt || null == gatt.getDevice() || null == gatt.getDevice().getAddress()) {
                String msg = "failed to handle gatt status change,is null ? gatt=" + gatt;
                printLogMessage(getAdvancedLogInfo(null, msg, LogType.Warning_Message, null, true));
                return;
            }
            String macAddr = AddressUtils.formatMacAddress(gatt.getDevice().getAddress());

            int newState = (Integer) map.get("Gatt Status");
            int status = (Integer) map.get("Connect Status");
            ProtocolHandler handler = (ProtocolHandler) map.get("Protocol Handler");

            // The handler's device info is used only when this address has no tracker yet.
            GattConnectionTracker tracker = getConnectionTracker(macAddr, handler, handler.getDeviceInfo());
            if (null != tracker) {
                tracker.onGattStatusUpdated(gatt, newState, status);
            }
        } catch (Exception e) {
            String msg = new StringBuilder().append("failed to analyze status change event,has exception...")
                    .append(e.toString()).toString();
            printLogMessage(getGeneralLogInfo(null, msg, LogType.Program_Exception, null, false));
            e.printStackTrace();
        }

    }

    private OnConnectExceptionListener mListener = null;

    /**
     * A null listener disables reporting, and a non-null one enables it.
     */
    public void setExceptionListener(OnConnectExceptionListener listener) {
        mListener = listener;
        enabled = (null != listener);
    }

    private boolean enabled = false;

    /**
     * Reporting requires all three: reporting enabled, a listener set, and release not yet called.
     */
    private boolean isAllowed() {
        if (!enabled) {
            return false;
        }
        if (null == mListener) {
            return false;
        }
        if (null == handler) {
            return false;
        }
        return true;
    }

    private HandlerThread handlerThread;
    private final static String BLE_EXCEPTION_THREAD = "BluetoothExceptionHandler";

    private GattExceptionListener listener = new ExceptionListenerAdapter(this);

    /**
     * Receives GATT connection-state changes, but only for PedometerSession handlers. The values
     * are packed into a map and posted with arg1 2, so the tracker analysis runs on the handler
     * thread.
     */
    public void onGattStatusChanged(final BluetoothGatt gatt, int newState, int status, ProtocolHandler ctx) {
        if (!isAllowed()) {
            return;
        }
        if (null == gatt || null == ctx || null == handler) {
            return;
        }
        if (!(ctx instanceof PedometerSession)) {
            return;
        }
        Map map = new HashMap();
        map.put("Bluetooth Gatt", gatt);
        map.put("Gatt Status", newState);
        map.put("Connect Status", status);
        map.put("Protocol Handler", ctx);
        Message msg = handler.obtainMessage();
        msg.obj = map;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    /**
     * 通知异常回调
     * 
     * @param exceptionType
     * @param deviceInfo
     */
    public void reportException(final ExceptionType exceptionType, LsDeviceInfo deviceInfo) {
        if (!isAllowed()) {
            return;
        }
        if (null == exceptionType) {
            return;
        }

        // Device info is optional here; without it the record carries a null firmware version and
        // a null model.
        String softwareVersion = null;
        String deviceModel = null;
        if (null != deviceInfo) {
            softwareVersion = deviceInfo.getFirmwareVersion();
            deviceModel = deviceInfo.getModelNumber();
        }
        // 需要把数据组合在一起
        ExcepetionRecord errRecord = new ExcepetionRecord(exceptionType.getCode(), softwareVersion, deviceModel);

        // arg1 1 tells ExceptionHandler to pass the record straight to the listener.
        Message msg = handler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = errRecord;
        handler.sendMessage(msg);
    }

    /**
     * 通知异常回调
     * 
     * @param exceptionType
     * @param deviceInfo
     * @param ctx
     */
    public void reportProtocolException(final ExceptionType exceptionType, LsDeviceInfo deviceInfo, ProtocolHandler ctx) {
        if (!isAllowed()) {
            return;
        }
        if (null == exceptionType) {
            return;
        }

        // Unlike reportException, this method requires device info and a PedometerSession handler
        // and drops the report otherwise.
        if (null == deviceInfo || null == ctx) {
            return;
        }
        if (!(ctx instanceof PedometerSession)) {
            return;
        }

        String softwareVersion = deviceInfo.getFirmwareVersion();
        String deviceModel = deviceInfo.getModelNumber();

        // 需要把数据组合在一起
        ExcepetionRecord errRecord = new ExcepetionRecord(exceptionType.getCode(), softwareVersion, deviceModel);

        Message msg = handler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = errRecord;
        handler.sendMessage(msg);
    }

    /**
     * Opens a new timed connection attempt on the device's tracker and replaces any attempt
     * already open. It must come before status updates, because the tracker ignores updates while
     * no attempt is open.
     */
    public void reportGattConnection(LsDeviceInfo deviceInfo, BluetoothGatt gatt, ProtocolHandler ctx) {
        if (!isAllowed()) {
            return;
        }
        if (null == deviceInfo || null == ctx) {
            return;
        }
        if (!(ctx instanceof PedometerSession)) {
            return;
        }

        // Runs on the caller's thread, unlike status analysis, which runs on the handler thread.
        GattConnectionTracker tracker = getConnectionTracker(deviceInfo.getMacAddress(), ctx, deviceInfo);
        if (null != tracker) {
            tracker.startTracking(gatt);
        }
    }

}
