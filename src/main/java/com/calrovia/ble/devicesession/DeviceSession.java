/*
 * Runs one BLE session with a wearable that receives phone call and ANCS notifications, from
 * connect through GATT setup to two-way packet exchange on the ANCS service. A connect request
 * hands the inherited connection logic a SessionCallback; when services are discovered, the
 * callback resolves the protocol, filters the characteristics and walks the sync steps until the
 * ANCS characteristics are enabled. That enable sets notifyEnabled and reports CONNECTED_SUCCESS,
 * and only after it are push commands written out. Packets arriving on the ANCS service are
 * dispatched on their third byte, and some are answered with response packets. Disconnects and
 * timeouts either rebuild the worker or retry the connect up to twice, then report the protocol
 * connection as closed to the manager callback.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;


import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.core.log.LogInfo;
import com.calrovia.ble.log.LogType;
import app.ble.log.Logger;
import com.calrovia.ble.message.MessageDispatcher;
import com.calrovia.ble.message.parser.MessageParser;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The suppression covers the whole class; much of the session state it uses (syncStatus, syncStep,
 * connectState, gattServiceType, mainHandler) is inherited and is changed both here and from the
 * nested callback.
 */
@SuppressLint({ "InlinedApi", "DefaultLocale" })
public class DeviceSession extends BaseDeviceSession {
    // Kept only for device-based connects, so that reconnect can reuse the same BluetoothDevice.
    private BluetoothDevice device;
    // Set true by connectDevice and false by connectAddress and onDisconnect; reconnect uses it to
    // choose which connect path to repeat.
    private boolean connectByDevice;
    // Stored by connectDevice and passed back to it on reconnect; connectAddress leaves it
    // unchanged.
    private boolean syncAfterConnect;
    // Null until onServicesDiscovered resolves it; handlePushCommand checks each push profile
    // against it.
    private ProtocolType protocolType;
    // Attempts made since the last onDisconnect; reconnect stops retrying once this reaches 2.
    private int reconnectCount;
    // Protocol named in the device info at connect time, compared with the discovered protocol to
    // detect a switch from a WeChat pedometer protocol to A5.
    private ProtocolType lastProtocolType;
    // Becomes true only when characteristic enabling completes on the ANCS service; ANCS and call
    // pushes are dropped while it is false.
    private boolean notifyEnabled;
    // One callback per session, passed to every super.connect call; it holds a back reference to
    // this session.
    private DeviceCallback deviceCallback = new SessionCallback(this);


    // Leaves the protocol queue and worker task null until a connect call supplies them.
    public DeviceSession(String key, LsDeviceInfo deviceInfo, Context context) {
        super(key);
        super.init(key, deviceInfo, context);
        reconnectCount = 0;
        syncAfterConnect = false;
        connectByDevice = false;
        protocolQueue = null;
        workerTask = null;
        this.notifyEnabled = false;
    }

    // Empties the queue and drops the current task before telling the manager that the protocol
    // connection is down; without a manager callback the result is only logged.
    private void finishMessageWork() {
        clearQueue();
        clearCurrentTask();
        if (managerCallback == null) {
            this.printLogMessage(this.getGeneralLogInfo(this.address, "failed to callback message process result...", LogType.Warning_Message, null, true));
        } else {
            managerCallback.onProtocolConnectionChanged(this, false);
        }
    }

