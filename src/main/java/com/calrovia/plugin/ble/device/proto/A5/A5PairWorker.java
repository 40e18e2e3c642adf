/*
 * Runs the pairing handshake with an A5 tracker over one GATT link. onConnected resets all
 * per-link state, builds a four-step workflow queue, reports the connection and turns on
 * notifications. Notified bytes go into a PacketCodec built with an A5PairHandler for this worker,
 * and analyzeDataPacket turns decoded packets into questions for the app through askApp. The app's
 * answers come back through postPushMessage and are encoded and queued as writes. finishPairing
 * and onDisconnect share the finished flag, so each connection reports PairResults at most once.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.tracker.ATCmdProfile;
import com.calrovia.plugin.ble.data.tracker.ATDataProfile;
import com.calrovia.plugin.ble.data.tracker.ATLoginInfo;
import com.calrovia.plugin.ble.data.tracker.ATPairConfirmInfo;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Pairs an activity tracker over the A5 protocol. After the device's login the app is asked
 * (PairRequest with the login info); an accepted request is answered with the login answer, after
 * which the device asks for the code it shows (RandomCodeConfirm) and for the user's confirmation
 * (PairConfirm). The app's answers are written back; the device's answer to the confirmation ends
 * the pairing with PairResults (0 paired, -1 refused); a login with bond state 1 (still bonded to this
 * phone) ends it once accepted. The link stays open for the sync that follows.
 */
public class A5PairWorker extends BaseDeviceProtocol {

    /**
     * Created fresh in onConnected; while it is null, postPushMessage and postCharacteristicChange
     * do nothing.
     */
    public PacketCodec mDecoder;
    public DataPacket currentDataPackage;
    /**
     * Reset on each connect and read by onDisconnect: only a link whose login had succeeded
     * reports a failed result when it drops.
     */
    public boolean isLoginSuccess;
    /**
     * Reset on each connect; its bond state decides in postPushMessage whether accepting the pair
     * request ends the pairing at once.
     */
    public ATLoginInfo loginInfo;
    /**
     * Set by finishPairing and onDisconnect and cleared in onConnected, so each connection reports
     * one PairResults.
     */
    private boolean finished;

    public A5PairWorker(String deviceMac) {
        super(deviceMac);
    }

    /**
     * Pairing steps in order; onConnected takes the first, an accepted pair request advances to
     * the next, and finishPairing jumps straight to PROCESSING_PAIRED_RESULTS.
     */
    private Queue<ProtoMessage> buildWorkflowQueue() {
        Queue<ProtoMessage> queue = new LinkedList<>();
        queue.add(new ProtoMessage(ProtoAction.ENABLE_CHARACTERISTIC));
        queue.add(new ProtoMessage(ProtoAction.WRITE_AUTH_RESPONSE));
        queue.add(new ProtoMessage(ProtoAction.RECEIVE_CONFIRM_PAIR));
        queue.add(new ProtoMessage(ProtoAction.PROCESSING_PAIRED_RESULTS));
        return queue;
    }

    @Override
    public void onConnected(GattClient connection, GattConnection gatt, int status) {
        super.onConnected(connection, gatt, status);
        // Success is reported before notifications are on, so the app hears of the link before any
        // pairing packet arrives.
        callbackConnectState(ConnectState.ConnectSuccess);
        // A new decoder per connection, so nothing buffered in the previous one carries over.
        mDecoder = new PacketCodec(mDeviceAddress, new A5PairHandler(this));
        isLoginSuccess = false;
        isSetNotifyDone = false;
        loginInfo = null;
        finished = false;
        currentProtocolMessageQueue = buildWorkflowQueue();
        currentWorkingflow = getNextWorkingflow();
        // Turns on the A501 characteristic of the A5 service; its completion comes back through
        // postCharacteristicActionStateChange.
        ArrayList<String> list = new ArrayList<>();
        list.add("A501");
        enableCharacteristic(list, GattUuids.SERVICE_UUID_A5);
    }

