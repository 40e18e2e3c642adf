/*
 * Manages one Bluetooth LE GATT connection to one device. It resolves the BluetoothDevice, asks
 * BleGattManager to connect, and, once services are known, picks a protocol handler from the
 * registry. Each client owns a HandlerThread whose handler passes messages to the current handler
 * and runs the delayed reconnect and timeout tasks. State reports flow through onGattStateChanged
 * and onConnectStateChanged to the GattCallback listener; a disconnect raises reconnectCount and
 * retries through connect until shouldReconnect refuses, and then onClientClosed is sent.
 * closeConnection sets the user-cancel flag, which blocks further retries, and quits the worker
 * thread.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.ble.util.AddressUtils;

/**
 * description: 连接管理器
 * <br/>
 */
public final class GattClient extends GattHandlerRegistry implements PushListener, GattConnectionListener {
    /**
     * Resolved once in the constructor and never replaced; isDeviceUnbound treats a null device or
     * an empty address as unbound.
     */
    private BluetoothDevice device;
    // 设备配置
    public String deviceMac;
    /**
     * Saved by initWorker and reused by updateConnectMode; while it is null, createGattHandler
     * returns null and updateConnectMode closes the connection.
     */
    private GattConnection serviceInfo;
    private DeviceInfo deviceInfo;
    // 当前工作handler
    private ConnectMode connectMode;
    /**
     * Current protocol handler, public because MessageDispatchHandler reads it for each message;
     * it is null until a handler is created and again whenever creation fails, which switches
     * shouldReconnect to its fixed limit.
     */
    public IBGattHandler gattHandler;
    private GattClientConfig config;
    //消息处理
    private HandlerThread workerThread;
    private Handler workerHandler;
    //连接状态管理
    private boolean cancelled;
    /**
     * Set only by closeConnection; while it is true, shouldReconnect refuses every retry and a
     * disconnect is tagged Request instead of Abnormal.
     */
    private boolean userCancelled;
    private boolean refreshing;
    private BluetoothGatt gatt;
    private GattState gattState;
    private ConnectState connectState;
    /**
     * Counts retries so far; zero makes connect call BleGattManager directly, and any higher value
     * makes it wait reconnectTime first.
     */
    private int reconnectCount;
    private Context context;
    private BluetoothGattCallback gattCallback;
    private GattCallback connectListener;
    private PushListener pushListener;
    /**
     * One instance of each task per client, so removeCallbacks can cancel exactly what was posted
     * earlier on workerHandler.
     */
    private Runnable reconnectTask = new ReconnectTask(this);
    private Runnable timeoutTask = new TimeoutTask(this);


    /**
     * The HandlerThread must be started before getLooper, which returns null for a thread that is
     * not alive; the MAC is uppercased first so the thread name and later logs and callbacks use
     * one form.
     */
    @SuppressLint("DefaultLocale")
    public GattClient(Context context, DeviceInfo deviceInfo, ConnectMode connectMode) {
        this.deviceInfo = deviceInfo;
        this.deviceMac = deviceInfo.getDeviceMac().toUpperCase();
        this.context = context;
        this.workerThread = new HandlerThread(new StringBuilder().append("WorkerHandler[").append(deviceMac).append("]").toString());
        this.workerThread.start();
        this.workerHandler = new MessageDispatchHandler(this, workerThread.getLooper());
        this.workerThread.setPriority(Thread.MAX_PRIORITY);
        this.connectMode = connectMode;
        this.reconnectCount = 0;
        this.config = new GattClientConfig();
        this.gattHandler = null;
        this.refreshing = false;
        this.gatt = null;
        this.gattState = GattState.Unknown;
        this.connectState = ConnectState.Unknown;

        // Lookup falls back in order: a connected device, then a bonded device, then a new remote
        // device object for the MAC.
        BluetoothAdapterHelper manager = BluetoothAdapterHelper.getInstance();
        this.device = manager.getConnectedDevice(deviceMac);
        if (this.device == null) {
            this.device = manager.getBondedDevice(deviceMac);
        }
        if (this.device == null) {
            this.device = manager.getRemoteDevice(deviceMac);
        }
    }

