/*
 * Runs a Bluetooth LE pairing sequence for one device, step by step. runFlowStep handles each
 * SyncStep in one of four ways: it reads or enables characteristics, sends an encoded packet,
 * skips ahead, or stops and hands control to the ManagerCallback. The app then resumes the flow
 * through confirmPairing, registerDevice or confirmUnbind, each of which reruns the current step.
 * The handle*Response methods parse device replies, move currentStep forward and either continue
 * or end the pairing. Data writes wait in packetQueue so that only its head is being written.
 * finishPairing reports one result per handler, and failPairing and resetConnection tear the
 * session down.
 */
package com.calrovia.ble.connect.flow;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.device.packet.QueuedPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.connect.codec.DeviceIdCodec;
import com.calrovia.ble.connect.codec.PacketCodec;
import com.calrovia.ble.connect.codec.SendResult;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.log.LogInfo;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.PairedResultsCode;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * DefaultLocale covers the String.format calls that format without a Locale in the response
 * handlers, and InlinedApi covers the platform constants this class uses.
 */
@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class PairingDeviceHandler extends BaseDeviceSession {

    // Built anew in connectDevice for each connection, so the steps that encode packets need a
    // connection first.
    private PacketCodec packetCodec;

    // userIndex, lastPacket and userSequence are cleared in OPEN_CHAR_CHANNEL so nothing from an
    // earlier connection carries over.
    private Integer userIndex;
    private DataPacket lastPacket;
    private Integer userSequence;
    private DeviceFeature deviceFeature;

    // Filled in by registerDevice and encoded by the WRITE_REGISTER step.
    private String registerDeviceId = null;
    private DeviceRegisterState registerState = null;
    // Last byte of the register response, read as unsigned; the value 0x01 makes WRITE_DEVICE_ID
    // and WRITE_REGISTER skip straight to the next step.
    private int registerResult = 0;
    // Copy of the GATT queue given to connectDevice, reused by reconnect.
    private Queue connectQueue;
    // Twelve hex characters taken from the device-id response; used to derive the device id and to
    // build the auth response.
    private String deviceSeed = "";
    // Stays DEFAULT until finishPairing reports a result, after which later reports are
    // suppressed.
    private PairResult pairResult = PairResult.DEFAULT;
    // confirmState and userNumber come from confirmPairing; while both are null,
    // REQUEST_BIND_STATE asks the app instead of moving on.
    private PairedConfirmState confirmState;
    private Integer userNumber;
    // Set once WRITE_CHAR_HANDSHAKE runs, so a later READ_GATT_SPECIFICATIONS pass does not read
    // device info again.
    private boolean handshakeStarted = false;
    // Head is the data packet currently being written; the packets behind it wait for
    // handleSendResult.
    private Queue<QueuedPacket> packetQueue = new LinkedList<QueuedPacket>();
    // gattCallback goes to each new PacketCodec and connectCallback to super.connect in
    // connectDevice.
    private BasePacketHandler gattCallback = new A6PacketCallback(this);
    private DeviceCallback connectCallback = new GattEventListener(this);
    // responseTimeoutTask is removed by cancelPendingTasks, pairTimeoutTask by cancelTimeoutTask.
    private Runnable responseTimeoutTask = new ConnectTimeoutTask(this);
    private Runnable pairTimeoutTask = new ResendPacketTask(this);
    // Raised by reconnect and zeroed by resetConnection; scheduleReconnect compares it against 2.
    private int reconnectCount;

    // Clears the base pendingRequest and gattMessage so that a new handler starts with no request
    // or message carried over.
    public PairingDeviceHandler(String mac, LsDeviceInfo device, Context context) {
        super(mac);
        super.init(mac, device, context);
        reconnectCount = 0;
        super.pendingRequest = null;
        super.gattMessage = null;
    }

    // Accepted only while the flow is parked at WRITE_BIND_NOTICE; any other step just logs and
    // drops the call. Rerunning the step sends the bind packet built from the stored state and
    // userNumber.
    public void confirmPairing(int userNumber, PairedConfirmState state) {
        if (SyncStep.WRITE_BIND_NOTICE == currentStep) {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "pairing confirm,userNum =" + userNumber + "; state = " + state, LogType.Warning_Message, "", true);
            this.printLogMessage(logInfo);
            this.confirmState = state;
            this.userNumber = userNumber;
            // User info may be absent, in which case only the device-level user number is set.
            if (this.deviceInfo.getUserInfo() != null) {
                this.deviceInfo.getUserInfo().setProductUserNumber(userNumber);
            }
            this.deviceInfo.setDeviceUserNumber(userNumber);
            runFlowStep(currentStep);
        } else {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "failed to send pairing confirm,status error =" + currentStep, LogType.Warning_Message, null, false);
            this.printLogMessage(logInfo);
        }
    }

    // Accepted only while parked at WRITE_REGISTER; the stored id and state are encoded when that
    // step reruns.
    public void registerDevice(String deviceId, DeviceRegisterState registerState) {
        if (SyncStep.WRITE_REGISTER == currentStep) {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "register device's id=" + deviceId + "; state=" + registerState, LogType.Warning_Message, "", true);
            this.printLogMessage(logInfo);
            this.registerDeviceId = deviceId;
            this.registerState = registerState;
            runFlowStep(currentStep);
        } else {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "failed to register device's id,status error = " + currentStep, LogType.Warning_Message, null, false);
            this.printLogMessage(logInfo);
        }
    }

    // Each case either returns after starting a read or enable, recurses into the next step, parks
    // by setting currentStep and calling the app, or sends a packet and waits for the reply
    // handler. Only COMPLETED and unhandled steps reach failPairing below.
    private void runFlowStep(SyncStep syncStep) {
        DisconnectStatus disconnectStatus = null;
        PairResult stateResult = PairResult.DEFAULT;
        switch (syncStep) {
            // Ends through failPairing with CLOSE; SUCCESS is reported only if syncStatus is still
            // PAIRING.
            case COMPLETED: {
                disconnectStatus = DisconnectStatus.CLOSE;
                stateResult = PairResult.SUCCESS;
                break;
            }
            case READ_GATT_SPECIFICATIONS: {
                // read device info
                if (isBluetoothReady() && !handshakeStarted) {
                    super.readDeviceCharacteristics(BleUuids.READ_DEVICE_INFO_CHARACTERISTIC);
                    return;
                } else if (handshakeStarted) {
                    runFlowStep(getNextStep());
                } else {
                    runFlowStep(getNextStep());
                }
                break;
            }
            // Setting the flag before the readiness check means the device-info read is skipped
            // later even when this step found Bluetooth not ready.
            case WRITE_CHAR_HANDSHAKE: {
                handshakeStarted = true;
                if (!isBluetoothReady()) {
                    runFlowStep(getNextStep());
                    return;
                }
                List<String> list = new ArrayList<String>();
                list.add("A641");
                list.add("A640");
                super.readDeviceCharacteristics(list);
                return;
            }
            // Clears leftover per-connection packet state, including queued writes, before
            // enabling the service's characteristics, so that no stale packet is resent.
            case OPEN_CHAR_CHANNEL: {
                connectionBusy = false;
                userSequence = null;
                userIndex = null;
                lastPacket = null;
                packetQueue.clear();
                super.enableCharacteristics(null, this.gattService.getEnableCharacteristics());
                return;
            }
            case WRITE_DEVICE_ID: {
                // When the register response already returned 0x01 there is nothing to ask.
                // Otherwise the flow parks on the next step and asks the app for a device id;
                // registerDevice then needs that parked step to be WRITE_REGISTER.
                if (this.registerResult == 0x01) {
                    runFlowStep(getNextStep());
                } else {
                    currentStep = getNextStep();
                    LogInfo logInfo = getAdvancedLogInfo(macAddress, "call back request deviceId,next flow " + currentStep, LogType.Warning_Message, null, false);
                    this.printLogMessage(logInfo);
                    this.getCallback().onOperationCommand(deviceInfo.getMacAddress(), OperationCommand.CMD_DEVICE_ID);
                }
                break;
            }
            case WRITE_REGISTER: {
                if (this.registerResult == 0x01) {
                    runFlowStep(getNextStep());
                } else {
                    // handleRegisterResponse reads the reply to this packet and moves currentStep
                    // past WRITE_REGISTER.
                    byte[] pack = PacketEncoder.encodeRegister(registerDeviceId, registerState);
                    byte[] send = this.packetCodec.encode(pack);
                    this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                }
                break;
            }
            case WRITE_AUTH_RESPONSE: {
                // Rerun by handleDeviceIdResponse when the seed arrives while the flow waits here.
                byte[] pack = PacketEncoder.encodeAuth(true, deviceSeed, 1);
                byte[] send = this.packetCodec.encode(pack);
                this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            }
            case REQUEST_BIND_STATE: {
                // If the app has not confirmed yet, the flow parks on the next step and
                // onAddressEvent asks the app; confirmPairing resumes it.
                if (confirmState == null && userNumber == null) {
                    currentStep = getNextStep();
                    LogInfo logInfo = getAdvancedLogInfo(macAddress, "call back request bind state,next flow " + currentStep, LogType.Warning_Message, null, false);
                    this.printLogMessage(logInfo);
                    this.getCallback().onAddressEvent(deviceInfo.getMacAddress());
                } else {
                    runFlowStep(getNextStep());
                }
                break;
            }
            case WRITE_BIND_NOTICE: {
                // handleBindResponse reads the reply and ends the pairing with its state byte.
                byte[] pack = PacketEncoder.encodeBindState(confirmState, userNumber);
                byte[] send = this.packetCodec.encode(pack);
                this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            }
            case WRITE_USER_INFO: {
                WeightUserInfo userInfo = this.deviceInfo.getUserInfo();
                // Without user info there is nothing to write, so the flow moves straight on.
                if (userInfo == null) {
                    LogInfo logInfo = getAdvancedLogInfo(macAddress, "no user info update,next", LogType.Warning_Message, null, false);
                    this.printLogMessage(logInfo);
                    runFlowStep(getNextStep());
                    return;
                }
                // handleSettingResponse moves the flow on when the device acknowledges this write.
                byte[] pack = PacketEncoder.encodeConfig(DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO, userInfo).getBytes();
                byte[] send = this.packetCodec.encode(pack);
                LogInfo logInfo = getAdvancedLogInfo(macAddress, "update user info on pairing mode " + ByteUtils.bytesToHex(send), LogType.Warning_Message, null, false);
                this.printLogMessage(logInfo);
                this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            }
            case REQUEST_UNBIND_STATE: {
                // Parks on the next step and notifies the app through onAddressRemoved;
                // confirmUnbind resumes at WRITE_UNBIND_NOTICE.
                currentStep = getNextStep();
                LogInfo logInfo = getAdvancedLogInfo(macAddress, "call back request unbind state,next flow " + currentStep, LogType.Warning_Message, null, false);
                this.printLogMessage(logInfo);
                this.getCallback().onAddressRemoved(deviceInfo.getMacAddress());
                break;
            }
            case WRITE_UNBIND_NOTICE: {
                // Always encodes USER1, whatever the caller passed to confirmUnbind.
                byte[] pack = PacketEncoder.encodeUser(BindUserState.USER1);
                byte[] send = this.packetCodec.encode(pack);
                this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            }
            case WRITE_UTC_TIME: {
                // The command code depends on the service: 4354 when the session uses the BPM
                // service UUID, 4098 otherwise.
                boolean bpmDevice = BleUuids.SERVICE_UUID_A6_BPM.equals(this.gattService.getServiceUuid());
                int commandCode = 4098;
                if (bpmDevice) {
                    commandCode = 4354;
                }
                byte[] pack = PacketCodec.encodeCode(commandCode);
                byte[] send = null;
                send = this.packetCodec.encode(pack);
                this.sendPacket(send, BleUuids.DEVICE_A6_WRITE_DATA_UUID);
                break;
            }
            // Any step without a case here cancels the connection and reports FAIL.
            default: {
                stateResult = PairResult.FAIL;
                disconnectStatus = DisconnectStatus.CANCEL;
                LogInfo logInfo = getGeneralLogInfo(macAddress, "undefined action flow,cancel connection" + syncStep, LogType.Warning_Message, null, true);
                this.printLogMessage(logInfo);
                break;
            }
        }
        // Null for every other step, so those leave the session open and wait for a reply or the
        // app.
        if (disconnectStatus != null) {
            this.failPairing(disconnectStatus, stateResult);
        }
    }

    // Reports only when a callback is set and no result was reported before. The mapping is FAIL
    // or FAILED_UNKNOWN to 9, SUCCESS to 0, FAILED_USER_CANCEL or FAILED_CONNECTION_BUSY to 4,
    // FAILED_BLUETOOTH_CLOSE to 5, and any other value to -2. For example, a bind reply with state
    // 0x01 gives SUCCESS, so onDeviceEvent receives 0.
    private void finishPairing(LsDeviceInfo deviceInfo, PairResult deviceState) {
        if (this.getCallback() != null && this.pairResult == PairResult.DEFAULT) {
            int stateCode = -2;
            this.pairResult = deviceState;
            switch (deviceState) {
                case FAIL:
                case FAILED_UNKNOWN:
                    stateCode = 9;
                    break;
                case SUCCESS:
                    stateCode = 0;
                    break;
                case FAILED_USER_CANCEL:
                case FAILED_CONNECTION_BUSY:
                    stateCode = 4;
                    break;
                case FAILED_BLUETOOTH_CLOSE:
                    stateCode = 5;
                    break;
                default:
                    break;
            }
            LogInfo logInfo = this.getGeneralLogInfo(macAddress, "call back paired results >> " + PairedResultsCode.getValue(stateCode), LogType.Pair_Results, null, PairResult.SUCCESS == deviceState);
            this.printLogMessage(logInfo);
            this.getCallback().onDeviceEvent(deviceInfo, stateCode);
        }
        // Done even when nothing was reported, so that connectDevice accepts a new request
        // afterwards.
        this.syncStatus = SyncStatus.FREE;
    }

    @SuppressLint("NewApi")
    private void failPairing(DisconnectStatus disconnectStatus, PairResult deviceState) {
        // finishPairing sets syncStatus to FREE, so a second failPairing call only resets the
        // connection and reports nothing.
        if (SyncStatus.PAIRING == this.syncStatus) {
            LogInfo logInfo = getPrintLogInfo("failed to pair device,status error >>" + this.getStatusLabel(), 1);
            this.printLogMessage(logInfo);
            finishPairing(this.deviceInfo, deviceState);
        }
        this.resetConnection(disconnectStatus);
    }

    // Retries the connection up to two times, then reports the device as disconnected.
    private void scheduleReconnect() {
        // Worked count: a first drop at 0 posts reconnectTask after 1000 ms and reconnect raises
        // the count to 1; a second drop retries again and brings it to 2; a third gives up.
        if (reconnectCount < 2) {
            printLogMessage(getPrintLogInfo("reconnect device with count=" + reconnectCount, 1));
            handler.postDelayed(reconnectTask, 1000L);
        } else {
            printLogMessage(getPrintLogInfo("failed to reconnect device with count=" + reconnectCount, 1));
            // failPairing already zeroes the count and disconnects with CANCEL.
            failPairing(DisconnectStatus.CANCEL, PairResult.FAIL);
            // syncStatus is set again because failPairing leaves it untouched when it was not
            // PAIRING.
            this.syncStatus = SyncStatus.FREE;
            if (this.getCallback() != null) {
                this.getCallback().onDeviceConnectState(getAddress(), DeviceConnectState.DISCONNECTED, this);
            }
        }
    }

    // Stops the session, removes the timeout and reconnect tasks and zeroes the count before
    // disconnecting. REQUEST skips the disconnect because cancel closes the session itself.
    private void resetConnection(DisconnectStatus disconnectStatus) {
        super.stopSession();
        this.cancelTimeoutTask();
        this.cancelPendingTasks();
        this.reconnectCount = 0;
        if (DisconnectStatus.REQUEST != disconnectStatus) {
            this.disconnectWithStatus(disconnectStatus);
        }
    }

    private void cancelTimeoutTask() {
        // The handler may be null, so removing callbacks is guarded.
        if (this.handler != null) {
            handler.removeCallbacks(pairTimeoutTask);
        }
    }

    private void cancelPendingTasks() {
        if (this.handler != null) {
            handler.removeCallbacks(this.responseTimeoutTask);
            handler.removeCallbacks(this.reconnectTask);
        }
    }

    // Reads the last byte of the decoded payload as the result; a reply ending in 01, for example,
    // gives 1 and adopts registerDeviceId as the device id. This only advances currentStep past
    // WRITE_REGISTER and does not run the next step.
    private void handleRegisterResponse(DataPacket packet) {
        byte[] data = ByteUtils.hexToBytes(packet.getHexData());
        if (data == null) {
            LogInfo logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), "failed to parse register status,exception" + packet.getHexData(), LogType.Warning_Message, null, true);
            printLogMessage(logInfo);
            return;
        }
        this.registerResult = ByteUtils.unsignedByteToInt(data[data.length - 1]);
        Log.e("LS-BLE", "register resutls >> " + this.registerResult);
        if (this.registerResult == 0x01) {
            LogInfo logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), "reset device id=" + this.registerDeviceId + "(" + this.registerResult + ")", LogType.Warning_Message, null, true);
            this.printLogMessage(logInfo);
            this.deviceInfo.setDeviceId(this.registerDeviceId);
        }
        if (currentStep == SyncStep.WRITE_REGISTER) {
            currentStep = getNextStep();
        }
    }

    // Takes hex characters 4 to 15, which are six bytes, so the payload needs at least 16
    // characters. The device id is derived from that seed and the MAC. The auth response is sent
    // only if the flow already waits at WRITE_AUTH_RESPONSE; otherwise the seed is just kept.
    private void handleDeviceIdResponse(DataPacket packet) {
        String payload = packet.getHexData();
        deviceSeed = payload.substring(4, 16);
        String deviceId = DeviceIdCodec.computeDeviceId(deviceSeed, this.macAddress);
        deviceInfo.setDeviceId(deviceId);
        if (currentStep == SyncStep.WRITE_AUTH_RESPONSE) {
            runFlowStep(currentStep);
        }

    }

    // Layout is a big-endian 2-byte command followed by 1 state byte. For example, {0x12, 0x34,
    // 0x01} logs command 1234 with state 1, which gives SUCCESS. Any well-formed reply ends the
    // session with CLOSE, whatever its state.
    private void handleBindResponse(DataPacket packet) {
        byte[] data = ByteUtils.hexToBytes(packet.getHexData());
        if (data == null || data.length < 3) {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "failed to parse setting response,format error=" + packet.getHexData(), LogType.Warning_Message, null, true);
            this.printLogMessage(logInfo);
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(java.nio.ByteOrder.BIG_ENDIAN);
        short command = buffer.getShort();
        byte state = buffer.get();

        LogInfo logInfo = getSupperLogInfo(macAddress, "response of bind resutls=" + String.format("%04X", (int) command) + "; state=" + state, LogType.Callback_Message, null, true);
        this.printLogMessage(logInfo);

        if (currentStep == SyncStep.WRITE_BIND_NOTICE) {
            currentStep = getNextStep();
        }
        this.finishPairing(deviceInfo, state == 0x01 ? PairResult.SUCCESS : PairResult.FAIL);
        resetConnection(DisconnectStatus.CLOSE);
    }

    // Layout is 2 skipped bytes, a big-endian 2-byte command and 1 state byte, so at least 5 bytes
    // are needed. The state byte is only logged; the flow continues only from WRITE_USER_INFO or
    // WRITE_UTC_TIME.
    private void handleSettingResponse(DataPacket packet) {
        byte[] data = ByteUtils.hexToBytes(packet.getHexData());
        if (data == null || data.length < 5) {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "failed to parse setting response,format error=" + packet.getHexData(), LogType.Warning_Message, null, true);
            this.printLogMessage(logInfo);
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(java.nio.ByteOrder.BIG_ENDIAN);
        buffer.getShort();
        short command = buffer.getShort();
        byte state = buffer.get();

        LogInfo logInfo = getSupperLogInfo(macAddress, "response of setting cmd=" + String.format("%04X", (int) command) + "; state=" + state, LogType.Callback_Message, null, true);
        this.printLogMessage(logInfo);
        if (currentStep == SyncStep.WRITE_USER_INFO || currentStep == SyncStep.WRITE_UTC_TIME) {
            runFlowStep(getNextStep());
        }
    }

    // On FAIL the head stays queued and is written again; otherwise it is removed. Either way the
    // new head, if there is one, is sent. For example, with [A, B] queued, success for A sends B
    // and failure resends A.
    private void handleSendResult(int state) {
        cancelTimeoutTask();
        if (SendResult.FAIL.getCode() == state) {
            printLogMessage(getGeneralLogInfo(macAddress, "resend packet ", LogType.Warning_Message, null, true));
        } else {
            packetQueue.poll();
        }
        sendQueuedPacket(packetQueue.peek());
    }

    private void sendQueuedPacket(QueuedPacket packet) {
        if (packet != null) {
            // Rearms the write timeout for each packet that is actually written.
            super.sendPacket(packet.getBytes(), packet.getServiceUuid(), packet.getCharacteristicUuid(), packet.getType(), packet.getProfile(), packet.getResponseType());
            startWriteTimeout();
        }
    }

    @SuppressLint("InlinedApi")
    private void sendPacket(byte[] source, UUID characteristic) {
        this.sendPacket(source, this.gattService.getServiceUuid(), characteristic, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        startWriteTimeout();
    }

    @Override
    public synchronized void sendPacket(byte[] source, UUID svrUuid, UUID characteristic, int type, PacketProfile profile, ResponseType responseType) {
        QueuedPacket packetObject = new QueuedPacket(source, svrUuid, characteristic, type, profile, responseType);
        boolean isReadChar = characteristic.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID);
        if (!isReadChar) {
            if (packetQueue.size() == 0) {
                super.sendPacket(source, svrUuid, characteristic, type, profile, responseType);
            }
            packetQueue.add(packetObject);
        } else {
            super.sendPacket(source, svrUuid, characteristic, type, profile, responseType);
        }
    }

    // notifyConnectState always runs. Only CONNECTED_SUCCESS, DISCONNECTED and CONNECTED_FAILED
    // reach the app, and only if a callback is set.
    private void handleConnectState(DeviceConnectState state) {
        this.notifyConnectState(state);
        if ((DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) && this.getCallback() != null) {
            this.getCallback().onDeviceConnectState(getAddress(), state, this);
        }
    }

    @Override
    public void startSync(BluetoothDevice deivce, Queue queuedGatts, boolean isPairedMode, SyncStatus status) {
    }

    @Override
    public void reconnect() {
        if (!BluetoothManager2.getInstance().isBluetoothEnabled()) {
            LogInfo logInfo = getSupperLogInfo(macAddress, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false);
            printLogMessage(logInfo);
            failPairing(DisconnectStatus.CANCEL, PairResult.FAILED_BLUETOOTH_CLOSE);
            return;
        }
        this.syncStatus = SyncStatus.FREE;
        reconnectCount++;
        LogInfo logInfo = getSupperLogInfo(macAddress, "reconnect device with count=" + reconnectCount, LogType.Reconnect_Message, null, true);
        printLogMessage(logInfo);
        this.connectDevice(macAddress, connectQueue, SyncStatus.PAIRING);
    }

    @Override
    public void connectDevice(String address, Queue queuedGatts, SyncStatus status) {
        if (SyncStatus.FREE != this.syncStatus) {
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(),
                    "failed to send connect device request,status error=" + this.syncStatus,
                    LogType.Warning_Message,
                    null,
                    false));
            return;
        }

        boolean isValid = BluetoothAdapter.checkBluetoothAddress(address)
                && queuedGatts != null;

        if (!isValid) {
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(),
                    "failed to send connect device request with address=" + address,
                    LogType.Warning_Message,
                    null,
                    false));
            return;
        }
        packetCodec = new PacketCodec(address, gattCallback);
        super.connect(address, queuedGatts, connectCallback, status);
        connectQueue = new LinkedList(queuedGatts);
        this.connectionBusy = false;
    }

    @Override
    public void handlePushCommand(PushCommand evt) {
    }

    @Override
    public void onReadTimeout(BluetoothGattMessage gatt) {
        LogInfo logInfo = getSupperLogInfo(macAddress, "failed to read character,times out....", LogType.Read_Character, null, false);
        printLogMessage(logInfo);
        if (!BluetoothManager2.getInstance().isBluetoothEnabled()) {
            logInfo = getSupperLogInfo(macAddress, "unhandle read character request,bluetooth status error..", LogType.Warning_Message, null, false);
            printLogMessage(logInfo);
            return;
        }
        resetConnection(DisconnectStatus.CANCEL);
    }

    @Override
    public void release() {
    }

    @Override
    public void setCallback(ManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        this.failPairing(DisconnectStatus.REQUEST, PairResult.FAILED_USER_CANCEL);
        super.stopSession();
        this.cancelPendingTasks();
        this.closeSession();
        super.releaseResources();
    }

    // Honoured only at WRITE_UNBIND_NOTICE, where rerunning the step sends the unbind packet;
    // unbindAllowed is not read.
    public void confirmUnbind(boolean unbindAllowed) {
        if (SyncStep.WRITE_UNBIND_NOTICE == currentStep) {
            runFlowStep(currentStep);
        } else {
            LogInfo logInfo = getGeneralLogInfo(macAddress, "input unbind state err, flow err..." + currentStep, LogType.Warning_Message, null, false);
            this.printLogMessage(logInfo);
        }

    }

    @Override
    public DeviceConnectState getConnectState() {
        return this.connectState;
    }

    @Override
    public int getReconnectCount() {
        return reconnectCount;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }

    @Override
    public String getMacAddress() {
        return this.macAddress;
    }

    @Override
    public void onWriteComplete(BluetoothGattMessage gatt) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onReadComplete(BluetoothGattMessage gatt) {
    }
}