    public void writeCommandToDevice(byte[] value, int cmd, String msgKey) {
        // Queues the packet as a write with response; cmd and msgKey travel with it to the write
        // result, and the next call drives the GATT queue so the write goes out.
        addRsponsePacket(value, GattUuids.SERVICE_UUID_A5, GattUuids.CHARACTERISTIC_UUID_A5_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, cmd, msgKey);
        handleNextBluetoothGattEvent();
    }

    /**
     * Passes a pairing message to the app.
     */
    public void callbackDeviceData(LSDevicePairSetting setting) {
        // Every message to the app carries the current device info.
        setting.setDevice(mDeviceInfo);
        super.callbackDeviceData(setting);
    }

    private void askApp(LSPairCommand command, Object obj) {
        LSDevicePairSetting setting = new LSDevicePairSetting(mDeviceAddress);
        setting.setPairCmd(command);
        setting.setObj(obj);
        callbackDeviceData(setting);
    }

    /**
     * Only the first call counts. For example, -1 reports the refusal and then cancels the link
     * with GattState.Cancel, while 0 leaves the link open for the sync.
     */
    private void finishPairing(int result) {
        if (finished) {
            return;
        }
        finished = true;
        currentWorkingflow = ProtoAction.PROCESSING_PAIRED_RESULTS;
        // Stops the pending task timer before the result goes to the app.
        cancelTaskTimeout();
        askApp(LSPairCommand.PairResults, result);
        if (result != 0) {
            cancelDeviceConnected(GattState.Cancel);
        }
    }

    /**
     * Packets of the pairing: code requests (0x7B), confirmation requests (0xE3) and the device's
     * answers to what the app wrote.
     */
    public void analyzeDataPacket(DataPacket packet) {
        byte[] content = packet.getContentData();
        if (content == null || content.length == 0) {
            return;
        }
        // Push packets are the device's answers to the app's writes: byte 0 is 1 when accepted,
        // byte 1 names the command answered, and a one-byte answer counts as command 0.
        if (PacketCodec.CMD_PUSH.equalsIgnoreCase(packet.getPacketCommand())) {
            boolean accepted = (content[0] & 0xFF) == 1;
            int cmd = content.length > 1 ? content[1] & 0xFF : 0;
            // For example, {1, DataPairConfirmOfA5} ends the pairing with 0 and {0,
            // DataPairConfirmOfA5} with -1; a refused code asks the app for the code again, and an
            // accepted code is not acted on.
            if (cmd == ATCmdProfile.DataPairConfirmOfA5) {
                finishPairing(accepted ? 0 : -1);
            } else if (!accepted && cmd == ATCmdProfile.DataPairRandomCodeOfA5) {
                askApp(LSPairCommand.RandomCodeConfirm, null);
            }
            return;
        }
        // Every other packet is acknowledged with "01" under its own command before it is handled,
        // so the acknowledgement is queued ahead of any later answer from the app.
        writeCommandToDevice(mDecoder.encodePackage(packet.getPacketCommand(), PacketCodec.buildResponse("01", packet.getData()),
                currentCmdVersion), 0, null);
        int cmd = content[0] & 0xFF;
        if (cmd == ATCmdProfile.DataPairRandomCodeOfA5) {
            askApp(LSPairCommand.RandomCodeConfirm, null);
        } else if (cmd == ATCmdProfile.DataPairConfirmOfA5) {
            // Marks that the device is now waiting for the user's confirmation.
            currentWorkingflow = ProtoAction.RECEIVE_CONFIRM_PAIR;
            askApp(LSPairCommand.PairConfirm, ATDataProfile.parseData(content, mDeviceAddress));
        }
    }

