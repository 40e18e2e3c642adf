/*
 * Advances a DfuFirmwareUpgrader through its DFU steps in response to GATT events, keeping all
 * state on the upgrader and reaching it through static accessors. Service discovery checks that
 * the services are supported, sets the UPGRADE protocol and runs the initial step. ENABLE_DONE and
 * DISABLE_DONE then run the next step, with separate rules per protocol. DFU-service notifications
 * are decoded by their first two bytes. Most acknowledgements use two stages: if a flag is not yet
 * set the notification only sets it, and once it is set the notification runs the following step.
 * Disconnects either reconnect on request or retry the upgrade while its thread exists.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.log.LogType;
import app.ble.log.Logger;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.OtaFile;

import java.util.UUID;

/**
 * Receives BLE callbacks for a DfuFirmwareUpgrader and drives the DFU steps from device
 * notifications.
 */
public class DfuUpgradeListener extends DeviceCallback {
    /**
     * The upgrader whose state every callback reads and changes; it is also used directly to
     * reconnect.
     */
    public final DfuFirmwareUpgrader upgrader;

    public DfuUpgradeListener(DfuFirmwareUpgrader upgrader) {
        this.upgrader = upgrader;
    }

    @Override
    public void onMessage(String content) {
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService gattService) {
        // Discovery ends the connect attempt, so the connecting flag is cleared before any early
        // return.
        DfuFirmwareUpgrader.setConnecting(upgrader, false);
        String services = AddressUtils.describeServices(gattService.getGattServices());
        // Unsupported services are logged as a warning with the service description and the
        // connection is cancelled; no step runs.
        if (!ProtocolResolver.getInstance().isSupported(gattService.getGattServices())) {
            String message = ("" + "failed to upgrade device,unsupported service=" + services);
            DfuFirmwareUpgrader.saveWarning(upgrader, DfuFirmwareUpgrader.recordWarning(upgrader, DfuFirmwareUpgrader.getWarningSink(upgrader), message, LogType.Warning_Message, null, true));
            DfuFirmwareUpgrader.disconnect(upgrader, DisconnectStatus.CANCEL);
            return;
        }
        // The protocol is set to UPGRADE here rather than resolved, which selects the first branch
        // of onCharacteristicStatus on ENABLE_DONE.
        DfuFirmwareUpgrader.setProtocolType(upgrader, ProtocolType.UPGRADE);
        DfuFirmwareUpgrader.setConnectState(upgrader, DeviceConnectState.CONNECTED_SUCCESS);
        SyncStep initStep = DfuFirmwareUpgrader.getInitStep(upgrader);
        DfuFirmwareUpgrader.runStep(upgrader, initStep);
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState connectState) {
        DfuFirmwareUpgrader.handleConnectState(upgrader, connectState);
        if (DeviceConnectState.DISCONNECTED == connectState) {
            // A requested disconnect finishes with REQUEST and reconnects; an unrequested one
            // retries the upgrade only while the upgrader's thread is non-null.
            if (DfuFirmwareUpgrader.isDisconnectRequested(upgrader)) {
                DfuFirmwareUpgrader.disconnect(upgrader, DisconnectStatus.REQUEST);
                upgrader.reconnect();
            } else if (DfuFirmwareUpgrader.getThread(upgrader) != null) {
                DfuFirmwareUpgrader.retryUpgrade(upgrader);
            }
        }
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean subscribed, UUID serviceId, UUID characteristicId) {
        // DISABLE_DONE runs the disable step regardless of any other state.
        if (CharacteristicStatus.DISABLE_DONE == status) {
            SyncStep disableStep = DfuFirmwareUpgrader.getDisableStep(upgrader);
            DfuFirmwareUpgrader.runStep(upgrader, disableStep);
            return;
        }

        if (CharacteristicStatus.ENABLE_DONE != status) {
            return;
        }

        DfuFirmwareUpgrader.setPacketPending(upgrader, true);
        // Under UPGRADE a pending indicate step refreshes the indicate flag, and the start-DFU
        // step runs only when the write step is WRITE_START_DFU_COMMAND.
        if (DfuFirmwareUpgrader.getProtocolType(upgrader) == ProtocolType.UPGRADE) {
            if (!DfuFirmwareUpgrader.isPacketPending(upgrader)) {
                return;
            }
            if (DfuFirmwareUpgrader.getIndicateStep(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                DfuFirmwareUpgrader.setIndicateFlag(upgrader, DfuFirmwareUpgrader.getIndicateFlag(upgrader));
            }
            if (DfuFirmwareUpgrader.getWriteStep(upgrader) != SyncStep.WRITE_START_DFU_COMMAND) {
                return;
            } else {
                SyncStep startDfuStep = DfuFirmwareUpgrader.getStartDfuStep(upgrader);
                DfuFirmwareUpgrader.runStep(upgrader, startDfuStep);
            }
        } else {
            // Other protocols also require the upgrader to be idle, then advance only when the
            // mode step is WRITE_UPGRADE_MODE_TO_DEVICE.
            if (!DfuFirmwareUpgrader.isPacketPending(upgrader) || !DfuFirmwareUpgrader.isIdle(upgrader)) {
                return;
            }
            if (DfuFirmwareUpgrader.getUpgradeIndicateStep(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                DfuFirmwareUpgrader.setIndicateValue(upgrader, DfuFirmwareUpgrader.getIndicateValue(upgrader));
            }
            if (DfuFirmwareUpgrader.getModeStep(upgrader) != SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                return;
            }
            SyncStep nextModeStep = DfuFirmwareUpgrader.getNextModeStep(upgrader);
            DfuFirmwareUpgrader.runStep(upgrader, nextModeStep);
        }

    }

    @Override
    public void onDataReceived(final UUID serviceId, final UUID characteristicId, final byte[] data) {
        if (serviceId == null || characteristicId == null) {
            return;
        }
        // WeChat pedometer data goes to the DFU helper; the payload is not checked for null on
        // this path.
        if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            DfuFirmwareUpgrader.getDfuHelper(upgrader).handleData(characteristicId, data);
            return;
        }
        if (serviceId.equals(BleUuids.DEVICE_DFU_SERVICE_UUID)) {
            // DFU notifications are logged as hex before decoding.
            Logger.log(this, new StringBuilder().append("Receive Dfu command Data:").append(ByteUtils.toHexString(data)).toString(), 1);
            // First byte 16: the second byte picks which step to check, with 1 for the image-size
            // step, 3 for file data and 4 for validation; any other second byte is ignored.
            if (data[0] == (byte) 16) {
                if (data[1] == (byte) 1) {
                    SyncStep imageSizeStep = DfuFirmwareUpgrader.getImageSizeStep(upgrader);
                    // The notification is only acted on while the image-size step is
                    // WRITE_IMAGE_SIZE_COMMAND.
                    if (imageSizeStep != SyncStep.WRITE_IMAGE_SIZE_COMMAND) {
                        return;
                    }
                    SyncStep afterImageSizeStep;
                    // If image-size-sent is not set, this notification only sets it; once it is
                    // set, the next such notification runs the step after image size.
                    if (DfuFirmwareUpgrader.isImageSizeSent(upgrader)) {
                        afterImageSizeStep = DfuFirmwareUpgrader.getAfterImageSizeStep(upgrader);
                        DfuFirmwareUpgrader.runStep(upgrader, afterImageSizeStep);
                    } else {
                        DfuFirmwareUpgrader.setImageSizeSent(upgrader, true);
                    }
                } else if (data[1] == (byte) 3) {
                    SyncStep fileWriteStep = DfuFirmwareUpgrader.getFileWriteStep(upgrader);
                    if (fileWriteStep != SyncStep.WRITE_FILE_DATA_TO_DEVICE) {
                        return;
                    }
                    SyncStep afterFileWriteStep;
                    // Same two-stage handling as the image-size branch, using the file-data flags.
                    if (DfuFirmwareUpgrader.isFileDataReady(upgrader)) {
                        afterFileWriteStep = DfuFirmwareUpgrader.getAfterFileWriteStep(upgrader);
                        DfuFirmwareUpgrader.runStep(upgrader, afterFileWriteStep);
                    } else {
                        DfuFirmwareUpgrader.setFileDataDone(upgrader, true);
                    }
                } else if (data[1] == (byte) 4) {
                    // Second byte 4 first dequeues the next OTA file if any; the entry is removed
                    // even when it is null or empty, but only a non-null file with a positive size
                    // becomes current.
                    if (DfuFirmwareUpgrader.getFrameQueue(upgrader).size() > 0) {
                        DfuFirmwareUpgrader.setCurrentFile(upgrader, (OtaFile) DfuFirmwareUpgrader.getFrameQueue(upgrader).remove(0));
                        if (!(DfuFirmwareUpgrader.getCurrentFile(upgrader) == null || DfuFirmwareUpgrader.getCurrentFile(upgrader).getFileSize() <= 0)) {
                            // ByteUtils.firstBytes of the file data with length 20 becomes the
                            // frame bytes, and the file size becomes the image size; the switch is
                            // logged with the upgrade type.
                            DfuFirmwareUpgrader.setFrameBytes(upgrader, ByteUtils.firstBytes(DfuFirmwareUpgrader.getCurrentFile(upgrader).getFileData(), 20));
                            DfuFirmwareUpgrader.setImageSize(upgrader, DfuFirmwareUpgrader.getCurrentFile(upgrader).getFileSize());
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("#onNextFirmwareUpdate=").append(DfuFirmwareUpgrader.getCurrentFile(upgrader).getUpgradeType()).append("; size=").append(DfuFirmwareUpgrader.getCurrentFile(upgrader).getFileSize());
                            DfuFirmwareUpgrader.saveFirmwareWarning(upgrader, DfuFirmwareUpgrader.recordFirmwareWarning(upgrader, DfuFirmwareUpgrader.getWarningTarget(upgrader), stringBuilder2.toString(), LogType.Warning_Message, null, true));
                        }
                    }
                    // The validate step runs whether or not a file was dequeued, and proceeds only
                    // at WRITE_VALIDATE_FIRMWARE_COMMAND.
                    SyncStep validateStep = DfuFirmwareUpgrader.getValidateStep(upgrader);
                    if (validateStep != SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND) {
                        return;
                    }
                    SyncStep afterValidateStep;
                    if (DfuFirmwareUpgrader.isValidateAcked(upgrader)) {
                        afterValidateStep = DfuFirmwareUpgrader.getAfterValidateStep(upgrader);
                        DfuFirmwareUpgrader.runStep(upgrader, afterValidateStep);
                    } else {
                        DfuFirmwareUpgrader.setValidateAcked(upgrader, true);
                    }
                } else {
                    return;
                }
                return;
            } else if (data[0] == (byte) 17) {
                DfuFirmwareUpgrader.setFrameAcked(upgrader, true);
                DfuFirmwareUpgrader.setFramesSent(upgrader, 0);
                SyncStep fileDataStep = DfuFirmwareUpgrader.getFileDataStep(upgrader);
                if (fileDataStep == SyncStep.WRITE_FILE_DATA_TO_DEVICE && DfuFirmwareUpgrader.getPendingFrames(upgrader).size() > 0) {
                    SyncStep fileDataNextStep = DfuFirmwareUpgrader.getFileDataNextStep(upgrader);
                    DfuFirmwareUpgrader.runStep(upgrader, fileDataNextStep);
                }
                return;
            } else {
                // Any other first byte is ignored.
                return;
            }
        }
    }

    @Override
    public void onDataReceivedWithResult(final UUID serviceId, final UUID characteristicId, final byte[] data, ResponseType valid) {
        if (serviceId == null || characteristicId == null) {
            return;
        }
        if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            // A WeChat-service result starts the upgrade flow only when pollPacket returns a
            // packet.
            if (DfuFirmwareUpgrader.pollPacket(upgrader, false) != null) {
                DfuFirmwareUpgrader.startUpgradeFlow(upgrader);
                return;
            } else {
                return;
            }
        }
        if (serviceId.equals(BleUuids.DEVICE_DFU_SERVICE_UUID)) {
            // Results on the DFU service go to writeData with the payload and characteristic.
            DfuFirmwareUpgrader.writeData(upgrader, data, characteristicId);
        }
    }

    @Override
    public void onDataWritten(final UUID serviceId, final UUID characteristicId, final byte[] data) {
    }
}
