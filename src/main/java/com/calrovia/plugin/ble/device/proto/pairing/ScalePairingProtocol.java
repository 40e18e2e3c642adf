/*
 * Pairs a scale over GATT by running a fixed queue of protocol steps: read device info, turn
 * notifications off and on, optionally register a device id, answer the scale's auth request, then
 * write user info, time and a bind notice before reporting the result and disconnecting.
 * runWorkflowStep issues the GATT action for one step, and the read, write, notify and
 * incoming-packet callbacks advance currentWorkingflow with getNextWorkingflow. Several steps need
 * two events before they can run: one from the local GATT stack and one from the scale or the app.
 * For example, the auth answer needs both enabled notifications and a received auth request.
 * Because of this, authPacket, deviceIdPacket and currentWorkingflow are shared across the
 * callbacks, and each handler checks the current step before it acts.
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
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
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
import com.calrovia.plugin.ble.device.proto.a6.message.BindMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.LoginMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.RegisterMsg;
import com.calrovia.plugin.ble.device.proto.a6.message.AlarmType;
import com.calrovia.plugin.ble.device.proto.a6.message.ScalePacket;
import com.calrovia.plugin.ble.device.proto.a6.message.SettingMsg;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattConnectionListener;
import com.calrovia.plugin.ble.link.gatt.GattErrorCode;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public class ScalePairingProtocol extends BaseDeviceProtocol {
    /**
     * Derived from the connected service UUID in onConnected, and used to look up which
     * characteristics to enable or disable on that service.
     */
    private String logogram;

    /**
     * Built in postPushMessage from the id the app supplies, and null until then; the
     * REQUEST_DEVICE_ID write and a successful register response both dereference it.
     */
    private RegisterMsg deviceIdPacket;
    /**
     * Set when the scale sends its auth request; its verify code is echoed in the auth answer and
     * its user number goes into the bind notice, so both of those steps must not run while it is
     * null.
     */
    private LoginMsg authPacket;
    private AlarmType receivedPacket;
    /**
     * Decoded from the feature characteristic as a 4-byte big-endian int; a value shorter than
     * four bytes makes getInt throw BufferUnderflowException.
     */
    private int featureValue;

    public ScalePairingProtocol(String macAddress) {
        super(macAddress);
    }


    @Override
    public void init(Context mContext, Handler mHandler, GattConnectionListener callback) {
        super.init(mContext, mHandler, callback);
    }

    /**
     * Step order for one connection: nine steps for an unregistered device, or eight when
     * isRegistered() leaves out REQUEST_DEVICE_ID. User info and time are written before the bind
     * notice, because the bind response ends the pairing.
     */
    private Queue buildWorkflowQueue() {
        LinkedList queue = new LinkedList();
        ProtoMessage readDeviceInfo = new ProtoMessage(ProtoAction.READ_DEVICE_INFO);
        ProtoMessage disableNotify = new ProtoMessage(ProtoAction.DISABLE_CHARACTERISTIC);
        ProtoMessage enableNotify = new ProtoMessage(ProtoAction.ENABLE_CHARACTERISTIC);
        ProtoMessage requestDeviceId = new ProtoMessage(ProtoAction.REQUEST_DEVICE_ID);
        ProtoMessage authResponse = new ProtoMessage(ProtoAction.WRITE_AUTH_RESPONSE);
        ProtoMessage bindNotice = new ProtoMessage(ProtoAction.WRITE_BIND_NOTICE);
        ProtoMessage userInfo = new ProtoMessage(ProtoAction.WRITE_USER_INFO);
        ProtoMessage utcTime = new ProtoMessage(ProtoAction.WRITE_UTC_TIME);
        ProtoMessage waitForDisconnect = new ProtoMessage(ProtoAction.WAITING_FOR_DISCONNECT);
        queue.add(readDeviceInfo);
        queue.add(disableNotify);
        queue.add(enableNotify);
        if (!isRegistered()) {
            queue.add(requestDeviceId);
        }
        queue.add(authResponse);
        queue.add(userInfo);
        queue.add(utcTime);
        queue.add(bindNotice);
        queue.add(waitForDisconnect);
        return queue;
    }

    @Override
    public void onConnected(GattClient connection_backgroud_high, GattConnection connection, int stateCode) {
        // Per-connection state is reset below, so a packet or id left over from an earlier
        // connection cannot satisfy a step of this one.
        super.onConnected(connection_backgroud_high, connection, stateCode);
        reportConnectState(LSConnectState.ConnectSuccess);
        logogram = IBGattUtils.getLogogram(connection.getServiceUuid());

        mDeviceInfo = (LSDeviceInfo) connection_backgroud_high.getDeviceInfo();

        isSetNotifyDone = false;
        deviceIdPacket = null;
        authPacket = null;
        receivedPacket = null;
        mDeviceInfo.setDeviceSn(null);

        currentProtocolMessageQueue = buildWorkflowQueue();
        // Removes and starts the head step directly; the remaining steps are reached through
        // getNextWorkingflow from the callbacks.
        currentProtocolMessage = (ProtoMessage) currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getAction();
        runWorkflowStep(currentWorkingflow);
    }

    @Override
    public void onDisconnect(GattState gattState) {
        super.onDisconnect(gattState);

    }

    @Override
    public boolean isEnableLogUpgradeFileAllData(UUID serviceUuid, int dataType, byte[] data) {
        return true;
    }

    @Override
    public void postCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] bytes) {
        // Device-information values go to the shared parser, the battery level is the first byte
        // read as unsigned (0..255), and the feature value is stored. Every branch ends by
        // continuing the pending GATT queue, so the remaining reads still run.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
            parseCharacteristicReadResults(serviceUuid, characteristicUuid, bytes);
        } else if (GattUuids.CHARACTERISTIC_UUID_A6_BATTERY.equals(characteristicUuid)) {
            if (bytes != null) {
                mDeviceInfo.setBattery(ByteUtils.toUnsigned(bytes[0]));
            }
        } else if (GattUuids.CHARACTERISTIC_UUID_A6_FEATURE.equals(characteristicUuid)) {
            if (bytes != null) {
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                buffer.order(ByteOrder.BIG_ENDIAN);
                featureValue = buffer.getInt();
            }
        }
        handleNextBluetoothGattEvent();
    }

    /**
     * Forwards only success, disconnect, failure and connecting; any other state is dropped
     * without a callback.
     */
    private void reportConnectState(LSConnectState connState) {
        if (LSConnectState.ConnectSuccess == connState
                || LSConnectState.Disconnect == connState
                || LSConnectState.ConnectFailure == connState
                || LSConnectState.Connecting == connState) {
            callbackConnectState(ConnectState.fromCode(connState.getStatus()));
        }
    }

    /**
     * Starts one step. Most steps only queue a GATT operation and return, and the matching
     * callback moves the workflow on. A skipped step (already registered, or no user info to
     * write) recurses straight into the next one instead.
     */
    private void runWorkflowStep(ProtoAction nextWorkingflow) {
        if (nextWorkingflow == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,is null.", LogCategory.Warning_Message, null, true));
            return;
        }
        if (ProtoAction.READ_DEVICE_INFO == nextWorkingflow) {
            // Each entry is a short-form characteristic UUID. The reads finish through ReadDone in
            // postCharacteristicActionStateChange, which leaves READ_DEVICE_INFO.
            ArrayList<String> readlist = new ArrayList<String>();
            readlist.add("2A24");
            readlist.add("2A25");
            readlist.add("2A26");
            readlist.add("2A27");
            readlist.add("2A28");
            readlist.add("2A29");
            readlist.add("A640");
            readlist.add("A641");
            readCharacteristic(readlist);
        } else if (ProtoAction.ENABLE_CHARACTERISTIC == nextWorkingflow) {
            enableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getService()), mDeviceGattService.getService());
        } else if (ProtoAction.DISABLE_CHARACTERISTIC == nextWorkingflow) {
            disableCharacteristic(IBGattUtils.findServiceCharacteristics(logogram, mDeviceGattService.getService()), mDeviceGattService.getService());
        } else if (ProtoAction.REQUEST_DEVICE_ID == nextWorkingflow) {
            // Checked again here as well as in buildWorkflowQueue, since the registration status
            // may already be 1 by the time the step is reached.
            if (isRegistered()) {
                nextWorkingflow = getNextWorkingflow();
                runWorkflowStep(nextWorkingflow);
                return;
            }
            // This step is run only from postPushMessage, after deviceIdPacket has been built. The
            // EnableDone path only asks the app for an id and does not run it.
            handleCommandWrite(deviceIdPacket.getCmd(), deviceIdPacket.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (ProtoAction.WRITE_AUTH_RESPONSE == nextWorkingflow) {
            // Answers with the verify code from the scale's own auth request; authPacket is
            // non-null on every path that reaches this step.
            LoginMsg authResponse = new LoginMsg(1, authPacket.getVerifyCode(), true);
            handleCommandWrite(authResponse.getCmd(), authResponse.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (ProtoAction.WRITE_BIND_NOTICE == nextWorkingflow) {
            BindMsg bindNotice = new BindMsg(authPacket.getUserNumber(), 1);
            handleCommandWrite(bindNotice.getCmd(), bindNotice.encode(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
        } else if (ProtoAction.WRITE_USER_INFO == nextWorkingflow) {
            WSUserInfoSetting userInfoSetting = buildUserInfoSetting();
            if (userInfoSetting != null) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "#OnUserInfo.Update=".concat(userInfoSetting.toString()), LogCategory.Pairing_Msg, null, true));
                handleCommandWrite(userInfoSetting.getCmd(), userInfoSetting.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                runWorkflowStep(getNextWorkingflow());
            }
        } else if (ProtoAction.WRITE_UTC_TIME == nextWorkingflow) {
            // Uses the same test as buildUserInfoSetting. For example, an A6 service with user
            // info gets WSTimeSetting, while a device without user info gets BPTimeSetting.
            if (isUserInfoSupported()) {
                WSTimeSetting wstimesetting = new WSTimeSetting();
                handleCommandWrite(wstimesetting.getCmd(), wstimesetting.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            } else {
                BPTimeSetting bptimesetting = new BPTimeSetting();
                handleCommandWrite(bptimesetting.getCmd(), bptimesetting.encodeCmdBytes(), GattUuids.CHARACTERISTIC_UUID_A6_WRITE);
            }
        } else if (ProtoAction.WAITING_FOR_DISCONNECT == nextWorkingflow) {
            // Reached only after the earlier steps completed, so it reports code 0 (success) and
            // closes the connection.
            finishPairing(GattState.Cancel, 0);
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,undefined=" + nextWorkingflow, LogCategory.Warning_Message, null, true));
        }
    }

    @Override
    public void postCharacteristicChange(UUID serviceUuid, UUID characteristicUuid, byte[] retval) {
        // Every non-ack packet is acknowledged on the ack characteristic before it is decoded,
        // including packets that fail to decode. Ack packets are not acknowledged in turn.
        ScalePacket scalePkg = new ScalePacket(retval);
        if (scalePkg.isAckPacket()) {
            return;
        }
        {
            //Confirm each packet
            byte[] data = ScalePacket.ackPacketBytes(true);
            handleCommandWrite(0, data, GattUuids.CHARACTERISTIC_UUID_A6_WRITE_ACK);
        }
        receivedPacket = scalePkg.getDataMsg();
        if (receivedPacket == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "#OnPacketException.Undefined=".concat(scalePkg.toString()), LogCategory.Warning_Message, null, true));
            return;
        }

        // Dispatches on the command value; a command with no matching branch is acknowledged and
        // otherwise ignored.
        if (receivedPacket.getCmd() == LSScaleCmd.RequestAuth.getValue()) {
            authPacket = (LoginMsg) receivedPacket;
            handleDeviceIdReset(authPacket);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseDeviceID.getValue()) {
            handleDeviceIdRegister((RegisterMsg) receivedPacket);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseSetting.getValue()
                || receivedPacket.getCmd() == LSScaleCmd.ResponseSettingBpm.getValue()) {
            handleSettingResponse((SettingMsg) receivedPacket);
        } else if (receivedPacket.getCmd() == LSScaleCmd.ResponseBind.getValue()) {
            handleBindResponse((BindMsg) receivedPacket);
        }
    }

    @SuppressLint("InlinedApi")
    private synchronized void handleCommandWrite(final int cmd, final byte[] value, final UUID u) {
        if (value == null || value.length == 0) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "#OnCommandWrite.Failed = No Data!", LogCategory.Warning_Message, null, true));
            return;
        }
        addRsponsePacket(value, mDeviceGattService.getServiceUuid(), u, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, cmd, null);
        handleNextBluetoothGattEvent();
    }



    private void handleDeviceIdReset(LoginMsg loginPkg) {
        // The new device id is the verify code in hex combined with the MAC address through
        // ScalePacket.xorHex.
        String deviceIdHex = ScalePacket.xorHex(ByteUtils.toHexString(loginPkg.getVerifyCode()), mDeviceAddress);
        String log = new StringBuilder("#OnDeviceId.Reset=").append(mDeviceInfo.getDeviceId())
                .append("; toNew=").append(deviceIdHex)
                .append("; device=").append(mDeviceAddress).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Warning_Message, null, true));

        mDeviceInfo.setDeviceId(deviceIdHex);
        // If the auth step is not current yet, nothing more happens here. The EnableDone path runs
        // the step later because authPacket is now set.
        if (currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
            runWorkflowStep(currentWorkingflow);
        }
    }

    private void handleDeviceIdRegister(RegisterMsg registerPkg) {
        // Only a result of 1 adopts the requested id. Either way the workflow moves past
        // REQUEST_DEVICE_ID without running the next step, which is the auth answer and waits for
        // the scale's auth request.
        if (registerPkg.getResults() == 1) {
            String log = new StringBuilder("#OnDeviceId.Register=").append(deviceIdPacket.getDeviceId()).append("(").append(registerPkg.getResults()).append(")").toString();
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), log, LogCategory.Warning_Message, null, true));

            mDeviceInfo.setDeviceId(deviceIdPacket.getDeviceId());
        }
        if (currentWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
            currentWorkingflow = getNextWorkingflow();
        }
    }

    private void handleSettingResponse(SettingMsg msg) {
        String log = new StringBuilder("#OnSettingResp.State=").append(msg.getState()).append("; cmd=")
                .append(msg.getPushCmd() == null ? "null" : String.format("%04X", msg.getPushCmd().getValue())).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Callback_Msg, null, true));

        // The scale confirms user info and time with the same setting response, and either
        // confirmation starts the next queued step.
        if (currentWorkingflow == ProtoAction.WRITE_USER_INFO
                || currentWorkingflow == ProtoAction.WRITE_UTC_TIME) {
            runWorkflowStep(getNextWorkingflow());
        }
    }

    private void handleBindResponse(BindMsg msg) {
        String log = new StringBuilder("#OnBindResp.State=").append(msg.getState()).append("; cmd=").append(String.format("%04X", msg.getCmd())).toString();
        printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Callback_Msg, null, true));

        // A bind response ends pairing whatever the current step is: state 1 reports code 0, and
        // any other state reports -1. Both results disconnect.
        if (currentWorkingflow == ProtoAction.WRITE_BIND_NOTICE) {
            currentWorkingflow = getNextWorkingflow();
        }
        if (msg.getState() == 1) {
            finishPairing(GattState.Cancel, 0);
        } else {
            finishPairing(GattState.Cancel, -1);
        }
    }

    @Override
    public void postCharacteristicActionStateChange(CharacteristicAction charAction, UUID serviceUuid, UUID characteristicUuid) {
        // ReadDone during the device-info step advances the workflow; at any other time it only
        // continues the GATT queue.
        if (CharacteristicAction.ReadDone == charAction) {
            if (ProtoAction.READ_DEVICE_INFO == currentWorkingflow) {
                ProtoAction nextWorkingflow = getNextWorkingflow();
                runWorkflowStep(nextWorkingflow);
            } else {
                handleNextBluetoothGattEvent();
            }
        } else if (CharacteristicAction.EnableDone == charAction) {
            // The flag is set before the step check. If the auth request has already arrived it is
            // answered now. Otherwise, for an unregistered device, the app is asked for a device
            // id with a null object, and its answer comes back through postPushMessage.
            isSetNotifyDone = true;
            if (currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
                currentWorkingflow = getNextWorkingflow();
            }
            ProtoAction nextWorkingflow = currentWorkingflow;
            if (nextWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE && authPacket != null) {
                runWorkflowStep(nextWorkingflow);
            } else if (nextWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
                LSDevicePairSetting target = new LSDevicePairSetting(mDeviceAddress);
                target.setObj(null);
                target.setPairCmd(LSPairCommand.DeviceIdRequest);
                callbackDeviceData(target);
            }
        } else if (CharacteristicAction.DisableDone == charAction) {
            // Disabling comes directly before enabling in the queue, so this completion starts the
            // enable step.
            ProtoAction nextWorkingflow = getNextWorkingflow();
            runWorkflowStep(nextWorkingflow);
        }
    }

    @Override
    public void postCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] retval,
                                           CharacteristicWriteResult result) {
        Log.e("LS-BLE", new StringBuilder("postCharacteristicWrite >> ").append(currentWorkingflow)
                .append("; index=").append(result.getFrameIndex())
                .append("; count=").append(result.getFrameCount())
                .append("; cmd=").append(result.getCmd()).toString()
        );
        // Advances only once every frame of the auth answer has been written. The next step runs
        // at once only if it is user info or time; for example, a registered A6 scale with user
        // info goes on to WRITE_USER_INFO.
        if (result.getCmd() == LSScaleCmd.ResponseAuth.getValue() && result.isFrameComplete()) {
            ProtoAction nextWorkingflow = getNextWorkingflow();
            currentWorkingflow = nextWorkingflow;
            if (nextWorkingflow == ProtoAction.WRITE_UTC_TIME || nextWorkingflow == ProtoAction.WRITE_USER_INFO) {
                runWorkflowStep(nextWorkingflow);
            }
        } else if (currentWorkingflow == ProtoAction.WRITE_UTC_TIME) {
            ProtoAction nextWorkingflow = getNextWorkingflow();
            runWorkflowStep(nextWorkingflow);
        } else {
            handleNextBluetoothGattEvent();
        }
    }

    @Override
    public void postPushMessage(DeviceConfig config) {
        if (config != null && config.getPairSetting() != null) {
            LSDevicePairSetting pairingObject = config.getPairSetting();
            LSPairCommand command = pairingObject.getPairCmd();
            Object obj = pairingObject.getObj();
            // Only a DeviceIdRequest carrying a String id is accepted; anything else is logged as
            // undefined.
            if (command == LSPairCommand.DeviceIdRequest && obj != null && obj instanceof String) {
                String log = "#OnPairingMsg.Push=" + obj + "; cmd=" + command + "; step=" + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Operating_Msg, null, true));

                deviceIdPacket = new RegisterMsg((String) obj, 1);
                // The packet is kept even when another step is current, but it is sent only while
                // REQUEST_DEVICE_ID is the current step.
                if (currentWorkingflow == ProtoAction.REQUEST_DEVICE_ID) {
                    runWorkflowStep(currentWorkingflow);
                }
            } else {
                String log = "#OnPairingMsgFailed.Undefined=" + obj + "; cmd=" + command + "; step=" + currentWorkingflow;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, log, LogCategory.Warning_Message, null, true));
            }

        }
    }

    @Override
    public void postHandleMessage(Message msg) {

    }

    @Override
    public void onCancel(int type) {
        super.onCancel(type);
    }

    @Override
    public void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    @Override
    public void postGattOperationTimeout(CharacteristicAction charAction, GattErrorCode error) {

    }


    @Override
    public String getWriteCharacteristicStatus() {
        return null;
    }

    /**
     * Reconnects are allowed for every retry count.
     */
    @Override
    public boolean getReconnectPermission(int retry) {
        return true;
    }

    @SuppressLint("NewApi")
    private void finishPairing(GattState state, int code) {
        notifyPairResult(code);
        cancelDeviceConnected(state);
    }

    /**
     * Code 0 means pairing completed, and -1 means the scale rejected the bind. The device info,
     * with any id set during this connection, is attached to the result.
     */
    private void notifyPairResult(int code) {
        cancelTaskTimeout();
        LSDevicePairSetting target = new LSDevicePairSetting(mDeviceAddress);
        target.setObj(code);
        target.setPairCmd(LSPairCommand.PairResults);
        target.setDevice(mDeviceInfo);
        callbackDeviceData(target);
    }

    /**
     * A null device info counts as unregistered, so REQUEST_DEVICE_ID stays in the queue.
     */
    private boolean isRegistered() {
        return mDeviceInfo != null && mDeviceInfo.getRegisterStatus() == 1;
    }

    /**
     * Returns null unless user info exists and the connected service is the A6 scale service. A
     * null result makes the user info step skip itself.
     */
    private WSUserInfoSetting buildUserInfoSetting() {
        if (mDeviceInfo != null
                && mDeviceInfo.getUserInfo() != null) {
            ATUserInfo userInfo = mDeviceInfo.getUserInfo();
            if (mDeviceGattService.getServiceUuid() != null
                    && mDeviceGattService.getServiceUuid().equals(GattUuids.SERVICE_UUID_SCALE_A6)) {
                WSUserInfoSetting userInfoSetting = new WSUserInfoSetting();
                userInfoSetting.setAge(userInfo.getAge());
                userInfoSetting.setAthlete(userInfo.isAthlete());
                userInfoSetting.setAthleteLevel(userInfo.getAthleteActivityLevel());
                userInfoSetting.setHeight(userInfo.getHeight());
                userInfoSetting.setWeight(userInfo.getWeight());
                userInfoSetting.setGender(userInfo.getUserGender());
                return userInfoSetting;
            }
        }
        return null;
    }

    /**
     * The same conditions as buildUserInfoSetting, so the choice of time format matches whether
     * user info was written.
     */
    private boolean isUserInfoSupported() {
        if (mDeviceInfo != null
                && mDeviceInfo.getUserInfo() != null) {
            if (mDeviceGattService.getServiceUuid() != null
                    && mDeviceGattService.getServiceUuid().equals(GattUuids.SERVICE_UUID_SCALE_A6)) {
                return true;
            }
        }
        return false;
    }
}
