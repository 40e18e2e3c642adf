/*
 * Classifies the GATT connection attempts of one device and reports patterns through a
 * GattExceptionListener. startTracking opens an attempt, and onGattStatusUpdated either marks it
 * connected or closes it. A closing update picks a state from whether the attempt ever connected
 * and how long it lasted, as measured by TimePeriods. Each closing update yields a history entry,
 * and analyseGattAction either reports it at once (success, short disconnect, connect failure,
 * resource error) or queues it. Once three entries are queued, the next one is judged by the span
 * from the oldest entry to the newest. Only PedometerSession handlers are analysed.
 */
package com.calrovia.ble.core.exception;

import android.bluetooth.BluetoothGatt;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.TimePeriod;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.core.cache.DeviceCacheManager;
import com.calrovia.ble.core.exception.gatt.ExceptionType;
import com.calrovia.ble.core.exception.gatt.GattAction;
import com.calrovia.ble.core.exception.gatt.GattActionQueue;
import com.calrovia.ble.core.exception.gatt.GattActionState;
import com.calrovia.ble.core.exception.gatt.TimePeriods;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.devicesession.PedometerSession;
import com.calrovia.ble.util.AddressUtils;


/**
 * 用于分析连接状态设备变更回调
 */
public class GattConnectionTracker extends BaseLogger {

    /**
     * @param deviceInfo
     * @param ctx
     * @param callback
     */
    public GattConnectionTracker(LsDeviceInfo deviceInfo, ProtocolHandler ctx, final GattExceptionListener callback) {
        // macAddress stays null when deviceInfo is null, and history entries and the scan-cache
        // lookup then use that null address.
        this.protocolHandler = ctx;
        this.deviceInfo = deviceInfo;
        this.listener = callback;
        currentAction = null;
        actionQueue = new GattActionQueue();
        if (null != deviceInfo) {
            this.macAddress = deviceInfo.getMacAddress();

        }
    }

    private ProtocolHandler protocolHandler;
    private LsDeviceInfo deviceInfo;
    private GattExceptionListener listener;
    /**
     * Set by startTracking and not cleared by a closing update, so later updates measure from the
     * same start time until the next startTracking.
     */
    private GattAction currentAction;

    /**
     * 连接操作历史记录
     */
    private GattActionQueue actionQueue;

    private String macAddress;

    /**
     * 分析连接动作
     *
     * @param action
     */
    private void analyseGattAction(final GattAction action) {
        if (null == action) {
            return;
        }
        try {
            // Success and short disconnects both clear the history and are reported as
            // ABNORMAL_DISCONNECTED. notifyException suppresses that type while the protocol
            // handler is inactive or Bluetooth is off.
            if (GattActionState.CONNECTION_SUCCESS == action.getState() || GattActionState.SHORT_DISCONNECT == action.getState()) {
                actionQueue = new GattActionQueue();
                notifyException(ExceptionType.ABNORMAL_DISCONNECTED, action);
                return;
            }

            if (GattActionState.CONNECT_FAILURE == action.getState()) {
                actionQueue = new GattActionQueue();
                // The device cache decides the failure type; for example, an address with a cached
                // scan result yields CONNECT_FAILURE_WITH_SCAN_RESULT.
                LsDeviceInfo lastDeviceInfo = DeviceCacheManager.getInstance().getScanResult(macAddress);
                ExceptionType exceptionType = null == lastDeviceInfo ? ExceptionType.CONNECT_FAILURE_WITHOUT_SCAN_RESULT
                        : ExceptionType.CONNECT_FAILURE_WITH_SCAN_RESULT;
                notifyException(exceptionType, action);
                return;
            }

            // Resource errors are reported without clearing the history.
            if (GattActionState.CONNECTION_ERROR == action.getState()) {
                notifyException(ExceptionType.GATT_RESOURCE_BLOCKING, action);
                return;
            }

            // Instant disconnects and unknown states accumulate here, and the first three are
            // stored without any judgement.
            if (actionQueue.size() < 3) {
                // 添加至队列
                actionQueue.add(action);
                return;
            }
            GattAction prevAction = (GattAction) actionQueue.get(0);
            GattAction currentConnection = (GattAction) actionQueue.peek();

            // The span runs from the start of the index-0 entry to the end of the entry that peek
            // returns. Any result other than PERIOD_MAX, including null, is reported as frequent
            // disconnection and clears the history.
            TimePeriod monitorPeriod = AddressUtils.getTimePeriod(prevAction.getStartTime(), currentConnection.getEndTime());
            // 判断是否应该监测
            if (TimePeriod.PERIOD_MAX != monitorPeriod) {
                actionQueue = new GattActionQueue();
                notifyException(ExceptionType.FREQUENTLY_DISCONNECTED, action);
                return;
            }

            if (null != monitorPeriod && monitorPeriod != TimePeriod.UNKNOWN) {
                actionQueue = new GattActionQueue();
                notifyException(ExceptionType.ABNORMAL_DISCONNECTED, action);
                return;
            }

            actionQueue.add(action);
        } catch (Exception e) {
            // Exceptions from the cache lookup, the queue or the listener are logged here and do
            // not escape to the handler thread.
            e.printStackTrace();
            String msg = new StringBuilder().append("failed to analyze gatt action,exception=").append(e.toString()).toString();
            printLogMessage(getGeneralLogInfo(null, msg, LogType.Warning_Message, null, true));
        }

    }

