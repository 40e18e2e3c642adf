/*
 * Runs the pairing and data-sync exchange with a scale or blood-pressure device over GATT as a
 * fixed sequence of ProtoAction steps that is rebuilt on each connect. handleWorkflowStep carries
 * out one step. Read, enable, disable and write callbacks and decoded device messages then decide
 * when to move on through the inherited getNextWorkingflow. Every outgoing command goes through
 * handleCommandResponse. Incoming notifications are joined from frames, acknowledged and sent to a
 * handler by command. A setting pushed by the app is tracked in pendingSettingKey until the scale
 * answers, and it can interleave with the workflow.
 */
package com.calrovia.plugin.ble.device.proto.pairing;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.bpm.BPTimeSetting;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.data.scale.WSTimeSetting;
import com.calrovia.plugin.ble.data.scale.WSUserInfoSetting;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.device.proto.BaseDeviceProtocol;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.ProtoAction;
import com.calrovia.plugin.ble.device.proto.ProtoMessage;
import com.calrovia.plugin.ble.device.proto.a6.message.InitMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.LoginMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.RegisterMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.AlarmType;
import com.calrovia.plugin.ble.device.proto.a6.message.ScalePacket;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.SyncMsg;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattConnectionListener;
import com.calrovia.plugin.ble.link.gatt.GattErrorCode;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.ble.util.ByteUtils;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

public class ScaleProtocolHandler extends BaseDeviceProtocol {
    /**
     * Derived from the device address in onConnected; used to look up which characteristics the
     * disable and enable steps act on.
     */
    private String logogram;
    /**
     * Set from the 32-bit big-endian value of the A6 feature characteristic when it is read.
     */
    private int feature;
    /**
     * Holds the device ID supplied by the app in postPushMessage; the REQUEST_DEVICE_ID step
     * encodes and writes it.
     */
    private RegisterMsg deviceIdMessage;
    /**
     * Last auth request from the device; its verify code is echoed in the auth response and its
     * user number is sent in the sync command, so both steps need it set first.
     */
    private LoginMsg authMessage;
    /**
     * Most recently decoded incoming message, replaced on each complete packet.
     */
    private AlarmType currentMessage;

    /**
     * Frame count announced by frame 0 of the message being assembled.
     */
    private int packetCount;
    /**
     * Frames of the current message keyed by frame number; a skip-list map keeps them in ascending
     * order for ScalePacket.pack.
     */
    private Map packetMap;
    /**
     * The device's init request; while null the WRITE_INIT_RESPONSE step is not sent after the
     * auth write, and handleInitRequest sends it once it arrives.
     */
    private InitMsg initRequest;
    /** Key and command of the setting pushed by the app that waits for the scale's answer. */
    private String pendingSettingKey;
    /**
     * Command value of the pending setting; it is only meaningful while pendingSettingKey is
     * non-null.
     */
    private int pendingSettingCmd;

    public ScaleProtocolHandler(String sWBandMac) {
        super(sWBandMac);
    }

    /**
     * The order is fixed: read info, disable then re-enable notifications, answer auth, answer
     * init on A6 only, set time, start sync, then wait. For example, a non-A6 device gets seven
     * steps and an A6 device with user info gets eight.
     */
    private Queue buildWorkflowQueue() {
        Queue queue = new LinkedList();

        ProtoMessage readDeviceInfo = new ProtoMessage(ProtoAction.READ_DEVICE_INFO);
        ProtoMessage disableSetNotity = new ProtoMessage(ProtoAction.DISABLE_CHARACTERISTIC);
        ProtoMessage setNotify = new ProtoMessage(ProtoAction.ENABLE_CHARACTERISTIC);
        ProtoMessage authResponse = new ProtoMessage(ProtoAction.WRITE_AUTH_RESPONSE);
        ProtoMessage initResponse = new ProtoMessage(ProtoAction.WRITE_INIT_RESPONSE);
        ProtoMessage userInfoSetting = new ProtoMessage(ProtoAction.WRITE_USER_INFO);
        ProtoMessage timeSetting = new ProtoMessage(ProtoAction.WRITE_UTC_TIME);
        ProtoMessage syncingData = new ProtoMessage(ProtoAction.START_MEASURE_DATA);
        ProtoMessage disconnect = new ProtoMessage(ProtoAction.WAITING_FOR_DISCONNECT);

        // Reads mDeviceInfo and the service UUID, so onConnected must assign mDeviceInfo before
        // building the queue.
        boolean is6A = isA6WithUserInfo();
        queue.add(readDeviceInfo);
        queue.add(disableSetNotity);
        queue.add(setNotify);
        queue.add(authResponse);
        if (is6A) {
            queue.add(initResponse);
        }
        queue.add(timeSetting);
        queue.add(syncingData);
        queue.add(disconnect);

        return queue;
    }


