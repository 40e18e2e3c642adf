/*
 * Runs one BLE session that writes Wi-Fi SSID and password packets to a device and reports the
 * result. A connect call with a packet queue hands WifiGattCallback to the base session. That
 * callback then drives this handler through its static helpers, which walk the sync steps: enable
 * indications, write each queued packet, then wait for a result notification or a disconnect.
 * syncStatus, syncStep, reconnectCount, lastConfigState and the base handler are shared. The base
 * handler carries the 70-second timeout and the reconnect task, and onDisconnect cancels both and
 * resets the retry count.
 */
package com.calrovia.ble.connect.flow;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.LogInfo;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;

import java.util.ArrayList;
import java.util.Queue;
import java.util.UUID;

@SuppressLint({"DefaultLocale", "InlinedApi"})
public class WifiConfigHandler extends BaseDeviceSession {

    // The callback keeps a reference to this handler, so the base session's GATT events come back
    // here through the static helpers below.
    private DeviceCallback connectCallback = new WifiGattCallback(this);
    private ProtocolType protocolType;
    private UUID serviceUuid;

    private String wifiSsid;
    private String wifiPassword;


    // WifiGattCallback.onMessage posts this again with a 70000 ms delay each time a message
    // arrives; cancelPendingTasks removes it.
    private Runnable timeoutTask = new WifiConfigTimeoutTask(this);
    // Holds the last state passed to updateConfigState, so a CONFIG_FAILURE that follows another
    // CONFIG_FAILURE is reported only once.
    private DeviceConfigState lastConfigState;
    // reconnect increments this, reconnectDevice stops retrying once it reaches 5, and
    // onDisconnect sets it back to 0.
    private int reconnectCount;

    @SuppressLint("NewApi")
    private void onDisconnect(DisconnectStatus status) {
        // Failure code 24 is reported only while still configuring. updateConfigState sets
        // syncStatus to FREE, so a failure already reported, for example by the timeout task, does
        // not reach this branch again.
        if (syncStatus == SyncStatus.CONFIG_WIFI_PASSWORD) {
            printLogMessage(getPrintLogInfo("failed to config device,status error >>" + this.describeSession(), 1));
            updateConfigState(deviceInfo, DeviceConfigState.CONFIG_FAILURE, 24);
        }
        super.clearGattRefreshTask();
        cancelPendingTasks();
        reconnectCount = 0;
        // A REQUEST teardown comes from cancel or from a requested disconnect, both of which close
        // the session themselves, so applyDisconnectStatus is skipped for it.
        if (status != DisconnectStatus.REQUEST) {
            final DisconnectStatus status2 = status;
            applyDisconnectStatus(status2);
        }
    }

    // reconnect reads the SSID and password to rebuild the packet queue, so set them before any
    // reconnect can run.
    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public WifiConfigHandler(String address, LsDeviceInfo deviceInfo, Context context) {
        // The session starts with reconnectCount 0 and no packet queue; the queue arrives later
        // through connect.
        super(address);
        super.init(address, deviceInfo, context);
        this.reconnectCount = 0;
        packetQueue = null;
        packets = null;
    }

    // Closes the GATT link only; the timeout task calls this before it disconnects with CANCEL.
    static public void releaseConnection(WifiConfigHandler handler) {
        handler.closeGatt();
    }

