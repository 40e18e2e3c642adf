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
 * Receives BLE callbacks for a FirmwareUpgrader2 and drives the DFU steps from device
 * notifications.
 */
public class DfuUpgradeListener extends DeviceCallback {
    public final FirmwareUpgrader2 upgrader;

    public DfuUpgradeListener(FirmwareUpgrader2 upgrader) {
        this.upgrader = upgrader;
    }

    @Override
    public void onMessage(String content) {
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService gattService) {
        FirmwareUpgrader2.setConnecting(upgrader, false);
        String services = AddressUtils.describeServices(gattService.getGattServices());
        // Unsupported service sets are logged with their list and the link is cancelled; otherwise
        // the protocol is fixed to UPGRADE.
        if (!ProtocolResolver.getInstance().isSupported(gattService.getGattServices())) {
            String message = ("" + "failed to upgrade device,unsupported service=" + services);
            FirmwareUpgrader2.saveWarning(upgrader, FirmwareUpgrader2.recordWarning(upgrader, FirmwareUpgrader2.getWarningSink(upgrader), message, LogType.Warning_Message, null, true));
            FirmwareUpgrader2.disconnect(upgrader, DisconnectStatus.CANCEL);
            return;
        }
        FirmwareUpgrader2.setProtocolType(upgrader, ProtocolType.UPGRADE);
        FirmwareUpgrader2.setConnectState(upgrader, DeviceConnectState.CONNECTED_SUCCESS);
        SyncStep initStep = FirmwareUpgrader2.getInitStep(upgrader);
        FirmwareUpgrader2.runStep(upgrader, initStep);
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState connectState) {
        FirmwareUpgrader2.handleConnectState(upgrader, connectState);
        if (DeviceConnectState.DISCONNECTED == connectState) {
            if (FirmwareUpgrader2.isDisconnectRequested(upgrader)) {
                FirmwareUpgrader2.disconnect(upgrader, DisconnectStatus.REQUEST);
                upgrader.reconnect();
            } else if (FirmwareUpgrader2.getThread(upgrader) != null) {
                FirmwareUpgrader2.retryUpgrade(upgrader);
            }
        }
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean subscribed, UUID serviceId, UUID characteristicId) {
        // Every DISABLE_DONE runs the disable step, with no guard flag, unlike the Apollo
        // listener.
        if (CharacteristicStatus.DISABLE_DONE == status) {
            SyncStep disableStep = FirmwareUpgrader2.getDisableStep(upgrader);
            FirmwareUpgrader2.runStep(upgrader, disableStep);
            return;
        }

        if (CharacteristicStatus.ENABLE_DONE != status) {
            return;
        }

        // The pending flag is set just before it is checked, so the isPacketPending checks below
        // always pass.
        FirmwareUpgrader2.setPacketPending(upgrader, true);
        if (FirmwareUpgrader2.getProtocolType(upgrader) == ProtocolType.UPGRADE) {
            if (!FirmwareUpgrader2.isPacketPending(upgrader)) {
                return;
            }
            if (FirmwareUpgrader2.getIndicateStep(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                FirmwareUpgrader2.setIndicateFlag(upgrader, FirmwareUpgrader2.getIndicateFlag(upgrader));
            }
            if (FirmwareUpgrader2.getWriteStep(upgrader) != SyncStep.WRITE_START_DFU_COMMAND) {
                return;
            } else {
                SyncStep startDfuStep = FirmwareUpgrader2.getStartDfuStep(upgrader);
                FirmwareUpgrader2.runStep(upgrader, startDfuStep);
            }
        } else {
            // For non-UPGRADE protocols the upgrader must also be idle before upgrade mode is
            // written.
            if (!FirmwareUpgrader2.isPacketPending(upgrader) || !FirmwareUpgrader2.isIdle(upgrader)) {
                return;
            }
            if (FirmwareUpgrader2.getUpgradeIndicateStep(upgrader) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                FirmwareUpgrader2.setIndicateValue(upgrader, FirmwareUpgrader2.getIndicateValue(upgrader));
            }
            if (FirmwareUpgrader2.getModeStep(upgrader) != SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                return;
            }
            SyncStep nextModeStep = FirmwareUpgrader2.getNextModeStep(upgrader);
            FirmwareUpgrader2.runStep(upgrader, nextModeStep);
        }

    }

    @Override
    public void onDataReceived(final UUID serviceId, final UUID characteristicId, final byte[] data) {
        if (serviceId == null || characteristicId == null) {
            return;
        }
        if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            FirmwareUpgrader2.getDfuHelper(upgrader).handleData(characteristicId, data);
            return;
        }
        if (serviceId.equals(BleUuids.DEVICE_DFU_SERVICE_UUID)) {
            Logger.log(this, new StringBuilder().append("Receive Dfu command Data:").append(ByteUtils.toHexString(data)).toString(), 1);
            // DFU notifications start with an opcode byte: 16 is a command response with the
            // command in data[1], 17 is a frame acknowledgement; all others are ignored. Both
            // data[0] and data[1] are read without a length check, so a null or short payload
            // throws.
            if (data[0] == (byte) 16) {
                if (data[1] == (byte) 1) {
                    SyncStep imageSizeStep = FirmwareUpgrader2.getImageSizeStep(upgrader);
                    if (imageSizeStep != SyncStep.WRITE_IMAGE_SIZE_COMMAND) {
                        return;
                    }
                    SyncStep afterImageSizeStep;
                    // Each of these responses pairs with a flag: the first arrival only sets the
                    // flag, and the next step runs only once the flag is already set.
                    if (FirmwareUpgrader2.isImageSizeSent(upgrader)) {
                        afterImageSizeStep = FirmwareUpgrader2.getAfterImageSizeStep(upgrader);
                        FirmwareUpgrader2.runStep(upgrader, afterImageSizeStep);
                    } else {
                        FirmwareUpgrader2.setImageSizeSent(upgrader, true);
                    }
                } else if (data[1] == (byte) 3) {
                    SyncStep fileWriteStep = FirmwareUpgrader2.getFileWriteStep(upgrader);
                    if (fileWriteStep != SyncStep.WRITE_FILE_DATA_TO_DEVICE) {
                        return;
                    }
                    SyncStep afterFileWriteStep;
                    if (FirmwareUpgrader2.isFileDataReady(upgrader)) {
                        afterFileWriteStep = FirmwareUpgrader2.getAfterFileWriteStep(upgrader);
                        FirmwareUpgrader2.runStep(upgrader, afterFileWriteStep);
                    } else {
                        FirmwareUpgrader2.setFileDataDone(upgrader, true);
                    }
                } else if (data[1] == (byte) 4) {
                    // Response 4 takes the next OTA file from the queue, if any, and loads its
                    // first 20 bytes and its size before the validate handling. Files with no data
                    // are skipped but still removed from the queue.
                    if (FirmwareUpgrader2.getFrameQueue(upgrader).size() > 0) {
                        FirmwareUpgrader2.setCurrentFile(upgrader, (OtaFile) FirmwareUpgrader2.getFrameQueue(upgrader).remove(0));
                        if (!(FirmwareUpgrader2.getCurrentFile(upgrader) == null || FirmwareUpgrader2.getCurrentFile(upgrader).getFileSize() <= 0)) {
                            FirmwareUpgrader2.setFrameBytes(upgrader, ByteUtils.firstBytes(FirmwareUpgrader2.getCurrentFile(upgrader).getFileData(), 20));
                            FirmwareUpgrader2.setImageSize(upgrader, FirmwareUpgrader2.getCurrentFile(upgrader).getFileSize());
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("#onNextFirmwareUpdate=").append(FirmwareUpgrader2.getCurrentFile(upgrader).getUpgradeType()).append("; size=").append(FirmwareUpgrader2.getCurrentFile(upgrader).getFileSize());
                            FirmwareUpgrader2.saveFirmwareWarning(upgrader, FirmwareUpgrader2.recordFirmwareWarning(upgrader, FirmwareUpgrader2.getWarningTarget(upgrader), stringBuilder2.toString(), LogType.Warning_Message, null, true));
                        }
                    }
                    SyncStep validateStep = FirmwareUpgrader2.getValidateStep(upgrader);
                    if (validateStep != SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND) {
                        return;
                    }
                    SyncStep afterValidateStep;
                    if (FirmwareUpgrader2.isValidateAcked(upgrader)) {
                        afterValidateStep = FirmwareUpgrader2.getAfterValidateStep(upgrader);
                        FirmwareUpgrader2.runStep(upgrader, afterValidateStep);
                    } else {
                        FirmwareUpgrader2.setValidateAcked(upgrader, true);
                    }
                } else {
                    return;
                }
                return;
            } else if (data[0] == (byte) 17) {
                // A frame acknowledgement resets the sent-frame count to 0 and sends more only
                // while frames are pending in the file-data step.
                FirmwareUpgrader2.setFrameAcked(upgrader, true);
                FirmwareUpgrader2.setFramesSent(upgrader, 0);
                SyncStep fileDataStep = FirmwareUpgrader2.getFileDataStep(upgrader);
                if (fileDataStep == SyncStep.WRITE_FILE_DATA_TO_DEVICE && FirmwareUpgrader2.getPendingFrames(upgrader).size() > 0) {
                    SyncStep fileDataNextStep = FirmwareUpgrader2.getFileDataNextStep(upgrader);
                    FirmwareUpgrader2.runStep(upgrader, fileDataNextStep);
                }
                return;
            } else {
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
            // A response on the WeChat pedometer service starts the upgrade flow only if a packet
            // can be polled.
            if (FirmwareUpgrader2.pollPacket(upgrader, false) != null) {
                FirmwareUpgrader2.startUpgradeFlow(upgrader);
                return;
            } else {
                return;
            }
        }
        if (serviceId.equals(BleUuids.DEVICE_DFU_SERVICE_UUID)) {
            FirmwareUpgrader2.writeData(upgrader, data, characteristicId);
        }
    }

    @Override
    public void onDataWritten(final UUID serviceId, final UUID characteristicId, final byte[] data) {
    }
}
