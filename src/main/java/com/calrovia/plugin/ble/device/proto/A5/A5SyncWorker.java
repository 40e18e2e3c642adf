/*
 * Keeps an A5 tracker session open after pairing. It walks three steps: notifications on, login
 * answer written, then waiting for data. onConnected registers the worker's handler with
 * DeviceSettingManager's client, resets state and builds a PacketCodec with an A5SyncHandler.
 * analyzeDataPacket takes each decoded packet: push answers close the pending setting or file
 * push, file frames drive the transfer, and other records are parsed and reported. App requests
 * arrive through postPushMessage. pushKey holds the message key of the one outstanding push and
 * fileSetting marks a running file push; device answers, failed writes and disconnects clear both,
 * and each push gets exactly one result callback.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceInfo;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCategory;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileConfirm;
import com.calrovia.plugin.ble.data.tracker.file.ATFileData;
import com.calrovia.plugin.ble.data.tracker.file.ATFileDetails;
import com.calrovia.plugin.ble.data.tracker.file.ATFileState;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSummary;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.device.logic.setting.DeviceCallbackEntry;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.device.logic.setting.DeviceSettingManager;
import com.calrovia.plugin.ble.device.proto.BaseDeviceProtocol;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.ProtoAction;
import com.calrovia.plugin.ble.device.proto.ProtoMessage;
import com.calrovia.plugin.ble.device.proto.A5.parser.PacketCodec;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattErrorCode;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;

/**
 * Syncs an activity tracker over the A5 protocol: turns its notifications on, answers its login,
 * then acknowledges and reports each record it uploads, sends the app's settings and queries, and
 * runs file pushes (summary, data blocks each confirmed by the device, completion).
 */
public class A5SyncWorker extends BaseDeviceProtocol {

    /** Command of the login answer write, to tell it apart in the write results. */
    private static final int CMD_AUTH = 0xA0;
    /** Bytes of file data per block. */
    private static final int FILE_BLOCK = 128;

    /**
     * Replaced on every connect; null until the first connect.
     */
    public PacketCodec mDecoder;
    /**
     * The last packet given to analyzeDataPacket, kept even when its content is empty; cleared on
     * connect.
     */
    public DataPacket currentDataPackage;
    /**
     * Checked when notifications finish enabling: the login answer is written then only if this is
     * already true. Cleared on connect and on disconnect.
     */
    public boolean isLoginSuccess;
    /**
     * Key of the push awaiting an answer, or of the whole transfer during a file push;
     * getWriteCharacteristicStatus returns it, and onDisconnect fails it if it is still set.
     */
    private String pushKey;
    /**
     * Non-null exactly while a file push runs; it blocks other settings and a second file push,
     * and it drives isFirmwareUpdating.
     */
    private ATFileSetting fileSetting;
    /**
     * The whole file, read once in startFile; the offsets and CRCs refer to these bytes.
     */
    private byte[] fileData;
    /**
     * Random id put in the summary, every block and the completion frame of one transfer.
     */
    private int fileSession;
    /**
     * Next byte to send, always taken from the device's summary or confirmation rather than
     * counted up locally.
     */
    private int fileOffset;

    public A5SyncWorker(String deviceMac) {
        super(deviceMac);
    }

    /**
     * Workflow steps in order; each completed step takes the next with getNextWorkingflow.
     */
    private Queue<ProtoMessage> buildWorkflowQueue() {
        Queue<ProtoMessage> queue = new LinkedList<>();
        queue.add(new ProtoMessage(ProtoAction.ENABLE_CHARACTERISTIC));
        queue.add(new ProtoMessage(ProtoAction.WRITE_AUTH_RESPONSE));
        queue.add(new ProtoMessage(ProtoAction.WAITING_TO_RECEIVE_DATA));
        return queue;
    }