    // Acts on the step returned by getNextStep. For a queue holding CONNECT_DEVICE then
    // SET_INDICATE_FOR_CHARACTERISTICS, the first case fetches the next step and recurses, so GATT
    // configuration starts in the same call.
    private void executeNextStep(SyncStep syncStep) {
        if (syncStep == null) {
            this.printLogMessage(this.getGeneralLogInfo(null, "failed to execute next step,is null..", LogType.Warning_Message, null, true));
        } else {
            // #### 根据last step 执行下一步
            switch (syncStep) {
                case CONNECT_DEVICE:
                    syncStep = this.getNextStep();
                    this.executeNextStep(syncStep);
                    break;
                case SET_INDICATE_FOR_CHARACTERISTICS:
                    // Clears packet and notify flags before enabling, so notifyEnabled turns true
                    // again only through onCharacteristicStatus.
                    this.dataPacket = null;
                    this.notifyEnabled = false;
                    this.connecting = false;
                    // Widens the service type from CALL_SERVICE, set at connect time, to ALL,
                    // while the characteristics passed on are still filtered to the call service.
                    this.gattServiceType = GattServiceType.ALL;
                    Queue<BluetoothGattCharacteristic> para = AddressUtils.filterCharacteristics(gattService.getEnableCharacteristics(), GattServiceType.CALL_SERVICE);
                    // Completion of this configuration arrives asynchronously in
                    // SessionCallback.onCharacteristicStatus.
                    this.configureGatt(null, para);
                    break;
                case WAITING_TO_RECEIVE_DATA:
                    // Nothing is written at this step; the session waits for device data through
                    // the callback.
                    Logger.log(this, "waiting to receive the measure data ...", 2);
                    break;
                default:
                    // Any other step ends the session with CANCEL, which stops the worker and
                    // reports that status.
                    String descr = new StringBuilder().append("undefine next step:").append(this.getSessionDescription()).toString();
                    this.printLogMessage(this.getGeneralLogInfo(this.address, descr, LogType.Warning_Message, null, true));
                    this.onDisconnect(DisconnectStatus.CANCEL);
                    break;
            }
        }
    }

    /**
     * 发送来点消息
     *
     * @param number
     * @param phoneState
     */
    private void sendCallMessage(String number, PhoneState phoneState) {
        // Every packet goes to the ANCS write characteristic. When ringing, GattWriter splits the
        // number into one or more messages, each sent in order; any other phone state sends the
        // fixed cancel packet instead.
        UUID serviceUUID = BleUuids.PEDOMETER_ANCS_SERVICE_UUID;
        UUID charUUID = BleUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
        PacketProfile packetProfile = PacketProfile.PUSH_CALL_MESSAGE;
        ResponseType responseType = ResponseType.RESPONSE_CALL_MESSAGE;
        if (phoneState == PhoneState.RINGING) {
            List<String> callMessages = GattWriter.buildCallMessages(number);
            if (callMessages != null) {
                for (String callMessageContent : callMessages) {
                    byte[] packets = ByteUtils.toBytes(callMessageContent.toCharArray());
                    sendPacket(packets, serviceUUID, charUUID, 2, packetProfile, responseType);
                }
            } else {
                // A null message list returns here, so nothing is sent and the pending-push flush
                // is skipped.
                Logger.log(this, "Warning,failed to send telephony call message to device..reason call message" + callMessages, 1);
                return;
            }
        } else {
            byte[] cancelCommand = new byte[]{0x01, 0x04, 0x01, 0x02, 0x00, 0x03};
            sendPacket(cancelCommand, serviceUUID, charUUID, 2, packetProfile, responseType);
        }
        // Flushes queued pushes so the packets just added are written now rather than on a later
        // trigger.
        this.flushPendingPush();
    }


    /**
     * 发送消息
     *
     * @param content
     */
    @SuppressLint("InlinedApi")
    private synchronized void sendPacketSync(final byte[] content, boolean asyn, PacketProfile packetProfile, ResponseType responseType) {
        // Synchronized on the session, so a push and a response from the callback thread cannot
        // interleave their send and flush.
        UUID serviceUUID = BleUuids.PEDOMETER_ANCS_SERVICE_UUID;
        UUID charUUID = BleUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
        sendPacket(content, serviceUUID, charUUID, 2, packetProfile, responseType);
        this.flushPendingPush();
    }