    // 供 ReconnectTask / TimeoutTask 使用的静态访问方法
    public static int readReconnectCount(GattClient connection) {
        return connection.reconnectCount;
    }

    public static GeneralLogInfo createSupperLog(GattClient connection, String address, String message,
            LogCategory category, String extra, boolean enable) {
        return connection.getSupperLogInfo(address, message, category, extra, enable);
    }

    public static void printLog(GattClient connection, GeneralLogInfo logInfo) {
        connection.printLogMessage(logInfo);
    }

    /**
     * Exposes the private shouldReconnect so ReconnectTask can recheck permission when its delay
     * ends.
     */
    public static boolean checkReconnect(GattClient connection, int count, String tag) {
        return connection.shouldReconnect(count, tag);
    }

    public static GeneralLogInfo createSupperLogAlt(GattClient connection, String address, String message,
            LogCategory category, String extra, boolean enable) {
        return connection.getSupperLogInfo(address, message, category, extra, enable);
    }

    public static ConnectMode readConnectMode(GattClient connection) {
        return connection.connectMode;
    }

    public static void printLogAlt(GattClient connection, GeneralLogInfo logInfo) {
        connection.printLogMessage(logInfo);
    }

    /**
     * Removing first keeps at most one timeout queued: startTimeout(1000) followed at once by
     * startTimeout(5000) leaves a single TimeoutTask run 5000 ms after the second call.
     */
    public void startTimeout(int delayMillis) {
        if (this.workerHandler == null) {
            return;
        }
        this.workerHandler.removeCallbacks(this.timeoutTask);
        this.workerHandler.postDelayed(this.timeoutTask, (long) delayMillis);
    }

    public void setGattCallback(BluetoothGattCallback bluetoothGattCallback) {
        this.gattCallback = bluetoothGattCallback;
    }

    /**
     * The listener is stored before the state check, so later push callbacks go to it even when
     * this push is refused; a push reaches the handler only in ConnectSuccess with a handler
     * present, otherwise only a warning is logged.
     */
    public void sendPush(DeviceConfig send, PushListener pushListener) {
        if (send == null) {
            return;
        }
        this.pushListener = pushListener;
        String simpleName = gattHandler != null ? gattHandler.getClass().getSimpleName() : "NULL";
        if (connectState == ConnectState.ConnectSuccess && gattHandler != null) {
            gattHandler.postPushMessage(send);
        } else {
            printLogMessage(getGeneralLogInfo(null, new StringBuilder()
                    .append("failed to send push msg to device=")
                    .append(deviceMac)
                    .append("[").append(simpleName)
                    .append("], not connect=")
                    .append(connectState).toString(), LogCategory.Warning_Message, null, true));
        }
    }

    /**
     * Swaps the handler on an existing link: it reports Connecting to the new listener, builds a
     * handler for the new mode from the saved service info, then calls init before onConnected
     * with the current reconnectCount; with no matching handler the whole connection is closed.
     */
    public void updateConnectMode(ConnectMode connectMode, GattCallback gattCallback) {
        printLogMessage(getGeneralLogInfo(deviceMac, new StringBuilder().append("update connect mode=").append(this.connectMode).append(", to=").append(connectMode).toString(), LogCategory.Warning_Message, null, true));
        this.connectListener = gattCallback;
        this.connectMode = connectMode;
        onConnectStateChanged(deviceMac, ConnectState.Connecting);
        this.gattHandler = createGattHandler(this.connectMode, this.deviceMac, this.serviceInfo);
        if (gattHandler == null) {
            printLogMessage(getGeneralLogInfo(deviceMac, new StringBuilder().append("failed to create connection worker,undefined:").append(deviceMac).toString(), LogCategory.Warning_Message, null, true));
            closeConnection();
            return;
        }
        printLogMessage(getGeneralLogInfo(deviceMac, new StringBuilder().append("mainService=").append(AddressUtils.formatUuid(serviceInfo.getMainServiceUuid())).append("; ").append("cls=").append(gattHandler.getClass().getSimpleName()).toString(), LogCategory.Warning_Message, null, true));
        gattHandler.init(context, this.workerHandler, this);
        gattHandler.onConnected(this, serviceInfo, reconnectCount);
    }