    @Override
    public void reconnect() {
        // With Bluetooth off a retry cannot succeed, so the handler reports failure code 23 and
        // tears down with CANCEL.
        if(!BluetoothManager2.getInstance().isEnabled()){
            printLogMessage(getSupperLogInfo(address, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
            updateConfigState(deviceInfo, DeviceConfigState.CONFIG_FAILURE, 23);
            onDisconnect(DisconnectStatus.CANCEL);
            return;
        }
        // syncStatus must be FREE here, or the connect call below rejects the request.
        syncStatus = SyncStatus.FREE;
        reconnectCount++;
        String msg = "reconnect device with count=" + reconnectCount;
        printLogMessage(getSupperLogInfo(address, msg, LogType.Reconnect_Message, null, true));
        // A fresh queue is built from the stored password and SSID, and the session is reopened in
        // CONFIG_WIFI_PASSWORD mode.
        Queue packets = ProtocolMapper.buildQueue(this.wifiPassword, this.wifiSsid);
        this.connect(address, packets, SyncStatus.CONFIG_WIFI_PASSWORD);
    }
    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }
    @Override
    public void onReset() {
    }
    @Override
    public String getAddress() {
        return address;
    }
    @Override
    public void onConnectRequest(BluetoothDevice device, Queue packets, boolean needSuccessCallBack, SyncStatus status) {
    }
    @Override
    public void cancel() {
        // Order: pending timers first, then the session is closed and released, and only then does
        // onDisconnect run with REQUEST, which skips applyDisconnectStatus.
        cancelPendingTasks();
        closeSession();
        super.releaseSession();
        onDisconnect(DisconnectStatus.REQUEST);
    }
    @Override
    public void handleMessage(Message msg) {
    }
    @Override
    public void setCallback(ManagerCallback callback) {
        this.callback = callback;
    }
    @Override
    public int getReconnectCount() {
        return reconnectCount;
    }
    @Override
    public void onPushCommand(PushCommand command) {
    }
    @Override
    public void connect(String mac, Queue packets, SyncStatus status) {
        // Only one request runs at a time; any status other than FREE means a session is active,
        // so the request is logged and dropped.
        if (SyncStatus.FREE != syncStatus) {
            String msg = "failed to send connect device request,status error=" + syncStatus;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msg, LogType.Warning_Message, null, false));
            return;
        }
        // A valid MAC and a non-null queue are required. connecting is cleared before the request
        // goes to the base session with this handler's callback.
        if (BluetoothAdapter.checkBluetoothAddress(mac) && packets != null) {
            connecting = false;
            super.connectWithCallback(mac, packets, connectCallback, status);
            return;
        }
        String msg = "failed to send connect device request with address=" + mac;
        printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msg, LogType.Warning_Message, null, false));
    }
    @Override
    public DeviceConnectState getConnectState() {
        return connectState;
    }
    @Override
    public void onGattRead(BluetoothGattMessage bluetoothGatt) {
    }
    @Override
    public void onGattWrite(BluetoothGattMessage bluetoothGatt) {
    }
    @Override
    public void onGattNotify(BluetoothGattMessage bluetoothGatt) {
    }
    private void cancelPendingTasks() {
        // Does nothing when no handler exists yet. Otherwise it removes both the config timeout
        // and the reconnect task.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            this.handler.removeCallbacks(reconnectTask);
        }
    }
    private void reconnectDevice() {
        // A count of 0 through 4 posts the base reconnectTask after 1 s. At 5 the handler gives
        // up, tears down with CANCEL and reports DISCONNECTED.
        if (reconnectCount < 5) {
            String msg = "reconnect device with count=" + reconnectCount;
            printLogMessage(getPrintLogInfo(msg, 1));
            handler.postDelayed(reconnectTask, 1000L);
        } else {
            String msg = "failed to reconnect device with count=" + reconnectCount;
            printLogMessage(getPrintLogInfo(msg, 1));
            onDisconnect(DisconnectStatus.CANCEL);
            // onDisconnect changes syncStatus only when it reports a failure, so FREE is set here
            // to let a later connect through.
            syncStatus = SyncStatus.FREE;
            if (getCallback() != null) getCallback().onDeviceConnectState(getMacAddress(), DeviceConnectState.DISCONNECTED, this);
        }
    }
    // Runs the work for one sync step. Callers usually pass computeNextStep(); the disconnect path
    // passes the current WAITING_FOR_DISCONNECT step.
    private void handleWriteState(SyncStep state) {
        switch (state) {
            case READ_DEVICE_INFO:
                // When the device is not ready, this step is skipped by recursing with the next
                // computed step.
                if (isReadyForConfig()) {
                    super.handleServices(null);
                } else {
                    handleWriteState(computeNextStep());
                }
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // connecting is cleared while indications are being enabled; WifiGattCallback sets
                // it true again on ENABLE_DONE.
                connecting = false;
                super.enableIndications(null, gattProfile.getIndicateCharacteristics());
                break;
            case WRITE_WIFI_SSID:
                // Only the first queued packet is written here; writeNextWifiPacket sends the rest
                // as write results arrive. An empty or missing queue at this point ends the
                // session.
                ArrayList<byte[]> ssidPackets = packets.getPackets();
                if (ssidPackets != null && ssidPackets.size() > 0) {
                    writeWifiSsidPassword((byte[]) packets.getPackets().remove(0));
                } else {
                    printLogMessage(getGeneralLogInfo(address, "failed to write wifi ssid,is null...", LogType.Warning_Message, null, true));
                    onDisconnect(DisconnectStatus.CANCEL);
                }
                break;
            case WRITE_WIFI_PASSWORD:
                ArrayList<byte[]> passwordPackets = packets.getPackets();
                if (passwordPackets != null && passwordPackets.size() > 0) {
                    writeWifiSsidPassword((byte[]) packets.getPackets().remove(0));
                } else {
                    printLogMessage(getGeneralLogInfo(address, "failed to write wifi password,is null...", LogType.Warning_Message, null, true));
                    onDisconnect(DisconnectStatus.CANCEL);
                }
                break;
            case WAITING_FOR_DISCONNECT:
                // Reached when the link drops while the step is WAITING_FOR_DISCONNECT. The
                // failure is code 23 if Bluetooth is off and 24 otherwise, and the case then falls
                // into the teardown below.
                String msg = "failed to config device's wifi password...";
                Logger.log(this, msg, 1);
                int errorType = BluetoothManager2.getInstance().isEnabled() ? 24 : 23;
                updateConfigState(deviceInfo, DeviceConfigState.CONFIG_FAILURE, errorType);
                // falls through to disconnect
            default:
                // Any other step ends the session with CANCEL.
                onDisconnect(DisconnectStatus.CANCEL);
                break;
        }
    }
    @SuppressLint("InlinedApi")
    private void writeWifiSsidPassword(byte[] data) {
        // Each packet goes to the fixed Wi-Fi characteristic under the serviceUuid taken at
        // discovery. writeNext then lets the base session continue its write queue.
        sendData(data, serviceUuid, BleUuids.WRITE_WIFI_SSID_PASSWORD, 2, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        writeNext();
    }
    private void dispatchConnectState(DeviceConnectState currConnectState) {
        // Every state is stored, but only CONNECTED_SUCCESS, DISCONNECTED and CONNECTED_FAILED
        // reach the manager callback.
        setConnectState(currConnectState);
        if (DeviceConnectState.CONNECTED_SUCCESS == currConnectState || DeviceConnectState.DISCONNECTED == currConnectState || DeviceConnectState.CONNECTED_FAILED == currConnectState) {
            System.err.println("callback device connect state >>" + currConnectState);
            if (getCallback() != null) getCallback().onDeviceConnectState(getMacAddress(), currConnectState, this);
        }
    }

    private void updateConfigState(LsDeviceInfo _deviceInfoInner, DeviceConfigState configState, int errorCode) {
        if (lastConfigState == configState && configState == DeviceConfigState.CONFIG_FAILURE) return; // ignore repeated failure callbacks
        lastConfigState = configState;

        boolean isSuc = (DeviceConfigState.CONFIG_SUCCESS == configState);
        String msg = "call back config results >> " + (isSuc ? "success" : "failure");
        printLogMessage(getGeneralLogInfo(address, msg, LogType.Pair_Results, null, isSuc));
        if (getCallback() != null) getCallback().onDeviceConfigResult(deviceInfo, configState, errorCode);
        // Putting syncStatus back to FREE after every report lets connect accept a new request and
        // stops onDisconnect from reporting a second failure.
        syncStatus = SyncStatus.FREE;
    }

    // The static helpers from here on give WifiGattCallback and WifiConfigTimeoutTask access to
    // private members; several of them return the same field under different names.
    static public void printLogInfo(WifiConfigHandler handler, LogInfo logInfo) {
        handler.printLogMessage(logInfo);
    }

    public static LogInfo buildSupperLogInfo(WifiConfigHandler manager, String address, String message, LogType logType, String extra, boolean b) {
        return manager.getSupperLogInfo(address, message, logType, extra, b);
    }

    public static LsDeviceInfo getBoundDeviceInfo(WifiConfigHandler canon) {
        return canon.deviceInfo;
    }

    public static LsDeviceInfo getTargetDeviceInfo(WifiConfigHandler canon) {
        return canon.deviceInfo;
    }

    public static void notifyConfigState(WifiConfigHandler canon, LsDeviceInfo deviceInfo, DeviceConfigState configState, int errorCode) {
        canon.updateConfigState(deviceInfo, configState, errorCode);
    }

    public static LsDeviceInfo getConnectedDeviceInfo(WifiConfigHandler canon) {
        return canon.deviceInfo;
    }

    public static void disconnect(WifiConfigHandler canon, DisconnectStatus request) {
        canon.onDisconnect(request);
    }

    public static void sendPacket(WifiConfigHandler handler, UUID serviceId_, UUID characteristicUuid, byte[] data) {
        // WifiGattCallback.onDataWritten calls this with the bytes just written, before
        // completeWrite.
        handler.onDataReceived(serviceId_, characteristicUuid, data);
    }

    public static Handler getHandler(WifiConfigHandler canon) {
        return canon.handler;
    }

    public static Handler getMainHandler(WifiConfigHandler canon) {
        return canon.handler;
    }

    public static void completeWrite(WifiConfigHandler canon) {
        canon.writeNext();
    }

    public static Handler getUiHandler(WifiConfigHandler canon) {
        return canon.handler;
    }

    // Returns the value it was given, so it can be used inline.
    public static boolean setConnecting(WifiConfigHandler canon, boolean connecting_) {
        canon.connecting = connecting_;
        return connecting_;
    }

    public static String getDeviceMacAddress(WifiConfigHandler canon) {
        return canon.address;
    }

    public static Runnable getTimeoutTask(WifiConfigHandler h) {
        return h.timeoutTask;
    }

    public static void notifyConnectState(WifiConfigHandler handler, DeviceConnectState currConnectState) {
        handler.dispatchConnectState(currConnectState);
    }

    public static boolean isDisconnectRequested(WifiConfigHandler canon) {
        return canon.isDisconnectRequested();
    }

    public static HandlerThread getHandlerThread(WifiConfigHandler canon) {
        return canon.handlerThread;
    }

    public static void finishWriting(WifiConfigHandler canon) {
        canon.completeSession();
    }

    public static SyncStatus getConnectStatus(WifiConfigHandler canon) {
        return canon.syncStatus;
    }

    public static SyncStep getPendingWriteState(WifiConfigHandler canon) {
        return canon.syncStep;
    }

    public static SyncStep getWriteState(WifiConfigHandler canon) {
        return canon.syncStep;
    }

    public static String getDeviceAddress(WifiConfigHandler canon) {
        return canon.address;
    }

    public static String getSessionInfo(WifiConfigHandler canon) {
        return canon.describeSession();
    }

    public static void triggerReconnect(WifiConfigHandler canon) {
        canon.reconnectDevice();
    }

    // Called after each write result. In the SSID step it sends the next packet or, once the queue
    // is empty, computes and runs the next step. In the password step an empty queue only stores
    // the next step and starts no work, so the session waits for a result notification or a
    // disconnect. Example: two password packets, where the first result sends packet two and the
    // second result stores the next step.
    private void writeNextWifiPacket() {
        if(syncStep == SyncStep.WRITE_WIFI_SSID){
            if(packets.getPackets() != null && packets.getPackets().size() > 0){
                final byte[] data = (byte[]) packets.getPackets().remove(0);
                writeWifiSsidPassword(data);
            } else {
                SyncStep nextStep = computeNextStep();
                handleWriteState(nextStep);
            }
        } else if(syncStep == SyncStep.WRITE_WIFI_PASSWORD){
            if (packets.getPackets() != null && packets.getPackets().size() > 0) {
                final byte[] data = (byte[]) packets.getPackets().remove(0);
                writeWifiSsidPassword(data);
            } else {
                syncStep = computeNextStep();
            }
        }
    }

    public static void handleWriteStateFor(WifiConfigHandler canon, SyncStep nextStep){
        canon.handleWriteState(nextStep);
    }
    public static void advanceWifiWrite(WifiConfigHandler canon){
        canon.writeNextWifiPacket();
    }
    public static SyncStep getCurrentWriteState(WifiConfigHandler canon) {
        return canon.syncStep;
    }
    public static SyncStep getStartWriteState(WifiConfigHandler canon) {
        return canon.computeNextStep();
    }
    public static SyncStep getNextWriteState(WifiConfigHandler canon) {
        return canon.computeNextStep();
    }
    public static SyncStep getFollowupWriteState(WifiConfigHandler canon) {
        return canon.computeNextStep();
    }
    // Stores and returns the UUID; writeWifiSsidPassword writes under this service.
    public static UUID setServiceUuid(WifiConfigHandler canon, UUID serviceUUid) {
        canon.serviceUuid = serviceUUid;
        return canon.serviceUuid;
    }
    static public ProtocolType setProtocolType(WifiConfigHandler canon, ProtocolType type){
        canon.protocolType = type;
        return canon.protocolType;
    }
    static public ProtocolType getProtocolType(WifiConfigHandler canon){
        return canon.protocolType;
    }
    static public LsDeviceInfo getDeviceInfo(WifiConfigHandler canon){
        return canon.deviceInfo;
    }
    static public UUID getServiceUuid(WifiConfigHandler canon){
        return canon.serviceUuid;
    }
}