    /**
     * 启动Push
     *
     * @param pushCommand
     */
    private synchronized void handlePushCommand(PushCommand pushCommand) {
        // Checks the profile against the resolved protocol and service type first; an unsupported
        // profile is reported to the caller service with code 8 and not sent. Only ANCS and call
        // profiles are written here; any other profile that passes the check is left unsent.
        PacketProfile packetProfile = pushCommand.getProfile();
        if (!ProtocolResolver.isSupported(this.protocolType, this.gattServiceType, packetProfile)) {
            this.printLogMessage(this.getPrintLogInfo("no permission to write push command to device with protocol =" + this.protocolType, 1));
            this.getCallerService().onPacketProfileCode(this.address, packetProfile, 8);
        } else {
            // #### 具备权限
            if (PacketProfile.PUSH_ANCS_MESSAGE == packetProfile) {
                //  #### Ancs消息只在 ANCS 启动的情况下才处理
                if (this.notifyEnabled) {
                    // ANCS data is forwarded unchanged from the push command.
                    this.sendPacketSync(pushCommand.getData(), true, packetProfile, ResponseType.RESPONSE_CALL_MESSAGE);
                } else {
                    this.printLogMessage(this.getGeneralLogInfo(this.address, "no permission to send ancs message to device,characteristic no enable...", LogType.Warning_Message, null, true));
                }
            } else if (PacketProfile.PUSH_CALL_MESSAGE == packetProfile) {
                //  #### 只在Ancs启动的情况下才处理来电消息
                if (this.notifyEnabled) {
                    // The phone state picks the packet: RINGING sends the number, anything else
                    // sends cancel.
                    PhoneStateMessage phoneMessage = pushCommand.getPhoneStateMessage();
                    this.sendCallMessage(phoneMessage.getCallNumber(), phoneMessage.getPhoneState());
                } else {
                    this.printLogMessage(this.getGeneralLogInfo(this.address, "no permission to send call message to device,characteristic no enable...", LogType.Warning_Message, null, true));
                }
            }
        }
    }

    /**
     * 当连接状态发生改变时，通知状态
     * <p>
     * #### 断开和连接失败时，釋放CallerService
     *
     * @param connState new connect state
     */
    private void onConnectStateChanged(DeviceConnectState connState) {
        // Records the new state first. On failure or disconnect the caller service is marked
        // unavailable, and if the drop happens mid-sync at the CONNECT_DEVICE or SET_INDICATE
        // step, the connect-state report is withheld. Example: a disconnect while SYNCING at
        // SET_INDICATE_FOR_CHARACTERISTICS sends UNAVAILABLE but no onDeviceConnectState.
        this.updateConnectState(connState);
        boolean releaseResource = true;
        if (DeviceConnectState.CONNECTED_FAILED == connState || DeviceConnectState.DISCONNECTED == connState) {
            if (this.getCallerServiceOrNull() != null) {
                this.getCallerServiceOrNull().onCallerServiceState(this.address, CallerServiceState.UNAVAILABLE);
            }
            if (this.syncStatus == SyncStatus.SYNCING &&
                    (this.syncStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS
                            || this.syncStep == SyncStep.CONNECT_DEVICE)) {
                releaseResource = false;//#### 在onServiceDiscovered 之前发现断开，不去释放资源
            }
        }
        // Only success, disconnect and failure are forwarded; other intermediate states stay
        // local.
        if (releaseResource &&
                (DeviceConnectState.CONNECTED_SUCCESS == connState || DeviceConnectState.DISCONNECTED == connState || DeviceConnectState.CONNECTED_FAILED == connState)) {
            if (this.getCallerServiceOrNull() != null) {
                this.getCallerServiceOrNull().onDeviceConnectState(this.getAddressTag(), connState, this);
            }
        }
    }