    /**
     * A Close state closes the gatt through BleGattManager on every call, even after an earlier
     * cancel; the disconnect request is sent only while cancelled is still false.
     */
    public void cancelConnection(GattState state) {
        if (GattState.Close == state) {
            BleGattManager.getInstance().closeGatt(deviceMac, gatt, false);
        }
        if (cancelled) {
            return;
        }
        printLogMessage(getPrintLogInfo(new StringBuilder().append("cancel gatt connection with status =").append(state).toString(), 3));
        cancelled = true;
        BleGattManager.getInstance().disconnectGatt(gatt, deviceMac, false);
    }

    /**
     * The first attempt connects at once; later ones wait reconnectTime (5000 ms by default) on
     * the worker thread, replacing any queued retry, and ReconnectTask rechecks permission before
     * it connects.
     */
    public void connect(GattCallback connectRequest) {
        this.connectListener = connectRequest;
        gattState = GattState.Unknown;
        if (reconnectCount == 0) {
            BleGattManager.getInstance().connect(deviceMac, this);
        } else {
            long delay = config.getReconnectTime();
            workerHandler.removeCallbacks(reconnectTask);
            workerHandler.postDelayed(reconnectTask, delay);
        }
    }

    /**
     * Relays handler data to the listener with the MAC formatted by AddressUtils.formatMac; with
     * no listener the data is only logged.
     */
    public void invokeCallback(Object callbackData) {
        if (connectListener != null) {
            connectListener.onClientData(AddressUtils.formatMac(deviceMac), this, callbackData);
        } else {
            printLogMessage(getGeneralLogInfo(deviceMac, ("" + "failed to invoked methods of callbackData,no listener." + callbackData), LogCategory.Warning_Message, null, true));
        }
    }

    /**
     * Runs once services are known: it saves them, picks a handler for the current mode and calls
     * init before onConnected, so the handler holds the context, worker handler and this client
     * first. With no handler, Pair mode leaves the link open and every other mode closes it.
     */
    public void initWorker(String address, BluetoothGatt gatt, GattConnection serviceInfo) {
        this.serviceInfo = serviceInfo;
        gattHandler = createGattHandler(connectMode, address, serviceInfo);
        if (gattHandler == null) {
            printLogMessage(getGeneralLogInfo(address, ("" + "failed to create connection worker,undefined:" + address), LogCategory.Warning_Message, null, true));
            if (ConnectMode.Pair == connectMode) {
                return;
            }
            closeConnection();
            return;
        }
        printLogMessage(getGeneralLogInfo(address, new StringBuilder().append("mainService=").append(AddressUtils.formatUuid(serviceInfo.getMainServiceUuid())).append("; cls=").append(gattHandler.getClass().getSimpleName()).append("; adv=").append(deviceInfo.getAdvertisementData()).toString(), LogCategory.Warning_Message, null, true));
        gattHandler.init(context, this.workerHandler, this);
        gattHandler.onConnected(this, serviceInfo, reconnectCount);
    }