    /**
     * The app's answers: accept or refuse the pair request, the code, the confirmation.
     */
    @Override
    public void postPushMessage(DeviceConfig config) {
        LSDevicePairSetting setting = config == null ? null : config.getPairSetting();
        // Nothing can be encoded before onConnected has built the decoder.
        if (setting == null || setting.getPairCmd() == null || mDecoder == null) {
            return;
        }
        Object obj = setting.getObj();
        switch (setting.getPairCmd()) {
            case PairRequest: {
                // Anything other than a Boolean true, including null, counts as a refusal.
                boolean accept = obj instanceof Boolean && (Boolean) obj;
                byte[] data = PacketCodec.buildLoginResponse(accept ? "01" : "00", currentCmdVersion);
                writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_LOGIN, data, currentCmdVersion), 0, null);
                // Both accepting branches have already written the login answer; a refusal writes
                // "00" and then ends the pairing with -1.
                if (accept && loginInfo != null && loginInfo.getStateOfBond() == 1) {
                    finishPairing(0); // still bonded to this phone: the watch asks no code and no confirmation
                } else if (accept) {
                    currentWorkingflow = getNextWorkingflow();
                } else {
                    finishPairing(-1);
                }
                break;
            }
            case RandomCodeConfirm: {
                // The payload is the command byte followed by the code as ASCII text; for example,
                // the code 1234 gives five bytes. A null obj is sent as the text "null".
                byte[] code = String.valueOf(obj).getBytes(StandardCharsets.US_ASCII);
                byte[] data = new byte[code.length + 1];
                data[0] = (byte) ATCmdProfile.DataPairRandomCodeOfA5;
                System.arraycopy(code, 0, data, 1, code.length);
                writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, data, currentCmdVersion), data[0], null);
                break;
            }
            case PairConfirm: {
                // Any other payload writes nothing.
                if (obj instanceof ATPairConfirmInfo) {
                    byte[] data = ((ATPairConfirmInfo) obj).encodeCmdBytes();
                    writeCommandToDevice(mDecoder.encodePackage(PacketCodec.CMD_PUSH, data, currentCmdVersion), data[0], null);
                }
                break;
            }
            default:
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "unsupported pairing msg=" + setting.logString(), LogCategory.Warning_Message, null, true));
        }
    }

    @Override
    public void postCharacteristicChange(UUID service, UUID characteristic, byte[] value) {
        // Only the notify characteristic feeds the decoder.
        if (GattUuids.CHARACTERISTIC_UUID_A5_NOTIFY.equals(characteristic) && mDecoder != null) {
            mDecoder.decode(value);
        }
    }

    @Override
    public void postCharacteristicActionStateChange(CharacteristicAction action, UUID service, UUID characteristic) {
        // Whatever the action, the GATT queue moves on.
        if (action == CharacteristicAction.EnableDone) {
            isSetNotifyDone = true;
        }
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicWrite(UUID service, UUID characteristic, byte[] value, CharacteristicWriteResult result) {
        handleNextBluetoothGattEvent();
    }

    @Override
    public void postCharacteristicRead(UUID service, UUID characteristic, byte[] value) {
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
    public void postHandleMessage(Message msg) {
    }

    @Override
    public void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    @Override
    public void onDisconnect(GattState state) {
        super.onDisconnect(state);
        // A drop after a successful login but before any result reports -1; a drop before login
        // reports nothing.
        if (!finished && isLoginSuccess) {
            finished = true;
            askApp(LSPairCommand.PairResults, -1);
        }
    }

    /**
     * A pairing is not retried on its own; the app starts it again.
     */
    @Override
    public boolean getReconnectPermission(int count) {
        return checkReconnectPermission(count, 1, 1);
    }

    @Override
    public String getWriteCharacteristicStatus() {
        return null;
    }

    @Override
    public boolean isEnableLogUpgradeFileAllData(UUID characteristic, int type, byte[] buffer) {
        // All data of this link may be logged.
        return true;
    }

    public void cancelDeviceConnected(GattState state) {
        // Exposes the base cancel with a public signature so other classes of the protocol can end
        // the link.
        super.cancelDeviceConnected(state);
    }
}