    /**
     * 断开连接
     * <p>
     * #### 断开连接后释放资源
     *
     * @param disconnectStatus 断开连接是的状态
     */
    @SuppressLint("NewApi")
    private void onDisconnect(DisconnectStatus disconnectStatus) {
        // Resets the retry count to zero so the next reconnect gets its full two attempts.
        super.stopWorker();
        // #### 重置状态
        this.connectByDevice = false;
        this.reconnectCount = 0;
        // notifyEnabled is cleared only when a caller service exists to be told the service is
        // unavailable.
        if (this.notifyEnabled) {
            if (this.getCallerServiceOrNull() != null) {
                this.notifyEnabled = false;
                this.getCallerServiceOrNull().onCallerServiceState(this.address, CallerServiceState.UNAVAILABLE);
            }
        }
        // A requested disconnect is not reported as a disconnect status; CANCEL and other statuses
        // are.
        if (DisconnectStatus.REQUEST != disconnectStatus) {
            // #### 通知连接关闭
            this.updateDisconnectStatus(disconnectStatus);
        }
    }


    @Override
    public void disconnect() {
        // Stops the running worker before creating a fresh one, then releases resources and resets
        // flags without reporting a disconnect status.
        super.stopWorker();
        super.createWorker();
        super.releaseResources();
        this.onDisconnect(DisconnectStatus.REQUEST);
    }

    @Override
    public void reconnect() {
        // With Bluetooth off it only logs and finishes. With reconnect enabled it rebuilds the
        // worker. Otherwise it retries: count 0 becomes 1, 1 becomes 2, and at 2 it gives up.
        // Every branch except a retry ends in finishMessageWork.
        if (!BluetoothManager2.getInstance().isEnabled()) {
            String descr = new StringBuilder().append("failed to reconnect message worker,bluetooth unavailiable:").append(LsBleManager.currentBluetoothState).toString();
            LogInfo logInfo = this.getSupperLogInfo(this.address, descr, LogType.Reconnect_Message, null, false);
            this.printLogMessage(logInfo);
        } else {
            if (this.isReconnectEnabled()) {
                this.onDisconnect(DisconnectStatus.REQUEST);
                this.createWorker();
            } else {
                if (this.reconnectCount < 2) {
                    // #### 重置基本信息
                    this.prepareReconnect();
                    this.reconnectCount++;
                    String textValue = new StringBuilder().append("reconnect message worker[").append(this.address).append("]; count=").append(this.reconnectCount).toString();
                    this.printLogMessage(this.getGeneralLogInfo(this.address, textValue, LogType.Reconnect_Message, null, true));
                    // Rebuilds the sync-step queue from the device info on each attempt, since the
                    // discovered protocol may have replaced it.
                    Queue<SyncStep> protocolQueue = ProtocolMapper.getQueue(this.deviceInfo);
                    if (this.connectByDevice) {
                        this.connectDevice(this.device, protocolQueue, syncAfterConnect, this.syncStatus);
                    } else {
                        // The address path always reconnects with SYNCING, whatever sync status
                        // the first connect used.
                        this.connectAddress(this.address, protocolQueue, SyncStatus.SYNCING);
                    }
                    // Returning here keeps finishMessageWork from clearing the queue and task of
                    // the connect just started.
                    return;
                } else {
                    String descr = new StringBuilder().append("no permission to reconnect message worker >>").append(this.reconnectCount).toString();
                    this.printLogMessage(this.getGeneralLogInfo(this.address, descr, LogType.Reconnect_Message, null, true));
                }
            }
        }
        this.finishMessageWork();
    }

    @Override
    public void onConnectTimeout() {
        // The worker is closed only while Bluetooth is on; in both cases the pending work is
        // finished and the manager told.
        if (!BluetoothManager2.getInstance().isEnabled()) {
            String descr = new StringBuilder().append("connection timeout[").append(this.address).append("]; bluetooth unavailiable:").append(LsBleManager.currentBluetoothState).toString();
            this.printLogMessage(this.getSupperLogInfo(this.address, descr, LogType.Reconnect_Message, null, false));
        } else {
            this.printLogMessage(this.getGeneralLogInfo(this.address, "failed to create message worker,connection timeout", LogType.Connect_Timeout, null, true));
            this.closeWorker();
        }
        this.finishMessageWork();
    }