    /**
     * On Disconnected it tags the cause (Request after a user cancel, otherwise Abnormal), marks
     * cancelled, lets any handler react through onDisconnect, then either reports closure or
     * counts the attempt and calls connect, which takes the delayed path because the count is now
     * above zero. Example: with count 0, no handler and Bluetooth on, the limit of 3 passes, count
     * becomes 1, and ReconnectTask runs 5000 ms later.
     */
    public void onGattStateChanged(String address, BluetoothGatt gatt, ConnectState connectState) {
        this.gatt = gatt;
        onConnectStateChanged(address, connectState);
        if (ConnectState.Disconnected == connectState) {
            this.gattState = GattState.Abnormal;
            if (isUserCancelled()) {
                gattState = GattState.Request;
            }
            this.cancelled = true;
            if (gattHandler == null) {
                if (!shouldReconnect(reconnectCount, "onStateChanged")) {
                    notifyListener();
                    return;
                }
                ++reconnectCount;
                printLogMessage(getSupperLogInfo(deviceMac, new StringBuilder().append("send connection request again without worker=[").append(deviceMac).append("]; count=").append(reconnectCount).toString(), LogCategory.Reconnect_Message, null, true));
            } else {
                gattHandler.onDisconnect(gattState);
                if (!shouldReconnect(reconnectCount, "onStateChanged")) {
                    notifyListener();
                    return;
                }
                ++reconnectCount;
            }
            connect(connectListener);
        }
    }

