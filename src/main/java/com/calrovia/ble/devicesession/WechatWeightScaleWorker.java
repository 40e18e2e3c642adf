/*
 * Runs a sync session with a scale that frames its BLE traffic in the wechat packet format, from
 * connect through a handshake to delivering measurements. connect builds a GattWriter around
 * WechatDataListener. WechatConnectionListener receives the link events: it enables the
 * characteristics after discovery and forwards wechat-service notifications to that writer, whose
 * handler feeds parseWeightPacket. Incoming packets of type 10001, 10003 and 10002 drive
 * currentStep through the auth, init and data-waiting steps, and each is answered through
 * sendWechatResponse. Both listeners share the flags isIndicated, ispermission and
 * initMsgReceived, because the device's requests and the local enable or write results can arrive
 * in either order.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.util.Log;


import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.cache.DeviceCacheManager;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.codec.AlarmPacketUtils;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Wechat scale worker
 */
@SuppressLint({"DefaultLocale", "InlinedApi"})
public class WechatWeightScaleWorker extends BaseDeviceSession {

    /**
     * Protocol type of the connected scale
     */
    private ProtocolType syncProtocol;
    /**
     * High level data listener, high level handle data for matching
     */
    private BasePacketHandler gattMessageHandler = new WechatDataListener(this);

    /**
     * Connection message callback
     */
    private DeviceCallback deviceCallback = new WechatConnectionListener(this);