    // Handler messages are ignored; this session is driven through SessionCallback.
    @Override
    public void handleMessage(Message message) {
        // empty
    }

    @Override
    public void setManagerCallback(ManagerCallback managerCallback) {
        this.managerCallback = managerCallback;
    }

    @Override
    public void connectDevice(BluetoothDevice device, Queue<SyncStep> protocolQueue, boolean syncAfter, SyncStatus syncStatus) {
        // Accepted only while syncStatus is FREE; otherwise the request is logged and dropped. The
        // per-connection flags are reset before super.connect so values left from an earlier
        // connection cannot leak into the new one.
        if (SyncStatus.FREE == this.syncStatus) {
            if (device == null || device.getAddress() == null || protocolQueue == null) {
                String descr = "failed to send connect device request with BluetoothDevice=" + device;
                this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), descr, LogType.Warning_Message, null, false));
            } else {
                this.gattServiceType = GattServiceType.CALL_SERVICE;
                this.syncAfterConnect = syncAfter;
                this.dataPacket = null;
                this.connecting = false;
                this.device = device;
                // ProtocolType.valueOf throws if the stored name matches no constant, so the
                // device info must hold a valid protocol name.
                this.lastProtocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
                this.connectByDevice = true;
                this.notifyEnabled = false;
                super.connect(device.getAddress(), protocolQueue, this.deviceCallback, syncStatus);
            }
        } else {
            String descr = new StringBuilder().append("failed to send connect device request,status error=").append(this.syncStatus).toString();
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), descr, LogType.Warning_Message, null, false));
        }
    }

    @Override
    public void onPushCommand(final PushCommand pushCommand) {
        // A null command or profile is ignored without a reply; while not connected the profile is
        // reported with code 7 and nothing is sent.
        if (pushCommand != null && pushCommand.getProfile() != null) {
            String descr = new StringBuilder().append("on push command notify with obj >>").append(pushCommand.toString()).toString();
            this.printLogMessage(this.getPrintLogInfo(descr, 3));
            if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
                this.handlePushCommand(pushCommand);
            } else {
                this.getCallerService().onPacketProfileCode(this.address, pushCommand.getProfile(), 7);
            }
        }
    }

    @Override
    public void connectAddress(String macAddress, Queue<SyncStep> protocolQueue, SyncStatus syncStatus) {
        // Mirrors connectDevice, but checkBluetoothAddress rejects null and any address not in
        // uppercase colon-separated form, e.g. "00:11:22:AA:BB:CC".
        if (SyncStatus.FREE == this.syncStatus) {
            if (!BluetoothAdapter.checkBluetoothAddress(macAddress) || protocolQueue == null) {
                String descr = ("" + "failed to send connect device request with address=" + macAddress);
                this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), descr, LogType.Warning_Message, null, false));
            } else {
                this.gattServiceType = GattServiceType.CALL_SERVICE;
                this.dataPacket = null;
                this.connecting = false;
                this.connectByDevice = false;
                this.notifyEnabled = false;
                this.lastProtocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
                super.connect(macAddress, protocolQueue, this.deviceCallback, syncStatus);
            }
        } else {
            String descr = new StringBuilder().append("failed to send connect device request,status error=").append(this.syncStatus).toString();
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), descr, LogType.Warning_Message, null, false));
        }
    }

    @Override
    public DeviceConnectState getConnectState() {
        return this.connectState;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        // No upgrade support here; callers must accept a null status.
        return null;
    }

    @Override
    public int getReconnectCount() {
        return this.reconnectCount;
    }

    @Override
    public String getWorkerTag() {
        // The device address doubles as the worker tag.
        return address;
    }

    // Message lifecycle hooks are left empty; progress comes through SessionCallback.
    @Override
    public void onMessageStart(BluetoothGattMessage message) {
    }

    @Override
    public void onMessageProcessed(BluetoothGattMessage message) {
    }

    @Override
    public void onMessageEnd(BluetoothGattMessage message) {
    }

    // Static so it holds only the callback rather than an implicit outer reference; when run, it
    // asks the caller service for the PUSH_CALL_MESSAGE profile for this session's address.
    private static class ReconnectRunnable implements Runnable {
        private final SessionCallback deviceSessionCallback;

        ReconnectRunnable(SessionCallback deviceSessionCallback) {
            this.deviceSessionCallback = deviceSessionCallback;
        }

        @Override
        public void run() {
            this.deviceSessionCallback.session.getCallerService().onPacketProfile(this.deviceSessionCallback.session.address, PacketProfile.PUSH_CALL_MESSAGE);
        }
    }

    // Receives GATT events from the inherited connection and drives the session through its fields
    // and private methods; the explicit session reference replaces an inner-class link.
    private static class SessionCallback extends DeviceCallback {

        public final DeviceSession session;

        SessionCallback(DeviceSession session) {
            this.session = session;
        }

        @Override
        public void onCharacteristicStatus(final CharacteristicStatus status, boolean synchronousBegin, UUID serviceUUID, UUID charUUID) {
            // Any ENABLE_DONE marks the session connecting, but only the ANCS service completes
            // the connection. The step is set to WAITING_TO_RECEIVE_DATA before reporting success,
            // so a later disconnect no longer matches the mid-sync exception and is reported.
            if (CharacteristicStatus.ENABLE_DONE == status) {
                this.session.connecting = true;
                if (serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
                    this.session.notifyEnabled = true;
                    this.session.syncStep = SyncStep.WAITING_TO_RECEIVE_DATA;
                    this.session.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
                    if (this.session.getCallerServiceOrNull() != null) {
                        this.session.getCallerServiceOrNull().onCallerServiceState(this.session.address, CallerServiceState.AVAILABLE);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(LsDeviceGattService deviceGattService) {
            // Clears the connect task, then resolves the protocol from the discovered services.
            this.session.clearCurrentTask();
            this.session.protocolType = ProtocolResolver.getInstance().resolve(deviceGattService.getGattServices());
            if (this.session.protocolType != null && this.session.protocolType != ProtocolType.UNKNOWN) {
                // Example: a device recorded as WECHAT_PEDOMETER that now resolves to A5 gets the
                // A5 step queue in place of the one it connected with.
                final boolean protocolChanged = (ProtocolType.WECHAT_CALL_PEDOMETER == this.session.lastProtocolType
                        || ProtocolType.WECHAT_PEDOMETER == this.session.lastProtocolType)
                        && ProtocolType.A5 == this.session.protocolType;
                if (protocolChanged) {
                    this.session.protocolQueue = ProtocolMapper.getQueue(this.session.protocolType);
                    Logger.log(this, "Warning,reset the protocol process queue  >>>>", 3);
                }
                // Only characteristics valid for the resolved protocol are kept, and the filtered
                // queue replaces the service's enable list used by the SET_INDICATE step.
                Queue<BluetoothGattCharacteristic> sortCharacteristics = AddressUtils.filterCharacteristics(deviceGattService.getEnableCharacteristics(), this.session.protocolType);
                this.session.gattService.setEnableCharacteristics(sortCharacteristics);
                String descr = "protocol=" + this.session.protocolType + "; enable list{" + AddressUtils.describeQueue(sortCharacteristics) + "}";
                this.session.printLogMessage(this.session.getGeneralLogInfo(this.session.address, descr, LogType.Data_Parse, null, true));
                SyncStep syncStep = this.session.getNextStep();
                this.session.executeNextStep(syncStep);
            } else {
                String descr = new StringBuilder().append("failed to parse device's protocol,services=").append(deviceGattService.getGattServices().toString()).toString();
                this.session.printLogMessage(this.session.getGeneralLogInfo(this.session.address, descr, LogType.Warning_Message, null, true));
                // A null or UNKNOWN protocol cancels the session after logging the service list.
                this.session.onDisconnect(DisconnectStatus.CANCEL);
            }
        }

        @Override
        public void onMessage(String content) {
            // Any message, whatever its content, runs prepareReconnect.
            this.session.prepareReconnect();
        }

        @Override
        public void onConnectStateChanged(String statusId, DeviceConnectState newState) {
            // The session records the state first; on DISCONNECTED, enabled reconnect rebuilds the
            // worker, otherwise an existing work thread has its queue cleared, the drop logged as
            // abnormal, syncStatus set to FREE so connect calls are accepted again, and the
            // inherited reconnect runnable posted after 5000 ms.
            this.session.onConnectStateChanged(newState);
            if (DeviceConnectState.DISCONNECTED == newState) {
                if (this.session.isReconnectEnabled()) {
                    this.session.onDisconnect(DisconnectStatus.REQUEST);
                    this.session.createWorker();
                } else if (this.session.workThread != null) {
                    this.session.clearQueue();
                    AbnormalLogger.getInstance().record(this.session.address, LogType.Abnormal_Disconnect, true, this.session.getSessionDescription(), null);
                    this.session.syncStatus = SyncStatus.FREE;
                    this.session.mainHandler.postDelayed(this.session.reconnectRunnable, 5000);
                }
            }
        }

        @Override
        public void onDataWritten(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
            // Only writes to the device-info service are forwarded and followed by a flush; writes
            // to other services are ignored.
            if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
                this.session.notifyData(serviceUUID, characteristicUUID, data);
                this.session.flushPendingPush();
            }
        }

        @Override
        public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
            // Only ANCS data is handled, dispatched on the byte at index 2, so the value must hold
            // at least three bytes. 160 gets a reply encoded with the context, 4 is parsed into a
            // Message and passed on as an operation command, 161 is split and each part sent back;
            // other values are ignored.
            if (serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
                if (((value[2] & 0xFF) == 160)) {
                    Logger.log(this, new StringBuilder().append("Receive data << ") //
                            .append(ByteUtils.toHexString(value)) //
                            .append(" >> from：").append(AddressUtils.uuidToString(characteristicUUID)) //
                            .toString(), 3);
                    byte[] bb = PacketEncoder.encode(value, this.session.context);
                    this.session.sendPacketSync(bb, true, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
                } else if (((value[2] & 0xFF) == 4)) {// 触发动作
                    Logger.log(this, new StringBuilder().append("data:") //
                            .append(ByteUtils.toHexString(value)).toString(), 3);
                    Message message = MessageParser.parse(value);
                    this.session.getCallerService().onOperationCommand(this.session.address, message);
                    // 根据协议进行拆包
                } else if ((value[2] & 0xFF) == 161) {
                    byte[][] arr = MessageDispatcher.getInstance().split(value);
                    System.err.println("response:" + arr);
                    // Each split part goes through sendPacketSync, so each is written and flushed
                    // in order.
                    for (int m = 0; m < arr.length; m++) {
                        System.err.println(new StringBuilder().append((String) "response[").append((int) m).append((String) "]:") //
                                .append(ByteUtils.formatHex(arr[m])).toString());
                        this.session.sendPacketSync(arr[m], true, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
                    }
                }
            }
        }

        @Override
        public void onDataReceivedWithResult(UUID serviceUUID, UUID characteristicUUID, byte[] data, ResponseType responseType) {
            // After ANCS data arrives, a queued task is flushed at once; with none queued, the
            // call profile request runs 600 ms later through ReconnectRunnable, or immediately
            // when there is no main handler.
            if (serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
                // #### 收取到数据后，及时触发写数据操作
                BluetoothGattMessage task = this.session.obtainTask(false);
                if (task != null) {
                    // #### 马上执行推送
                    this.session.flushPendingPush();
                } else {
                    if (this.session.mainHandler != null) {
                        this.session.mainHandler.postDelayed(new ReconnectRunnable(this), 600);
                    } else {
                        this.session.getCallerService().onPacketProfile(this.session.address, PacketProfile.PUSH_CALL_MESSAGE);
                    }
                }
            }
        }
    }
}