    @Override
    public void onConnected(GattClient connection, GattConnection gatt, int status) {
        super.onConnected(connection, gatt, status);
        // Ties the client's callback entry to this device and routes its messages to this worker's
        // handler.
        DeviceCallbackEntry entry = DeviceSettingManager.getGattClient().setDeviceMac(mDeviceAddress);
        if (entry != null) {
            entry.updateDevice(mDeviceAddress);
        }
        DeviceSettingManager.getGattClient().register(mDeviceAddress, mWorkerHandler);
        // A new decoder per connection, so nothing buffered in the previous one carries over.
        mDecoder = new PacketCodec(mDeviceAddress, new A5SyncHandler(this));
        isLoginSuccess = false;
        isSetNotifyDone = false;
        currentDataPackage = null;
        // The command version is cleared with the rest; later encodes pass whatever value is
        // current.
        currentCmdVersion = null;
        pushKey = null;
        fileSetting = null;
        currentProtocolMessageQueue = buildWorkflowQueue();
        currentWorkingflow = getNextWorkingflow();
        // Starts the first step, enabling notifications, at once.
        handleProtocolWorkingflow(currentWorkingflow);
    }

    /**
     * Runs one step of the connection workflow.
     */
    public void handleProtocolWorkingflow(ProtoAction action) {
        if (action == ProtoAction.ENABLE_CHARACTERISTIC) {
            ArrayList<String> list = new ArrayList<>();
            list.add("A501");
            enableCharacteristic(list, GattUuids.SERVICE_UUID_A5);
        } else if (action == ProtoAction.WRITE_AUTH_RESPONSE) {
            // The login is always accepted here; the write goes with response and is tagged
            // CMD_AUTH so postCharacteristicWrite can move to the next step once all its frames
            // are written.
            byte[] data = PacketCodec.buildLoginResponse("01", currentCmdVersion);
            writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_LOGIN, data, currentCmdVersion), true, CMD_AUTH, null);
        } else if (action == ProtoAction.WAITING_TO_RECEIVE_DATA) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "waiting for measurement data update...", LogCategory.Operating_Msg, null, true));
            // Success is reported only at this last step, and postPushMessage refuses settings
            // until the workflow is here.
            callbackConnectState(ConnectState.ConnectSuccess);
            if (mDeviceInfo != null) {
                callbackDeviceData(mDeviceInfo);
            }
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,undefined=" + action, LogCategory.Warning_Message, null, true));
        }
    }

    /**
     * Writes the frames of a packet to the device.
     */
    public void writeCommandToDevice(byte[] value, boolean withResponse, int cmd, String msgKey) {
        // Writes with response when asked, otherwise without; the GATT queue is then driven.
        addRsponsePacket(value, GattUuids.SERVICE_UUID_A5, GattUuids.CHARACTERISTIC_UUID_A5_WRITE, withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, cmd, msgKey);
        handleNextBluetoothGattEvent();
    }

    /**
     * Handles a packet the device sent; records are reported, answers to pushes end them.
     */
    public void analyzeDataPacket(DataPacket packet) {
        currentDataPackage = packet;
        byte[] content = packet.getContentData();
        if (content == null || content.length == 0) {
            return;
        }
        // Push answers go to onPushAnswer and are never reported as records.
        if (PacketCodec.CMD_PUSH.equalsIgnoreCase(packet.getPacketCommand())) {
            onPushAnswer(content);
            return;
        }
        // Records are tagged with the broadcast ID once device info is known, and with the MAC
        // before that.
        ATDeviceData data = ATDataProfile.parseData(content, mDeviceInfo == null ? mDeviceAddress : mDeviceInfo.getBroadcastID());
        // File frames drive the transfer and are not passed to the app.
        if (data instanceof ATFileData) {
            onFileFrame((ATFileData) data);
            return;
        }
        // The model and both versions are copied into mDeviceInfo before reporting, so later
        // callbacks carry them.
        if (data instanceof ATDeviceInfo && mDeviceInfo != null) {
            ATDeviceInfo info = (ATDeviceInfo) data;
            mDeviceInfo.setModelNumber(info.getModel());
            mDeviceInfo.setFirmwareVersion(info.getFirmwareVersion());
            mDeviceInfo.setHardwareVersion(info.getHardwareVersion());
        }
        if (data != null) {
            callbackDeviceData(data);
        }
    }

    /**
     * The device's answer to a push: status byte (1 = done) and the command byte it answers.
     */
    private void onPushAnswer(byte[] content) {
        boolean success = (content[0] & 0xFF) == 1;
        int cmd = content.length > 1 ? content[1] & 0xFF : 0;
        // During a file push, answers to 0xF9 or to any file command between DevGotFileList and
        // AppSendFileCompleted only matter when they fail; progress comes from file frames. For
        // example, {0, AppGotFile} ends the transfer with DeviceUnsupported.
        if (fileSetting != null && (cmd == 0xF9 || (cmd >= ATFileCmd.DevGotFileList.getValue() && cmd <= ATFileCmd.AppSendFileCompleted.getValue()))) {
            if (!success) {
                finishFile(LSUpgradeState.UpgradeFailure, LSErrorCode.DeviceUnsupported);
            }
            return;
        }
        // Any other answer ends the pending setting push, with a null key if none was pending;
        // success maps to Success, failure to Unknown.
        String key = pushKey;
        pushKey = null;
        onSettingPushResults(mDeviceAddress, key, success, success ? LSErrorCode.Success : LSErrorCode.Unknown);
    }

    @Override
    public void postHandleMessage(Message msg) {
        // Only messages with arg1 1 that carry a DataPacket are acknowledged.
        if (msg == null || msg.arg1 != 1 || !(msg.obj instanceof DataPacket)) {
            return;
        }
        DataPacket packet = (DataPacket) msg.obj;
        // Push packets are answers, so they get no acknowledgement; every other packet is answered
        // with "01" using a write without response.
        if (PacketCodec.CMD_PUSH.equalsIgnoreCase(packet.getPacketCommand())) {
            return;
        }
        byte[] value = PacketCodec.buildResponse("01", packet.getData());
        writeCommandToDevice(mDecoder.encodePackage(packet.getPacketCommand(), value, currentCmdVersion), false, 0, null);
    }

    @Override
    public void postPushMessage(DeviceConfig config) {
        if (config == null) {
            return;
        }
        // Settings are refused unless the workflow has reached the waiting step and the link
        // reports ConnectSuccess.
        if (currentWorkingflow != ProtoAction.WAITING_TO_RECEIVE_DATA || getDeviceConnectState() != LSConnectState.ConnectSuccess) {
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.DeviceNotConnected);
            return;
        }
        IDeviceSetting setting = config.getSyncSetting();
        // File settings go straight to startFile, which refuses a second transfer itself.
        if (setting instanceof ATFileSetting) {
            startFile(config.getMsgKey(), (ATFileSetting) setting);
            return;
        }
        if (fileSetting != null) {
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.FileUpdating);
            return;
        }
        // A setting encodes itself; without one, the config's raw bytes are sent.
        byte[] bytes = setting == null ? config.getData() : setting.encodeCmdBytes();
        if (bytes == null || bytes.length == 0) {
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.ParameterError);
            return;
        }
        // The key is stored before the write, so a failed write or the device's answer can match
        // it.
        pushKey = config.getMsgKey();
        writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, bytes, currentCmdVersion), true, config.getCmd(), config.getMsgKey());
    }

    // ---- file push ----

    private void startFile(String key, ATFileSetting setting) {
        // Refused with FileUpdating while another transfer runs, and with FileFormatError when the
        // file is empty or unreadable.
        if (fileSetting != null) {
            onFilePushStateChanged(mDeviceAddress, key, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.FileUpdating.getCode());
            return;
        }
        byte[] data = setting.readFileData();
        if (data == null || data.length == 0) {
            onFilePushStateChanged(mDeviceAddress, key, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.FileFormatError.getCode());
            return;
        }
        fileSetting = setting;
        fileData = data;
        fileOffset = 0;
        // The session id is a random value from 0 to 0x7FFFFFFE.
        fileSession = new Random().nextInt(0x7FFFFFFF);
        pushKey = key;
        // Upgrading is reported before anything is written.
        onFilePushStateChanged(mDeviceAddress, key, LSUpgradeState.Upgrading.getValue(), LSErrorCode.Success.getCode());
        // The setting's own command is sent first when it has one, followed by the summary with
        // the block size, type, CRC32, size and name of the whole file.
        byte[] announce = setting.encodeCmdBytes();
        if (announce != null) {
            writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, announce, currentCmdVersion), true, announce[0] & 0xFF, key);
        }
        ATFileSummary summary = new ATFileSummary(ATFileCmd.AppPushFile);
        summary.setSessionId(fileSession);
        summary.setType(setting.getCategory() == null ? ATFileCategory.Unknown : setting.getCategory());
        summary.setMtu(FILE_BLOCK);
        summary.setMaxFrames(1);
        summary.setCrc(ATFileSetting.crc32(data));
        summary.setFileSize(data.length);
        summary.setFileName(setting.getFile().getName());
        writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, summary.toBytes(), currentCmdVersion), true, summary.getCmd(), key);
    }

    private void onFileFrame(ATFileData frame) {
        if (fileSetting == null) {
            return;
        }
        // A summary or confirmation in Success or Ready state gives the offset to send next; any
        // other state ends the transfer, with Busy mapped to FileUpdating.
        if (frame instanceof ATFileSummary || frame instanceof ATFileConfirm) {
            ATFileState state = frame.getState();
            int offset = frame instanceof ATFileSummary ? ((ATFileSummary) frame).getFileOffset() : ((ATFileConfirm) frame).getOffset();
            if (state != ATFileState.Success && state != ATFileState.Ready) {
                finishFile(LSUpgradeState.UpgradeFailure, state == ATFileState.Busy ? LSErrorCode.FileUpdating : LSErrorCode.Unknown);
                return;
            }
            fileOffset = offset;
            // For example, a 1000-byte file confirmed at offset 384 reports 38 percent and sends
            // bytes 384 to 511; the long product keeps large files from overflowing.
            onFilePushProgressChanged(mDeviceAddress, pushKey, (int) (fileOffset * 100L / fileData.length));
            sendFileBlock();
        } else if (frame instanceof ATFileCompleted) {
            // The device's completion frame ends the transfer: Success means success, any other
            // state means the CRC check failed.
            if (frame.getState() == ATFileState.Success) {
                finishFile(LSUpgradeState.UpgradeSuccess, LSErrorCode.Success);
            } else {
                finishFile(LSUpgradeState.VerifyFailure, LSErrorCode.FileVerificationFailed);
            }
        }
    }

    private void sendFileBlock() {
        // When the device confirms the end, for example offset 1000 of a 1000-byte file, a
        // completion frame with the whole file's CRC is sent instead of a block.
        if (fileOffset >= fileData.length) {
            ATFileCompleted completed = new ATFileCompleted(ATFileCmd.AppSendFileCompleted);
            completed.setSessionId(fileSession);
            completed.setState(ATFileState.Success);
            completed.setCrc(ATFileSetting.crc32(fileData));
            writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, completed.toBytes(), currentCmdVersion), true, completed.getCmd(), pushKey);
            return;
        }
        ATFileDetails details = new ATFileDetails(ATFileCmd.AppGotFile);
        details.setSessionId(fileSession);
        details.setOffset(fileOffset);
        // The last block is shorter; in the example above, offset 896 carries 104 bytes.
        details.setContent(Arrays.copyOfRange(fileData, fileOffset, Math.min(fileData.length, fileOffset + FILE_BLOCK)));
        writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, details.toBytes(), currentCmdVersion), true, details.getCmd(), pushKey);
    }

    private void finishFile(LSUpgradeState state, LSErrorCode code) {
        // State is cleared before the callbacks, so a callback that starts a new push finds the
        // worker free; success first reports 100 percent.
        String key = pushKey;
        fileSetting = null;
        fileData = null;
        pushKey = null;
        if (state == LSUpgradeState.UpgradeSuccess) {
            onFilePushProgressChanged(mDeviceAddress, key, 100);
        }
        onFilePushStateChanged(mDeviceAddress, key, state.getValue(), code.getCode());
    }

    // ---- GATT hooks ----

    @Override
    public void postCharacteristicChange(UUID service, UUID characteristic, byte[] value) {
        if (GattUuids.CHARACTERISTIC_UUID_A5_NOTIFY.equals(characteristic) && mDecoder != null) {
            mDecoder.decode(value);
        }
    }

    @Override
    public void postCharacteristicWrite(UUID service, UUID characteristic, byte[] value, CharacteristicWriteResult result) {
        // Only the completed login answer write advances the workflow, and only while it is the
        // current step.
        if (result.getCmd() == CMD_AUTH && result.isFrameComplete() && currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
            currentWorkingflow = getNextWorkingflow();
            handleProtocolWorkingflow(currentWorkingflow);
        }
        // A failed write of the pending push ends it with WriteDataTimeout, as a file transfer or
        // as a setting.
        if (!result.isSuccess() && result.getMsgKey() != null && result.getMsgKey().equals(pushKey)) {
            if (fileSetting != null) {
                finishFile(LSUpgradeState.UpgradeFailure, LSErrorCode.WriteDataTimeout);
            } else {
                pushKey = null;
                onSettingPushResults(mDeviceAddress, result.getMsgKey(), false, LSErrorCode.WriteDataTimeout);
            }
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicRead(UUID service, UUID characteristic, byte[] value) {
        parseCharacteristicReadResults(service, characteristic, value);
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicActionStateChange(CharacteristicAction action, UUID service, UUID characteristic) {
        // After notifications are on, the login answer is written at once only if the login
        // already succeeded; otherwise the step becomes current with no write.
        if (action == CharacteristicAction.EnableDone) {
            isSetNotifyDone = true;
            if (currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
                currentWorkingflow = getNextWorkingflow();
                if (isLoginSuccess && currentWorkingflow == ProtoAction.WRITE_AUTH_RESPONSE) {
                    handleProtocolWorkingflow(currentWorkingflow);
                }
            }
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postGattOperationTimeout(CharacteristicAction action, GattErrorCode event) {
        // The timeout goes to the event processor first, then the queue moves on.
        if (mGattEventProcessor != null) {
            mGattEventProcessor.timeout(event);
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    @Override
    public void onDisconnect(GattState state) {
        super.onDisconnect(state);
        // A running transfer fails with UserCancel on a requested disconnect and
        // AbnormalDisconnect otherwise; finishFile clears pushKey, so the transfer is not reported
        // twice.
        if (fileSetting != null) {
            finishFile(LSUpgradeState.UpgradeFailure, state == GattState.Request ? LSErrorCode.UserCancel : LSErrorCode.AbnormalDisconnect);
        }
        if (pushKey != null) {
            String key = pushKey;
            pushKey = null;
            onSettingPushResults(mDeviceAddress, key, false, LSErrorCode.AbnormalDisconnect);
        }
        isLoginSuccess = false;
        // FREE makes postPushMessage refuse every push until the next connect.
        currentWorkingflow = ProtoAction.FREE;
    }

    @Override
    public boolean getReconnectPermission(int count) {
        return checkReconnectPermission(count, 3, 1);
    }

    @Override
    public String getWriteCharacteristicStatus() {
        // The key of the outstanding push, or null when none is pending.
        return pushKey;
    }

    @Override
    public boolean isEnableLogUpgradeFileAllData(UUID characteristic, int type, byte[] buffer) {
        // Upgrade data is logged only while no file transfer runs.
        return fileSetting == null;
    }

    @Override
    public boolean isFirmwareUpdating() {
        return fileSetting != null;
    }

    @Override
    public String toString() {
        return "A5SyncWorker{" + mDeviceAddress + ", step=" + currentWorkingflow + '}';
    }
}