    // Resets the retry count and the BLE handles after init, and removes the PushCentre channel
    // registered under this address.
    public WechatWeightScaleWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        super.init(macAddress, deviceInfo, context);
        this.retryCount = 0;
        this.bluetoothDevice = null;
        this.bluetoothGatt = null;
        PushCentre.getInstance().removeDeviceChannel(macAddress);


    }

    /**
     * Sync total process flow control
     *
     * @param state , current state
     */
    private void handleStateChange(SyncStep state) {
        // A null step is ignored, so the session is neither advanced nor cancelled.
        if (state == null) {
            return;
        }
        switch (state) {
            case READ_DEVICE_INFO:
                // This step reads nothing here; it is skipped by recursing with the step that
                // follows it.
                state = getNextStep();
                this.handleStateChange(state);
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS: {
                // Clears the handshake state before enabling the characteristics, so the move to
                // the auth step waits for both a new ENABLE_DONE and a new 10001 packet; see
                // onCharacteristicStatus and parseWeightPacket.
                this.pendingPacket = null;
                this.isIndicated = false;
                this.ispermission = false;
                this.connectWith(null, this.gattService.getEnableCharacteristics());
                break;
            }
            case WRITE_AUTH_RESPONSE_FOR_WECHAT:
            // Both reply steps hand control to proceedWorkflow in the base session.
            case WRITE_INIT_RESPONSE_FOR_WECHAT: {
                this.proceedWorkflow();
                break;
            }
            case WAITING_TO_RECEIVE_DATA:
                Logger.log(this, "waiting to receive the measure data ...", 2);
                break;
            // Any other step is unexpected for this protocol, so the session is cancelled, which
            // notifies the disconnect with CANCEL.
            default:
                String content = new StringBuilder().append("Error,failed to handle next working flow...").append(getStatusText()).toString();
                Logger.log(this, content, 3);
                disconnectWith(DisconnectStatus.CANCEL);
                break;
        }
    }

    /**
     * Upload device connect state
     *
     * @param state , current state
     */
    private void onConnectStateChanged(DeviceConnectState state) {
        updateConnectState(state);
        // A failed or lost link always marks the caller service unavailable.
        if (DeviceConnectState.CONNECTED_FAILED == state || DeviceConnectState.DISCONNECTED == state) {
            if (getManagerCallback() != null)
                getManagerCallback().onCallerServiceState(deviceAddress, CallerServiceState.UNAVAILABLE);
            // While a sync is still connecting or enabling characteristics, a failure is not
            // reported to the manager as a connect-state change; the disconnect path in
            // WechatConnectionListener handles what follows.
            if (syncStatus == SyncStatus.SYNCING && (currentStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS || currentStep == SyncStep.CONNECT_DEVICE)) {
                return;
            }
        }
        // Only success, disconnect and failure are passed on to the manager; other states are
        // stored by updateConnectState but not reported.
        if (DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state)
            if (getManagerCallback() != null) getManagerCallback().onDeviceConnectState(getDeviceId(), state, this);
    }

    @SuppressLint("NewApi")
    private void disconnectWith(DisconnectStatus _status) {
        // The pending timeout is always cancelled. REQUEST, used by release, reconnect and the
        // disconnect listener, skips notifyDisconnect; every other status notifies.
        super.cancelTimeout();
        if (DisconnectStatus.REQUEST != _status)
            notifyDisconnect(_status);


    }

    private void parseWeightPacket(String packet) {
        packet = packet.replace(" ", "");
        // In the hex text with spaces removed, characters 4 to 8 hold the frame length in bytes, 8
        // to 12 the command type, and 12 to 16 the sequence number echoed in every reply. The
        // payload starts at character 16, after the 8-byte header.
        String str = packet.substring(8, 12);
        int type = Integer.valueOf(str, 16);
        Log.i("WeightScaleWorker","type="+type);
        String seq = packet.substring(12, 16);
        String data_len = packet.substring(4, 8);
        // Example: a length field of 0014 means 20 bytes, so (20 - 8) * 2 = 24 payload characters,
        // taken as substring(16, 40). A frame shorter than its length field, or one with a length
        // under 8, makes substring throw.
        int len = (Integer.valueOf(data_len, 16) - 8) * 2;
        String data = packet.substring(16, 16 + len);
        // Types are compared in decimal. 10001 is the device's auth request and 10003 its init
        // request, as the isIndicated and initMsgReceived fields record. 10002 is a data packet
        // for onWechatDataReceived. Unknown types return with no reply and no disconnect.
        switch (type) {
            case 10001:
                // Acknowledges the auth request and then records it. If ENABLE_DONE already set
                // ispermission during SET_INDICATE_FOR_CHARACTERISTICS, this packet is the later
                // of the two events and moves the session to the wechat auth step. Otherwise
                // onCharacteristicStatus advances when ENABLE_DONE arrives.
                List<String> txDatas = AlarmPacketUtils.buildUpdatePackets(seq);
                if (txDatas != null && txDatas.size() > 0) {
                    sendWechatResponse(txDatas, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
                    isIndicated = true;
                    if (ispermission && currentStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                        currentStep = getNextStep();
                        if (currentStep == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                            handleStateChange(currentStep);
                        }
                    }
                    return;
                }
                break;
            case 10002:
                // A data packet that arrives right after init moves the step on. It is processed
                // and answered only in WAITING_TO_RECEIVE_DATA; in any other step the session is
                // cancelled below.
                if (currentStep == SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                    currentStep = getNextStep();
                }
                if (currentStep == SyncStep.WAITING_TO_RECEIVE_DATA) {
                    this.onWechatDataReceived(data, seq);
                    this.proceedWorkflow();
                    return;
                }
                break;
            case 10003:
                // Receiving the init request is when the connection is reported as
                // CONNECTED_SUCCESS.
                this.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
                txDatas = AlarmPacketUtils.buildTimeSyncPackets(seq);
                if (txDatas != null && txDatas.size() > 0) {
                    // initMsgReceived lets onDataReceivedWithResult start the init reply if the
                    // auth writes finish later. If the step is already
                    // WRITE_INIT_RESPONSE_FOR_WECHAT, the reply starts here instead.
                    initMsgReceived = true;
                    this.sendWechatResponse(txDatas, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
                    if (currentStep == SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                        this.handleStateChange(currentStep);
                    }
                    return;
                }
                break;
            default:
                return;
        }
        // Reached when a known type could not be answered or arrived in the wrong step.
        disconnectWith(DisconnectStatus.CANCEL);
    }

    @Override
    public DeviceConnectState getConnectState() {
        return connectState;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void onGattMessageWritten(BluetoothGattMessage message) {
    }

    @Override
    public void onGattMessageRead(BluetoothGattMessage message) {
    }

    @Override
    public void onGattMessageChanged(BluetoothGattMessage message) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, Queue syncQueue, boolean hasSynced, SyncStatus syncStatus) {
    }


    @Override
    public void handlePushCommand(PushCommand command) {
    }

    /**
     * Handle sync measure data
     */
    @SuppressWarnings("unchecked")
    public void onWechatDataReceived(String value, String seq) {
        // The payload hex becomes bytes, and the first two characters of the text that extractText
        // returns select the packet profile. When nothing is extracted, the empty code is parsed
        // instead.
        byte[] data = ByteUtils.hexToBytes(value);
        String response = "";
        String echoHex = "";
        if (data != null) {
            echoHex = AlarmPacketUtils.extractText(data);
        }
        if (echoHex != null && !echoHex.equals("")) {
            response = echoHex.substring(0, 2);
        }
        List<String> dataList = new ArrayList<String>();
        PacketProfile profile = AlarmPacketUtils.parseProfile(response);
        // C7 packets get a reply that carries the user's weight, the height times 100 and the
        // weekly step target, when PushCentre holds user info for this address. Without that info,
        // the bare code is echoed.
        if (PacketProfile.PEDOMETER_DATA_C7 == profile) {
            List<String> user_data = null;
            PedometerUserInfo userInfo = PushCentre.getInstance().findPedometerUserInfo(deviceAddress);
            if (userInfo != null) {
                String ps = AlarmPacketUtils.buildParamString("C7", userInfo.getWeight(), userInfo.getHeight() * 100f, userInfo.getWeekTargetSteps(), 0);
                user_data = AlarmPacketUtils.buildFlaggedRequestList(seq, true, ps);
                Logger.log(this, "Response for C7 with user info>> " + user_data, 3);
            } else {
                user_data = AlarmPacketUtils.buildFlaggedRequestList(seq, true, response);
                Logger.log(this, "Response for C7 without user info>> " + user_data, 3);
            }
            sendWechatResponse(user_data, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
            // With no manager callback set, the packet is acknowledged but not reported.
            if (getManagerCallback() == null) {
                return;
            }
        } else if (AlarmPacketUtils.isValidProfile(profile)) {
            dataList = AlarmPacketUtils.buildFlaggedRequestList(seq, true, response);
            sendWechatResponse(dataList, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
            if (getManagerCallback() == null) {
                return;
            }
        } else {
            Logger.log(this, "Error,failed to parse wechat pedometer data..." + value, 1);
            return;
        }

        // Reports the extracted text and the profile, not the raw payload.
        getManagerCallback().onDevicePacket(deviceInfo, echoHex, profile);
    }

    /**
     * Connect Ble Device,
     */
    @Override
    public void connect(String macaddress, Queue protocolTypes, SyncStatus status) {
        // Only a FREE session may start a connection; a connect request while another is in
        // progress is logged and ignored.
        if (SyncStatus.FREE != this.syncStatus) {
            String message = new StringBuilder().append("failed to send connect device request,status error=").append(this.syncStatus).toString();
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogType.Warning_Message, null, false));
            return;
        }
        // A valid address and a non-null protocol queue are both required.
        if (!BluetoothAdapter.checkBluetoothAddress(macaddress) || protocolTypes == null) {
            String message = ("" + "failed to send connect device request with address=" + macaddress);
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogType.Warning_Message, null, false));
            return;
        }
        // Each connect gets a new GattWriter bound to the data listener. The handshake flags are
        // cleared before the base class starts connecting; isIndicated is cleared later, when
        // SET_INDICATE_FOR_CHARACTERISTICS runs.
        gattClient = new GattWriter(macaddress, gattMessageHandler);
        pendingPacket = null;
        ispermission = false;
        initMsgReceived = false;
        super.connect(macaddress, protocolTypes, deviceCallback, status);

    }

    public void sendWechatResponse(List<String> commandList, ResponseType responseType) {
        // Null or empty lists do nothing.
        if (commandList == null || commandList.size() <= 0) {
            return;
        }
        UUID serviceId = BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
        UUID characterId = BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
        // Entries are written one at a time, in list order, to the wechat write characteristic,
        // each tagged as a response command with the given response type.
        for (int i = 0; i < commandList.size(); i++) {
            String command = commandList.get(i).toString();
            command = command.replace("[", "").replace("]", "");
            writeWechatPacket(command, serviceId, characterId, 2, PacketProfile.PACKET_RESPONSE_COMMAND, responseType);
        }
    }


    @Override
    public void handleMessage(Message message) {
    }

    /** Cancels the connection request, unless the device is already connected */
    @Override
    public void cancelConnection() {
        // Once connected, the request is refused, so cancelling only affects a session that has
        // not reached CONNECTED_SUCCESS.
        if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
            String message = new StringBuilder().append("no permission to cancel device connection,state=").append(this.connectState).toString();
            printLogMessage(getAdvancedLogInfo(this.deviceAddress, message, LogType.Warning_Message, null, true));
            return;
        }
        // With Bluetooth off, nothing is touched.
        if (!BluetoothManager2.getInstance().isEnabled()) {
            printLogMessage(getSupperLogInfo(deviceAddress, "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
            return;
        }
        // Stops scanning, closes the link, frees the session, and schedules timeoutTask on the
        // handler after 5000 ms.
        this.stopScan();
        this.closeConnection();
        this.syncStatus = SyncStatus.FREE;
        this.handler.postDelayed(timeoutTask, 5000);


    }

    /**
     * Reconnects the device, or gives it back to the manager when scanning is not resumed
     */
    @Override
    public void reconnect() {
        if (!BluetoothManager2.getInstance().isEnabled()) {
            printLogMessage(getSupperLogInfo(deviceAddress, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
            return;
        }
        String message = null;
        // When startScanForDevice(3, 2) returns false, scanning is not resumed. The session is
        // dropped without a disconnect notice and the device is handed back to the manager through
        // onDeviceProtocolAttached.
        if (!this.startScanForDevice(3, 2)) {
            message = new StringBuilder().append("resume scan device[").append(deviceAddress).append("] ;lastCacheTime:").append(this.getLastCacheTime()).toString();
            printLogMessage(getGeneralLogInfo(deviceAddress, message, LogType.Cancel_Reconnect, null, true));
            this.disconnectWith(DisconnectStatus.REQUEST);
            this.clearPending();
            this.getManagerCallback().onDeviceProtocolAttached(deviceInfo, this);
            return;
        }
        // Otherwise the retry is counted and logged as a reconnect. A new connect then runs with
        // SYNCING status and a protocol queue rebuilt from deviceInfo.
        this.startSync();
        this.retryCount++;
        message = new StringBuilder().append("reconnect syncing device=").append(deviceInfo.getBroadcastID()).append(" ; count=").append(this.retryCount).toString();
        Logger.log(this, message, 1);
        AbnormalLogger.getInstance().log(deviceAddress, LogType.Reconnect_Message, true, message, null);
        Queue protocolTypes = ProtocolMapper.getProtocolQueue(deviceInfo);
        this.connect(deviceAddress, protocolTypes, SyncStatus.SYNCING);
    }

    @Override
    public String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public void release() {
        // Drops the cache entry and pending work, then clears the base session.
        // disconnectWith(REQUEST) only cancels the timeout again and sends no disconnect notice.
        DeviceCacheManager.getInstance().removeCache(this.deviceAddress);
        super.cancelTimeout();
        this.clearPending();
        super.clearSession();
        this.disconnectWith(DisconnectStatus.REQUEST);
    }

    /**
     * Sets the manager callback
     */
    @Override
    public void setManagerCallback(ManagerCallback managerCallback) {
        this.managerCallback = managerCallback;
    }

    /**
     * Whether the device has sent its auth request
     */
    private boolean isIndicated;


    // Receives the wechat service notifications passed on by
    // WechatConnectionListener.onDataReceived, with gattMessageHandler as its handler; connect
    // creates a new one each time.
    private GattWriter gattClient;
    /**
     * Whether the device has sent its init request
     */
    private boolean initMsgReceived;

    // Turns the base session's link, discovery and GATT write events into step changes on the
    // outer worker, reading and writing its private state directly.
    static class WechatConnectionListener extends DeviceCallback {

        private final WechatWeightScaleWorker worker;

        WechatConnectionListener(WechatWeightScaleWorker worker) {
            this.worker = worker;
        }

        /**
         * Moves the sync flow on once the characteristics are enabled or disabled.
         */
        @Override
        public void onCharacteristicStatus(CharacteristicStatus status, boolean success, UUID serviceId, UUID characteristicId) {
            // DISABLE_DONE moves straight to the next step. Example of ENABLE_DONE: if it arrives
            // before the 10001 packet, it only sets ispermission and parseWeightPacket advances
            // later. If 10001 came first, this branch advances now.
            if (CharacteristicStatus.DISABLE_DONE == status) {
                SyncStep nextStep = worker.getNextStep();
                worker.handleStateChange(nextStep);

            } else if (CharacteristicStatus.ENABLE_DONE == status) {
                worker.ispermission = true;
                if (worker.isIndicated && worker.currentStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                    worker.currentStep = worker.getNextStep();
                    if (worker.currentStep == SyncStep.WRITE_AUTH_RESPONSE || worker.currentStep == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                        worker.handleStateChange(worker.currentStep);
                    }
                }
            }

        }

        /**
         * Marks the protocol as wechat scale and enables the wechat service characteristics.
         */
        @Override
        public void onServicesDiscovered(LsDeviceGattService gattInfo) {
            // Marks the protocol as wechat scale, then sends the single parameter FEC8 to the
            // enable characteristics.
            worker.syncProtocol = ProtocolType.WECHAT_WEIGHT_SCALE;
            List<String> params = new ArrayList<String>();
            params.add("FEC8");
            worker.sendPackets(params, worker.gattService.getEnableCharacteristics());
        }

        @Override
        public void onMessage(String message) {
            worker.startSync();
        }

        /**
         * On disconnection, either ends the session, hands the device back to the manager, or schedules a reconnect.
         */
        @Override
        public void onConnectStateChanged(String macAddress, DeviceConnectState connectState) {
            // The outer handler updates and reports the state first; the rest applies only to
            // DISCONNECTED.
            worker.onConnectStateChanged(connectState);
            if (DeviceConnectState.DISCONNECTED == connectState) {
                // A busy worker is dropped without a disconnect notice and its pending work is
                // cleared.
                if (worker.isBusy()) {
                    worker.disconnectWith(DisconnectStatus.REQUEST);
                    worker.clearPending();
                } else if (!worker.startScanForDevice(3, 2)) {
                    String message = new StringBuilder().append("resume scan device[").append(worker.deviceAddress).append("] ;lastCacheTime:").append(worker.getLastCacheTime()).toString();
                    worker.printLogMessage(worker.getGeneralLogInfo(worker.deviceAddress, message, LogType.Cancel_Reconnect, null, true));
                    worker.disconnectWith(DisconnectStatus.REQUEST);
                    worker.clearPending();
                    worker.getManagerCallback().onDeviceProtocolAttached(worker.deviceInfo, worker);
                    return;
                } else if (worker.workerThread != null) {
                    worker.closeConnection();
                    AbnormalLogger.getInstance().log(worker.deviceAddress, LogType.Abnormal_Disconnect, true, worker.getStatusText(), null);
                    worker.syncStatus = SyncStatus.FREE;
                    worker.handler.postDelayed(worker.timeoutTask, 5000);

                }
            }
        }

        @Override
        public void onDataReceived(UUID servcieId, UUID characterId, byte[] data) {

            // Only wechat service notifications reach gattClient; data from other services is
            // dropped.
            if (servcieId.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
                worker.gattClient.onDataReceived(characterId, data);
            }
        }

        @Override
        public void onDataReceivedWithResult(UUID serviceId, UUID characterId, byte[] data, ResponseType responseType) {
            if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
                // During WRITE_AUTH_RESPONSE_FOR_WECHAT, writing continues while
                // getGattMessage(false) still returns a message, and the step advances after the
                // last one. The init reply starts here only if the 10003 init request came first;
                // otherwise parseWeightPacket starts it when the request arrives.
                if (worker.currentStep == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                    if (worker.getGattMessage(false) != null) {
                        worker.proceedWorkflow();
                    } else {
                        worker.currentStep = worker.getNextStep();
                        if (worker.initMsgReceived && worker.currentStep == SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                            worker.handleStateChange(worker.currentStep);
                        }
                    }
                    return;
                }
                // In every other step, each write result on the wechat service continues the
                // workflow.
                worker.proceedWorkflow();
            }
        }

        @Override
        public void onDataWritten(UUID serviceId, UUID characterId, byte[] data) {
            // Only writes to the device info service are handled: the data is written to that
            // characteristic and the workflow continues.
            if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceId)) {
                worker.writeCharacteristic(serviceId, characterId, data);
                worker.proceedWorkflow();
            }
        }
    }

    // Bridges the GattWriter's measure-data callback to parseWeightPacket on the outer worker.
    static class WechatDataListener extends BasePacketHandler {

        private final WechatWeightScaleWorker worker;

        WechatDataListener(WechatWeightScaleWorker worker) {
            this.worker = worker;
        }

        @Override
        public void onMeasureData(String broadcastID, String value) {
            // Null or empty values are logged and ignored, so parseWeightPacket never receives
            // them.
            if (value == null || value.length() == 0) {
                Logger.log(this, "Error,failed to receive wechat protocol measure data...." + value, 1);
                return;
            }
            worker.parseWeightPacket(value);


        }


    }
}