    /**
     * Drops every report when no listener is set. protocolHandler is non-null on this path because
     * onGattStatusUpdated checks canReportException first.
     */
    private void notifyException(ExceptionType exceptionType, GattAction action) {
        if (null == listener) {
            return;
        }
        if (ExceptionType.ABNORMAL_DISCONNECTED == exceptionType
                && (!protocolHandler.isActive() || !BluetoothManager2.getInstance().isBluetoothEnabled())) {
            return;
        }
        listener.onGattException(exceptionType, action, deviceInfo);
    }

    private boolean canReportException() {
        // Any other handler type logs a warning on every status update and is not analysed.
        if (null == protocolHandler || !(protocolHandler instanceof PedometerSession)) {
            String msg = new StringBuilder().append("failed to callback exception event,unsupported=").append(protocolHandler).toString();
            printLogMessage(getGeneralLogInfo(null, msg, LogType.Warning_Message, null, true));
            return false;
        }

        return true;
    }

    /**
     * 当gatt连接状态变更时调用此方法，以便于监测各种gatt连接异常
     *
     * @param gatt
     * @param newState
     * @param status
     */
    public void onGattStatusUpdated(final BluetoothGatt gatt, int newState, int status) {
        if (!canReportException()) {
            return;
        }
        
        // Status updates that arrive before startTracking are ignored.
        if(null==currentAction){
            return;
        }
        
        // 2 为已连接状态
        if (newState == 0 && 2 == status) {
            currentAction.setConnectedTime(System.currentTimeMillis());
            currentAction.setState(GattActionState.UNKNOWN);
            return;
        }

        // Duration of the attempt from its start until now, as classified by TimePeriods.
        TimePeriod cPeriod = TimePeriods.getPeriod(currentAction.getStartTime());
        if (257 == newState) {
            // gatt 资源占用过多,无法连接
            currentAction.setState(GattActionState.CONNECTION_ERROR);
        } else {
            currentAction.setEndTime(System.currentTimeMillis());
            currentAction.setPeriod(cPeriod);
            // An attempt that never received the connected update keeps connectedTime 0 from
            // startTracking and becomes CONNECT_FAILURE whatever its length. One that connected
            // and lasted PERIOD_MAX becomes CONNECTION_SUCCESS.
            if (currentAction.getConnectedTime() == 0) {
                // 连接失败
                currentAction.setState(GattActionState.CONNECT_FAILURE);
            } else if (TimePeriod.PERIOD_MAX == cPeriod) {
                // 连接成功
                currentAction.setState(GattActionState.CONNECTION_SUCCESS);
            } else if (TimePeriod.PERIOD_600 == cPeriod) {
                // 异常断开
                currentAction.setState(GattActionState.SHORT_DISCONNECT);
            } else {
                // 瞬时断开
                currentAction.setState(GattActionState.INSTANT_DISCONNECT);
            }
        }

        // A separate snapshot goes into the history so that later changes to currentAction do not
        // alter queued entries. Its end time is always set, even on the resource-error path.
        GattAction historicalAction = new GattAction(macAddress);
        historicalAction.setState(currentAction.getState());
        historicalAction.setPeriod(cPeriod);
        historicalAction.setEndTime(System.currentTimeMillis());
        historicalAction.setStartTime(currentAction.getStartTime());
        analyseGattAction(historicalAction);
    }

    /**
     * 当建立蓝牙连接时，此方法调用，用于监测连接异常
     *
     * @param gatt
     */
    public void startTracking(final BluetoothGatt gatt) {
        // Resetting connectedTime to 0 is what lets onGattStatusUpdated detect an attempt that
        // never connected.
        long actionTime = System.currentTimeMillis();
        currentAction = new GattAction(macAddress);
        currentAction.setStartTime(actionTime);
        currentAction.setState(GattActionState.UNKNOWN);
        currentAction.setConnectedTime(0L);
        currentAction.setGatt(gatt);
    }

}