    /**
     * Queues one outgoing write for the inherited event pump and then kicks it; synchronized
     * because it is reached from both notification and write callbacks.
     */
    @SuppressLint("InlinedApi")
    private synchronized void handleCommandResponse(int respCode, byte[] clientBytes,
                                                    UUID cUUID) {
        // Nothing is queued for null or empty bytes, so no write result will arrive to advance the
        // workflow.
        if (clientBytes == null || clientBytes.length == 0) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "#OnCommandWrite.Failed = No Data!",
                    LogCategory.Warning_Message, null, true));
            return;
        }
        // respCode is passed as the command value, which later comes back through
        // CharacteristicWriteResult.getCmd() in postCharacteristicWrite.
        addRsponsePacket(clientBytes, mDeviceGattService.getServiceUuid(), cUUID,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, respCode, null);
        handleNextBluetoothGattEvent();
    }

    @Override
    public String getWriteCharacteristicStatus() {
        return null;
    }

    /**
     * Reconnection is allowed on every attempt, whatever the try count.
     */
    @Override
    public boolean getReconnectPermission(int currentTry) {
        return true;
    }

    @Override
    public boolean isEnableLogUpgradeFileAllData(UUID serviceUuid, int receiveType,
                                                 byte[] binaryValue) {
        return true;
    }

    /**
     * Only these four states are forwarded, mapped by status code to the link-layer ConnectState;
     * any other LSConnectState is dropped.
     */
    private void notifyConnectState(LSConnectState connectState) {
        if (connectState == LSConnectState.ConnectSuccess
                || connectState == LSConnectState.Disconnect
                || connectState == LSConnectState.ConnectFailure
                || connectState == LSConnectState.Connecting) {
            ConnectState state = ConnectState.fromCode(connectState.getStatus());
            callbackConnectState(state);
            return;
        }
    }

    @Override
    public void postCharacteristicRead(UUID svcUuid, UUID chrUuid, byte[] binaryValue) {

        // Device Information values go to the shared parser; the A6 battery and feature
        // characteristics are decoded here instead.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(svcUuid)) {
            parseCharacteristicReadResults(svcUuid, chrUuid, binaryValue);
        } else if (GattUuids.CHARACTERISTIC_UUID_A6_BATTERY.equals(chrUuid)
                && binaryValue != null) {
            // Needs at least one byte; only the first byte is used as the battery level.
            mDeviceInfo.setBattery(ByteUtils.toUnsignedInt(binaryValue[0]));
        } else if (GattUuids.CHARACTERISTIC_UUID_A6_FEATURE.equals(chrUuid)
                && binaryValue != null) {
            // Needs at least four bytes. For example, 00 00 01 02 gives feature 258.
            ByteBuffer buffer = ByteBuffer.wrap(binaryValue).order(ByteOrder.BIG_ENDIAN);
            feature = buffer.getInt();
        }

        // Every read result, matched or not, lets the event pump continue with the next queued
        // read.
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicWrite(UUID svcUuid, UUID chrUuid, byte[] binaryValue,
                                        CharacteristicWriteResult writeResults) {

        // A factory reset gets no SettingMsg answer, so the pending push is finished as soon as
        // its last frame has been written, using the write result.
        if (pendingSettingKey != null && pendingSettingCmd == LSScaleCmd.PushReset.getValue()
                && writeResults.getCmd() == pendingSettingCmd && writeResults.isFrameComplete()) {
            finishSyncSetting(writeResults.isSuccess());
            handleNextBluetoothGattEvent();
            return;
        }
        // After the auth answer is written, the workflow moves one step. The next step runs at
        // once unless it is the init response and no init request has come yet; in that case
        // handleInitRequest sends it later.
        if (writeResults.getCmd() == LSScaleCmd.ResponseAuth.getValue() &&
                writeResults.isSuccess()) {
            currentWorkingflow = getNextWorkingflow();
            if (currentWorkingflow == ProtoAction.WRITE_UTC_TIME
                    || currentWorkingflow == ProtoAction.WRITE_USER_INFO
                    || (currentWorkingflow == ProtoAction.WRITE_INIT_RESPONSE && initRequest != null)) {
                handleWorkflowStep(currentWorkingflow);
            }
            return;
        } else if ((writeResults.getCmd() == LSScaleCmd.ResponseInit.getValue() ||
                writeResults.getCmd() == LSScaleCmd.MeasureData.getValue() ||
                writeResults.getCmd() == LSScaleCmd.MeasureDataBpm.getValue() ||
                writeResults.getCmd() == LSScaleCmd.PushScaleTime.getValue() ||
                writeResults.getCmd() == LSScaleCmd.SyncingData.getValue())) {

            // A failed write of these commands does not advance the workflow; control falls
            // through to the event pump.
            if (writeResults.isSuccess()) {
                handleWorkflowStep(getNextWorkingflow());
                return;
            }
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicChange(UUID svcUuid, UUID chrUuid, byte[] binaryValue) {

        // Ack packets are single-frame and skip assembly.
        ScalePacket packet = new ScalePacket(binaryValue);
        if (!packet.isAckPacket()) {
            // collect the frames of a multi-frame message until the last one arrives
            if (packet.getFrameNum() == 0) {
                // Frame 0 starts a new message and discards any frames still held from an earlier
                // one.
                packetCount = packet.getFrameCount();
                packetMap = new ConcurrentSkipListMap();
            }
            // A repeated frame number overwrites the frame stored before it.
            packetMap.put(packet.getFrameNum(), packet);
            // For example, with a frame count of 3, frames 0 and 1 only get stored and frame 2
            // triggers the merge.
            if (packet.getFrameNum() + 1 != packetCount) {
                return;
            }
            packet = ScalePacket.pack(packetMap);
        }
        handlePacket(packet);
    }


    private void handlePacket(ScalePacket scalePacket) {

        // Acks from the device carry no message and need no reply.
        if (scalePacket.isAckPacket()) {

            return;
        }
        // The ack is queued before parsing, so the device is acknowledged even for a message that
        // cannot be decoded.
        handleCommandResponse(0, ScalePacket.ackPacketBytes(true), GattUuids.CHARACTERISTIC_UUID_A6_WRITE_ACK);
        if (scalePacket.getDataMsg() == null) {
            String message = new StringBuilder().append("failed to parse data message,undefined=").append(scalePacket.toString()).toString();
            Log.e("LS-BLE", message);
            return;
        }
        currentMessage = scalePacket.getDataMsg();
        if (currentMessage == null) {
            String message = new StringBuilder().append("#OnPacketException.Undefined=").append(scalePacket.toString()).toString();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Warning_Message, null, true));
            return;
        }
        // Each command is cast to its message class here, so the cmd value must match the type
        // ScalePacket produced.
        if (currentMessage.getCmd() == LSScaleCmd.RequestAuth.getValue()) {
            authMessage = (LoginMsg) currentMessage;
            handleAuthRequest(authMessage);

        } else if (currentMessage.getCmd() == LSScaleCmd.ResponseDeviceID.getValue()) {
            handleDeviceIdResponse((RegisterMsg) currentMessage);
        } else if (currentMessage.getCmd() == LSScaleCmd.ResponseSetting.getValue()
                || currentMessage.getCmd() == LSScaleCmd.ResponseSettingBpm.getValue()) {
            handleSettingResponse((SettingMsg) currentMessage);

        } else if (currentMessage.getCmd() == LSScaleCmd.MeasureDataBpm.getValue()) {
            SyncMsg msg = (SyncMsg) currentMessage;
            // Measurements are tagged with the broadcast ID of the connected device before being
            // handed on.
            msg.getBloodPressure().setBroadcastId(mDeviceInfo.getBroadcastID());
            callbackDeviceData(msg.getBloodPressure());

        } else if (currentMessage.getCmd() == LSScaleCmd.MeasureData.getValue()) {
            SyncMsg msg = (SyncMsg) currentMessage;
            msg.getWeight().setBroadcastId(mDeviceInfo.getBroadcastID());
            callbackDeviceData(msg.getWeight());

        } else if (currentMessage.getCmd() == LSScaleCmd.RequestInit.getValue()) {
            handleInitRequest((InitMsg) currentMessage);
        }
    }

    /**
     * The request is stored first so the auth-write path can see it. It is answered here only when
     * the workflow is already waiting at WRITE_INIT_RESPONSE.
     */
    private void handleInitRequest(InitMsg request) {
        initRequest = request;
        String message = new StringBuilder().append("#OnInitRequest").append(request.toString()).append("; step=").append(currentWorkingflow).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Warning_Message, null, true));
        if (currentWorkingflow == ProtoAction.WRITE_INIT_RESPONSE) {
            handleWorkflowStep(currentWorkingflow);
        }
    }

    private void handleDeviceIdResponse(RegisterMsg deviceIdMessage) {

        if (deviceIdMessage.getResults() == 1) {
            String message = new StringBuilder().append("#OnDeviceId.Register=").append(this.deviceIdMessage.getDeviceId()).append("(").append(deviceIdMessage.getResults()).append(")").toString();
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), message, LogCategory.Warning_Message, null, true));
            mDeviceInfo.setDeviceId(this.deviceIdMessage.getDeviceId());
        }
        // The workflow moves past the device-ID step whatever the result, but nothing is sent
        // here; the next message or callback drives the following step.
        if (currentWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
            currentWorkingflow = getNextWorkingflow();
        }
    }

    private void handleAuthRequest(LoginMsg clientRequest) {

        String partWrapperBytes = ByteUtils.toHexString(clientRequest.getVerifyCode());
        // The new device ID is the hex verify code XORed with the device address through
        // ScalePacket.xorHex, and it replaces the stored ID.
        String partWcn = ScalePacket.xorHex(partWrapperBytes, mDeviceAddress);
        String log = new StringBuilder().append("#OnDeviceId.Reset=").append(mDeviceInfo.getDeviceId()).append("; toNew=").append(partWcn).append("; device=").append(mDeviceAddress).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Warning_Message, null, true));
        mDeviceInfo.setDeviceId(partWcn);
        // If notifications are not enabled yet, the EnableDone handler sends the answer instead,
        // because authMessage is now set.
        if (currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
            handleWorkflowStep(currentWorkingflow);
        }
    }

    private void handleSettingResponse(SettingMsg message) {

        final StringBuilder builder = new StringBuilder().append("#OnSettingResp.State=").append(message.getState()).append("; cmd=");
        // The pushed command is logged as four upper-case hex digits. For example, a value of 106
        // shows as 006A.
        String logMsg = builder.append(message.getPushCmd() == null ? "null"
                : String.format("%04X", new Object[]{message.getPushCmd().getValue()})).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, logMsg,
                LogCategory.Callback_Msg, null, true));
        // An answer to the app's pending setting closes that push, with state 1 counting as
        // success, and does not touch the workflow.
        if (pendingSettingKey != null && message.getPushCmd() != null
                && message.getPushCmd().getValue() == pendingSettingCmd) {
            finishSyncSetting(message.getState() == 1);
            return;
        }
        // Otherwise a setting answer during the user-info or time step completes that step and
        // starts the next one.
        if (currentWorkingflow == ProtoAction.WRITE_USER_INFO
                || currentWorkingflow == ProtoAction.WRITE_UTC_TIME) {
            handleWorkflowStep(getNextWorkingflow());
        }
    }

    /**
     * Carries out one workflow step. Most steps only queue a read or write, and the matching
     * callback decides when the next step runs; a step with nothing to send moves on by recursion.
     */
    private void handleWorkflowStep(ProtoAction currentAction) {

        if (currentAction == null) {
            String message = "failed to handle msg action,is null.";
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Warning_Message, null, true));
            return;
        }
        if (currentAction == ProtoAction.READ_DEVICE_INFO) {
            ArrayList<String> uuidList = new ArrayList<String>();
            // The first six are the standard Device Information characteristic short UUIDs, then
            // two more read from the same list; ReadDone moves the workflow on.
            uuidList.add("2A24");
            uuidList.add("2A25");
            uuidList.add("2A26");
            uuidList.add("2A27");
            uuidList.add("2A28");
            uuidList.add("2A29");
            uuidList.add("A640");
            uuidList.add("A641");
            readCharacteristic(uuidList);

        } else if (currentAction == ProtoAction.ENABLE_CHARACTERISTIC) {

            // Enables notifications for the characteristics that IBGattUtils finds for this
            // logogram in the device service.
            enableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getGattService()),
                    mDeviceGattService.getGattService());

        } else if (currentAction == ProtoAction.DISABLE_CHARACTERISTIC) {

            disableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getGattService()),
                    mDeviceGattService.getGattService());

        } else if (currentAction == ProtoAction.REQUEST_DEVICE_ID) {

            // A device already registered skips sending an ID; otherwise deviceIdMessage must have
            // been set by postPushMessage.
            if (isRegistered()) {
                handleWorkflowStep(getNextWorkingflow());
                return;
            }
            handleCommandResponse(deviceIdMessage.getCmd(), deviceIdMessage.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);

        } else if (currentAction == ProtoAction.WRITE_AUTH_RESPONSE) {

            // The answer echoes the verify code from the device's request.
            LoginMsg response = new LoginMsg(0, authMessage.getVerifyCode(), true);
            handleCommandResponse(response.getCmd(), response.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);

        } else if (currentAction == ProtoAction.WRITE_INIT_RESPONSE) {

            InitMsg response = new InitMsg();
            handleCommandResponse(response.getCmd(), response.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);

        } else if (currentAction == ProtoAction.START_MEASURE_DATA) {
            SyncMsg response;
            // A6 devices with user info get the SyncingData command, and all other devices get
            // SyncingDataBpm.
            if (isA6WithUserInfo()) {
                response = new SyncMsg(LSScaleCmd.SyncingData.getValue(), authMessage.getUserNumber(), true);
            } else {
                response = new SyncMsg(LSScaleCmd.SyncingDataBpm.getValue(), authMessage.getUserNumber(), true);
            }
            handleCommandResponse(response.getCmd(), response.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);

        } else if (currentAction == ProtoAction.WRITE_USER_INFO) {

            WSUserInfoSetting data = buildUserInfoSetting();
            if (data != null) {
                String message = new StringBuilder().append("#OnUserInfo.Update=").append(data.toString()).toString();
                printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Pairing_Msg, null, true));
                handleCommandResponse(data.getCmd(), data.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                // Without user info or an A6 service there is nothing to write, so the step is
                // skipped.
                handleWorkflowStep(getNextWorkingflow());
            }
        } else if (currentAction == ProtoAction.WRITE_UTC_TIME) {
            // The time format follows the same A6 test as the sync command: WSTimeSetting for A6
            // with user info, otherwise BPTimeSetting.
            if (isA6WithUserInfo()) {
                WSTimeSetting setting = new WSTimeSetting();
                handleCommandResponse(setting.getCmd(), setting.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                BPTimeSetting setting = new BPTimeSetting();
                handleCommandResponse(setting.getCmd(), setting.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }
        } else if (currentAction == ProtoAction.WAITING_FOR_DISCONNECT) {
            // nothing to send; the device disconnects on its own
        } else {
            String message = "failed to handle msg action,undefined=" + currentAction;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Warning_Message, null, true));
        }
    }

    /**
     * A register status of 1 counts as registered; a missing device info counts as unregistered.
     */
    private boolean isRegistered() {
        return mDeviceInfo != null && mDeviceInfo.getRegisterStatus() == 1;
    }

    /**
     * Returns null in exactly the cases where isA6WithUserInfo is false, and a null result makes
     * WRITE_USER_INFO skip itself.
     */
    private WSUserInfoSetting buildUserInfoSetting() {
        WSUserInfoSetting setting = null;
        if (mDeviceInfo != null && mDeviceInfo.getUserInfo() != null) {
            ATUserInfo userInfo = mDeviceInfo.getUserInfo();
            if (mDeviceGattService.getServiceUuid() != null
                    && mDeviceGattService.getServiceUuid().equals(GattUuids.SERVICE_UUID_SCALE_A6)) {
                setting = new WSUserInfoSetting();
                setting.setAge(userInfo.getAge());
                setting.setAthlete(userInfo.isAthlete());
                setting.setAthleteLevel(userInfo.getAthleteActivityLevel());
                setting.setHeight(userInfo.getHeight());
                setting.setWeight(userInfo.getWeight());
                setting.setGender(userInfo.getUserGender());
            }
        }
        return setting;
    }

    private boolean isA6WithUserInfo() {
        return mDeviceInfo != null && mDeviceInfo.getUserInfo() != null &&
                mDeviceGattService.getServiceUuid() != null
                && mDeviceGattService.getServiceUuid().equals(GattUuids.SERVICE_UUID_SCALE_A6);
    }


    @Override
    public void postMtuChanged(final BluetoothGatt gatt, final int mtuSize, final int status) {

    }

    /**
     * Read and enable completions move the workflow for the matching step, while reads outside the
     * info step just continue the event pump.
     */
    @Override
    public void postCharacteristicActionStateChange(CharacteristicAction action, UUID svcUuid,
                                                    UUID chrUuid) {

        if (CharacteristicAction.ReadDone == action) {

            if (ProtoAction.READ_DEVICE_INFO == currentWorkingflow) {
                handleWorkflowStep(getNextWorkingflow());

            } else {
                handleNextBluetoothGattEvent();
            }

        } else if (CharacteristicAction.EnableDone == action) {
            // Notifications are marked ready before anything depends on them, so writes that
            // expect answers can go out.
            isSetNotifyDone = true;
            if (currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
                currentWorkingflow = getNextWorkingflow();
            }

            // The auth answer is sent here only if the device's request already arrived; otherwise
            // handleAuthRequest sends it.
            if (currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE && authMessage != null) {
                handleWorkflowStep(currentWorkingflow);

            } else if (currentWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
                // At the device-ID step the app is asked for an ID through a pair setting with no
                // payload; its answer comes back through postPushMessage.
                LSDevicePairSetting pairSetting = new LSDevicePairSetting(mDeviceAddress);
                pairSetting.setObj(null);
                pairSetting.setPairCmd(LSPairCommand.DeviceIdRequest);
                callbackDeviceData(pairSetting);
            }
        } else if (CharacteristicAction.DisableDone == action) {
            // Disabling is always followed straight away by the next step, which in this queue
            // re-enables the same characteristics.
            handleWorkflowStep(getNextWorkingflow());
        }
    }

    @Override
    public void postPushMessage(DeviceConfig deveiceConfig) {

        // A sync setting takes priority over a pair setting in the same config.
        if (deveiceConfig != null && deveiceConfig.getSyncSetting() != null) {
            pushSyncSetting(deveiceConfig);
            return;
        }
        if (deveiceConfig == null || deveiceConfig.getPairSetting() == null) {

            return;
        }
        LSDevicePairSetting pairSetting = deveiceConfig.getPairSetting();
        LSPairCommand pairCmd = pairSetting.getPairCmd();
        Object obj = pairSetting.getObj();
        // Only a device-ID request with a String payload is accepted; anything else is logged and
        // ignored.
        if (pairCmd != LSPairCommand.DeviceIdRequest || obj == null || !(obj instanceof String)) {
            String message = "#OnPairingMsgFailed.Undefined=" + obj + "; cmd=" + pairCmd + "; step=" + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Warning_Message, null, true));
            return;
        }
        String message = "#OnPairingMsg.Push=" + obj + "; cmd=" + pairCmd + "; step=" + currentWorkingflow;
        printLogMessage(getGeneralLogInfo(mDeviceAddress, message, LogCategory.Operating_Msg, null, true));
        // The ID is kept even if the workflow is not yet at the device-ID step, so that step can
        // send it later.
        deviceIdMessage = new RegisterMsg((String) obj, 1);
        if (currentWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
            handleWorkflowStep(currentWorkingflow);
        }
    }

    /**
     * A setting of the app (unit, reset, user info ...) is written at once; the scale answers
     * with a SettingMsg for the same command, except a factory reset, which is done once written.
     */
    private void pushSyncSetting(DeviceConfig config) {
        IDeviceSetting setting = config.getSyncSetting();
        byte[] bytes = setting.encodeCmdBytes();
        // An empty encoding is rejected with ParameterError at once, and the pending state is left
        // untouched.
        if (bytes == null || bytes.length == 0) {
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.ParameterError);
            return;
        }
        // Only one push is tracked; a new push before the scale answers replaces the key and
        // command.
        pendingSettingKey = config.getMsgKey();
        pendingSettingCmd = setting.getCmd();
        handleCommandResponse(setting.getCmd(), bytes, GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
    }

    private void finishSyncSetting(boolean success) {
        String key = pendingSettingKey;
        // The key is cleared before reporting, so a new setting pushed while the result is being
        // reported keeps its own pending key.
        pendingSettingKey = null;
        onSettingPushResults(mDeviceAddress, key, success, success ? null : LSErrorCode.Unknown);
    }

    @Override
    public void postGattOperationTimeout(CharacteristicAction action, GattErrorCode timeoutCode) {

    }

    @Override
    public void postHandleMessage(Message msg) {

    }

    /**
     * Resets the per-connection parser and session state, then builds the workflow and runs its
     * first step directly.
     */
    @Override
    public void onConnected(GattClient sgc,
                            GattConnection callbackBroadcast, int throttleInterval) {
        super.onConnected(sgc, callbackBroadcast, throttleInterval);
        notifyConnectState(LSConnectState.ConnectSuccess);

        logogram = IBGattUtils.getLogogram(callbackBroadcast.getAddress());
        // Assigned before buildWorkflowQueue, whose A6 test reads it.
        mDeviceInfo = (LSDeviceInfo) sgc.getDeviceInfo();
        isSetNotifyDone = false;
        deviceIdMessage = null;
        authMessage = null;
        currentMessage = null;
        packetMap = new ConcurrentSkipListMap();
        // The stored serial number is cleared so this session's device-info read supplies it
        // again.
        mDeviceInfo.setDeviceSn(null);
        currentProtocolMessageQueue = buildWorkflowQueue();
        // The queue always holds at least seven steps, so remove() always returns a message; the
        // first one, READ_DEVICE_INFO, is run here instead of by a callback.
        currentProtocolMessage = (ProtoMessage) currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getAction();
        handleWorkflowStep(currentWorkingflow);
    }

    @Override
    public void onDisconnect(GattState code) {
        super.onDisconnect(code);
    }

    @Override
    public void onCancel(int currentState) {
        super.onCancel(currentState);
    }

    @Override
    public void init(Context context, Handler callbackHandler, GattConnectionListener connectionListener) {
        super.init(context, callbackHandler, connectionListener);
    }

}