    /**
     * A second Disconnected in a row is logged and dropped. A Disconnected that arrives before the
     * link succeeded (state Unknown or Connecting) is recorded but kept from the listener while a
     * retry is still allowed, so the listener sees only the final failure. Otherwise the state is
     * stored and the listener gets the address uppercased with its colons removed.
     */
    public void onConnectStateChanged(String address, ConnectState connectState) {
        if (this.connectState == ConnectState.Disconnected && connectState == ConnectState.Disconnected) {
            printLogMessage(getPrintLogInfo(new StringBuilder()
                    .append(">> onStateChanged=")
                    .append(connectState)
                    .append(", currentState=").append(this.connectState)
                    .append(", forDevice=")
                    .append(deviceMac).toString(), 1));
            return;
        }
        if (connectState == ConnectState.Disconnected
                && (this.connectState == ConnectState.Unknown || this.connectState == ConnectState.Connecting)) {
            this.connectState = connectState;
            if (shouldReconnect(reconnectCount, "#OnStateChangedCallback")) {
                printLogMessage(getGeneralLogInfo(deviceMac, "#OnStateChanged.Masking = " + connectState + ",count=" + reconnectCount, LogCategory.Warning_Message, null, true));
                return;
            }
        }
        this.connectState = connectState;
        String listenerAddress = address;
        if (listenerAddress != null) {
            listenerAddress = address.toUpperCase().replace(":", "");
        }
        if (connectListener != null) {
            connectListener.onClientStateChanged(listenerAddress, connectState, this);
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void cancelTimeout() {
        if (workerHandler != null) {
            workerHandler.removeCallbacks(timeoutTask);
        }
    }

    public boolean isFirmwareUpdating() {
        return gattHandler != null && gattHandler.isFirmwareUpdating();
    }

    /**
     * Counts the failure before calling connect, so connect always waits reconnectTime and
     * ReconnectTask makes the retry decision.
     */
    public void onConnectionFailed() {
        ++reconnectCount;
        printLogMessage(getGeneralLogInfo(deviceMac, new StringBuilder()
                .append("onConnectionFailed,device=")
                .append(deviceMac).
                        append(", count=").append(reconnectCount).toString(),
                LogCategory.Warning_Message, null, true));
        connect(connectListener);
    }


    /**
     * Order matters: userCancelled is set first so that shouldReconnect refuses and
     * onConnectStateChanged passes Disconnected to the listener instead of masking it; then the
     * gatt is closed and the worker stopped.
     */
    public void closeConnection() {
        this.userCancelled = true;
        this.gattState = GattState.Request;
        onConnectStateChanged(deviceMac, ConnectState.Disconnected);
        cancelConnection(GattState.Close);
        clearWorker();
    }

    /**
     * Pending retry and timeout tasks are removed first; quitSafely then lets messages that are
     * already due run, drops later delayed ones, and makes further posts fail.
     */
    public void clearWorker() {
        String log = GattClient.class.getSimpleName();
        try {
            if (this.workerHandler != null) {
                workerHandler.removeCallbacks(this.reconnectTask);
                workerHandler.removeCallbacks(this.timeoutTask);
            }
            if (this.workerThread != null) {
                printLogMessage(getSupperLogInfo(deviceMac, new StringBuilder().append("clear worker:").append(log).append("[").append(deviceMac).append("]").toString(), LogCategory.Warning_Message, null, true));
                this.workerThread.quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
            printLogMessage(getSupperLogInfo(deviceMac, ("" + "failed to clear handler,has exception:" + log), LogCategory.Warning_Message, null, true));
        }
    }

    /**
     * Final closure report; it passes deviceMac as stored (uppercase), unlike the reformatted
     * addresses sent by invokeCallback and onConnectStateChanged.
     */
    public void notifyListener() {
        if (connectListener != null) {
            connectListener.onClientClosed(deviceMac, this);
        }
    }


    public int getReconnectCount() {
        return reconnectCount;
    }

    public GattClientConfig getConfig() {
        return config;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public boolean isUserCancelled() {
        return userCancelled;
    }

    public IBGattHandler getGattHandler() {
        return gattHandler;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Push callbacks from the handler are relayed with this client's MAC in place of the given
     * address, and dropped until sendPush has stored a listener.
     */
    @Override
    public void onFilePushProgressChanged(String address, String businessCode, int progress) {
        if (pushListener != null) {
            pushListener.onFilePushProgressChanged(deviceMac, businessCode, progress);
        }
    }

    @Override
    public void onFilePushStateChanged(String address, String businessCode, int state, int errorCode) {
        if (pushListener != null) {
            pushListener.onFilePushStateChanged(deviceMac, businessCode, state, errorCode);
        }
    }

    @Override
    public void onSettingPushResponse(String address, String businessCode, Object response) {
        if (pushListener != null) {
            pushListener.onSettingPushResponse(deviceMac, businessCode, response);
        }
    }

    @Override
    public void onSettingPushResults(String address, String businessCode, boolean result, LSErrorCode lsErrorCode) {
        if (pushListener != null) {
            pushListener.onSettingPushResults(deviceMac, businessCode, result, lsErrorCode);
        }
    }


    public ConnectMode getConnectMode() {
        return connectMode;
    }

    /**
     * Reports the config's refresh-gatt flag, which is true by default; it is false only when
     * config is null.
     */
    public boolean isConfigFirmwareReady() {
        if (config == null) {
            return false;
        }
        return config.isRefreshGatt();
    }

    public String getDeviceMacAlias() {
        return deviceMac;
    }

    /**
     * Rules in order: a user cancel always refuses; with no handler, counts 0 to 2 pass; with a
     * handler, its getReconnectPermission decides; any pass still needs Bluetooth on. A refusal is
     * logged with the caller's tag and the stored count, which can differ from the count argument.
     */
    private boolean shouldReconnect(int count, String tag) {
        boolean enable = BluetoothAdapterHelper.getInstance().isEnabled();
        boolean result = false;
        if (gattHandler == null && !isUserCancelled()) {
            result = count < 3;
        } else if (gattHandler != null && !isUserCancelled()) {
            result = gattHandler.getReconnectPermission(count);
        }
        result = result && BluetoothAdapterHelper.getInstance().isEnabled();
        if (!result) {
            printLogMessage(getSupperLogInfo(deviceMac, new StringBuilder()
                            .append("#OnReconnectFails=")
                            .append(deviceMac)
                            .append(", count=")
                            .append(reconnectCount).append("[userCancel=")
                            .append(isUserCancelled())
                            .append("], tag=")
                            .append(tag).append(", BT=")
                            .append(enable).toString(),
                    LogCategory.Warning_Message, null, true));
        }
        return result;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * True when there is no device, its address is empty, or no callback was set through
     * setGattCallback.
     */
    public boolean isDeviceUnbound() {
        return (null == device || TextUtils.isEmpty(device.getAddress())) || gattCallback == null;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public ConnectState getConnectState() {
        return connectState;
    }


}
