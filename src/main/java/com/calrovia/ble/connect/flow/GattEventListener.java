/*
 * Adapts GATT callbacks into the PairingDeviceHandler's step-driven pairing flow. Status,
 * write-result and service callbacks check the handler's current SyncStep. When it is the expected
 * one, they ask the handler for the next step and run it through runFlowStep; otherwise they
 * return without advancing. Received bytes go to the handler's codec, read values fill device
 * info, feature and battery, and disconnects become a final ConnectResult or a reconnect. All
 * state lives on the shared handler, so what each callback does depends on the step that earlier
 * callbacks left behind.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.device.packet.QueuedPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class GattEventListener extends DeviceCallback {

    public final PairingDeviceHandler connection;

    public GattEventListener(PairingDeviceHandler connection) {
        this.connection = connection;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean realTimeData, UUID serviceUUID, UUID characUUID) {
        PairingDeviceHandler connection;
        SyncStep step;
        // Each branch either returns early or fills connection and step, so the single runFlowStep
        // call at the end is the only place this method advances the flow.
        if (CharacteristicStatus.READ_DONE == status && SyncStep.READ_DEVICE_INFO == PairingDeviceHandler.getStepOnReadDone(this.connection)) {
            String message = PairingDeviceHandler.getDeviceInformation(this.connection).toString();
            // The device information is logged as a warning-level message before the flow moves
            // on.
            PairingDeviceHandler.printDeviceInfoLog(this.connection, PairingDeviceHandler.createDeviceInfoLogInfo(this.connection, PairingDeviceHandler.getDeviceInfoForLog(this.connection).getMacAddress(), message, LogType.Warning_Message, null, true));
            connection = this.connection;
            step = PairingDeviceHandler.getNextStepAfterDeviceInfo(connection);
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            // Unbind is confirmed on every ENABLE_DONE before the step is checked, so it runs even
            // when the flow does not advance.
            PairingDeviceHandler.confirmUnbind(this.connection, true);
            if (SyncStep.SET_INDICATE_FOR_CHARACTERISTICS != PairingDeviceHandler.getStepOnEnableDone(this.connection)) {
                return;
            }
            SyncStep nextStep = PairingDeviceHandler.getNextStepAfterIndicate(this.connection);
            // The flow state is updated to the next step even when the checks below then return
            // without running it.
            PairingDeviceHandler.updateCurrentFlowState(this.connection, nextStep);
            // With no last packet this falls through to the device-id check, so the auth path
            // needs both the WRITE_AUTH_RESPONSE step and a recorded packet.
            if (SyncStep.WRITE_AUTH_RESPONSE == PairingDeviceHandler.getStepAfterIndicate(this.connection) && PairingDeviceHandler.getLastPacket(this.connection) != null) {
                // only a pending register packet (command 7) continues the flow here
                if (Integer.parseInt(PairingDeviceHandler.getLastPacket(this.connection).getCommand(), 16) != 7) {
                    return;
                }
                connection = this.connection;
                step = PairingDeviceHandler.getNextStepAfterAuth(connection);
            } else {
                if (SyncStep.REQUEST_DEVICE_ID != PairingDeviceHandler.getStepForDeviceIdCheck(this.connection)) {
                    return;
                }
                connection = this.connection;
                step = PairingDeviceHandler.getNextStepForDeviceId(connection);
            }
        } else {
            // Any status other than READ_DONE and ENABLE_DONE is ignored.
            if (CharacteristicStatus.READ_DONE != status) {
                return;
            }
            // This is a READ_DONE outside the device-info step. handleReadDone runs before the
            // feature-step check, whether or not the flow then advances.
            PairingDeviceHandler.handleReadDone(this.connection);
            if (SyncStep.READ_FEATURE_INFO != PairingDeviceHandler.getStepForFeatureCheck(this.connection)) {
                return;
            }
            connection = this.connection;
            step = PairingDeviceHandler.getNextStepAfterFeature(connection);
        }
        PairingDeviceHandler.runFlowStep(connection, step);
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService mainService) {
        String message = "mainService = " + mainService.getServiceUuid().toString();
        PairingDeviceHandler.printServiceLog(this.connection, PairingDeviceHandler.createServiceLogInfo(this.connection, PairingDeviceHandler.getMacForServiceLog(this.connection), message, LogType.Gatt_Services, null, true));
        // CONNECTED_SUCCESS is reported as soon as services are found, before the next step runs.
        PairingDeviceHandler.notifyConnectState(this.connection, DeviceConnectState.CONNECTED_SUCCESS);
        PairingDeviceHandler.runFlowStep(this.connection, PairingDeviceHandler.getNextStepAfterServices(this.connection));
    }

    @Override
    public void onMessage(String message) {
        // Each message pushes back the response timeout: the pending task is removed and reposted
        // 180000 ms (three minutes) ahead. This happens only when a handler exists and the
        // reconnect count is zero.
        if (PairingDeviceHandler.getHandler(this.connection) != null && PairingDeviceHandler.getReconnectCount(this.connection) == 0) {
            PairingDeviceHandler.getHandlerForRemove(this.connection).removeCallbacks(PairingDeviceHandler.getResponseTimeoutTask(this.connection));
            PairingDeviceHandler.getHandlerForPost(this.connection).postDelayed(PairingDeviceHandler.getResponseTimeoutTask(this.connection), 180000L);
        }
    }

    @Override
    public void onConnectStateChanged(String macAddress, DeviceConnectState deviceConnectState) {
        // Every state change is forwarded first, whatever the branches below then do.
        PairingDeviceHandler.notifyConnectState(this.connection, deviceConnectState);
        if (DeviceConnectState.DISCONNECTED == deviceConnectState) {
            // When isBluetoothReady holds, a disconnect is treated as a user cancel. It finishes
            // with status REQUEST and result FAILED_USER_CANCEL, then cancels connecting.
            if (PairingDeviceHandler.isBluetoothReady(this.connection)) {
                PairingDeviceHandler.finishWithStatus(this.connection, DisconnectStatus.REQUEST, ConnectResult.FAILED_USER_CANCEL);
                this.connection.cancelConnecting();
            } else if (PairingDeviceHandler.getHandlerThread(this.connection) != null) {
                PairingDeviceHandler.handleDisconnect(this.connection);
                // Outside PAIRING the disconnect is handled, but no result is reported.
                if (SyncStatus.PAIRING == PairingDeviceHandler.getConnectionState(this.connection)) {
                    AbnormalLogger.getInstance().record(PairingDeviceHandler.getMacForAbnormalLog(this.connection), LogType.Abnormal_Disconnect, true, PairingDeviceHandler.getDeviceId(this.connection), null);
                    PairingDeviceHandler connection;
                    LsDeviceInfo deviceInfo;
                    ConnectResult connectResult;
                    // In StatusSwitchMap's SyncStep table, case 1 is WRITE_DISCONNECT. Any other
                    // step, listed there or not, lands in default.
                    switch (StatusSwitchMap.$SwitchMap$com$calrovia$ble$device$flow$SyncStep[PairingDeviceHandler.getStepOnDisconnect(this.connection).ordinal()]) {
                        case 1:
                            connection = this.connection;
                            deviceInfo = PairingDeviceHandler.getPairedDeviceInfo(connection);
                            // A drop during the disconnect step counts as a successful pairing.
                            connectResult = ConnectResult.SUCCESS;
                            break;
                        default:
                            // With Bluetooth off, the attempt ends with FAILED_BLUETOOTH_CLOSE.
                            // With it on, the device is reconnected and no result is reported yet.
                            if (!BluetoothManager2.getInstance().isEnabled()) {
                                connection = this.connection;
                                deviceInfo = PairingDeviceHandler.getDisconnectedDeviceInfo(connection);
                                connectResult = ConnectResult.FAILED_BLUETOOTH_CLOSE;
                                break;
                            }
                            PairingDeviceHandler.reconnectDevice(this.connection);
                            return;
                    }
                    PairingDeviceHandler.finishPairingWithInfo(connection, deviceInfo, connectResult);
                }
            }
        }
    }

    @Override
    public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // Raw notification bytes go straight to the codec, keyed by characteristic; nothing else
        // happens here.
        PairingDeviceHandler.getCodec(this.connection).decode(characteristicUUID, value);
    }

    @Override
    public void onDataReceivedWithResult(UUID serviceUUID, UUID characteristicUUID, byte[] value, ResponseType responseType) {
        // A completed write to the ack characteristic only updates ack handling and never advances
        // the flow.
        if (BleUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristicUUID)) {
            PairingDeviceHandler.handleAckWritten(this.connection);
            return;
        } else {
            QueuedPacket task = (QueuedPacket) PairingDeviceHandler.getTaskQueue(this.connection).peek();
            // When the head of the task queue matches the bytes, the response task is posted 3000
            // ms later. The packet stays queued, because peek does not remove it.
            if (task != null && task.matches(value)) {
                PairingDeviceHandler.getResendHandler(this.connection).postDelayed(PairingDeviceHandler.getResponseTask(this.connection), 3000L);
            }
        }
        PairingDeviceHandler connection;
        SyncStep step;
        // After the auth response is written, the link counts as connected and the state moves on.
        // The next step runs only for a UTC-time or user-info step; otherwise the new state waits
        // for a later event.
        if (PairingDeviceHandler.getStepOnWriteResult(this.connection) == SyncStep.WRITE_AUTH_RESPONSE) {
            PairingDeviceHandler.notifyConnectState(this.connection, DeviceConnectState.CONNECTED_SUCCESS);
            PairingDeviceHandler.setCurrentFlowState(this.connection, PairingDeviceHandler.getNextStepAfterAuthWrite(this.connection));
            if (PairingDeviceHandler.getStepForUtcCheck(this.connection) == SyncStep.WRITE_UTC_TIME || PairingDeviceHandler.getStepForUserInfoCheck(this.connection) == SyncStep.WRITE_USER_INFO) {
                PairingDeviceHandler.runFlowStep(this.connection, PairingDeviceHandler.getNextStepAfterAuthSetup(this.connection));
                return;
            }
            return;
        }
        // Init and measure write results advance the flow; any other write result goes to
        // handleOtherWriteResult.
        if (PairingDeviceHandler.getStepForInitCheck(this.connection) == SyncStep.WRITE_INIT_RESPONSE) {
            connection = this.connection;
            step = PairingDeviceHandler.getNextStepAfterInit(connection);
        } else if (PairingDeviceHandler.getStepForMeasureCheck(this.connection) == SyncStep.START_MEASURE_DATA) {
            connection = this.connection;
            step = PairingDeviceHandler.getNextStepAfterMeasure(connection);
        } else {
            PairingDeviceHandler.handleOtherWriteResult(this.connection);
            return;
        }
        PairingDeviceHandler.runFlowStep(connection, step);
    }

    @Override
    public void onDataWritten(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // Values are sorted by source: any characteristic of the device-information service first,
        // then the feature and voltage characteristics by UUID.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            PairingDeviceHandler.writeCharacteristicData(this.connection, serviceUUID, characteristicUUID, value);
            PairingDeviceHandler.handleDeviceInfoRead(this.connection);
        } else if (BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            // The feature is parsed from the value together with the device config's feature
            // flags, and it is stored before it is logged.
            PairingDeviceHandler.setDeviceFeature(this.connection, new DeviceFeature(value, PairingDeviceHandler.getDeviceConfig(this.connection).getFeatureFlags()));
            String message = PairingDeviceHandler.getDeviceFeature(this.connection).toString();
            PairingDeviceHandler.printFeatureLog(this.connection, PairingDeviceHandler.createFeatureLogInfo(this.connection, PairingDeviceHandler.getMacForFeatureLog(this.connection), message, LogType.Read_Character, AddressUtils.uuidToString(characteristicUUID), true));
            PairingDeviceHandler.handleFeatureRead(this.connection);
        } else if (BleUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            // The voltage read is marked handled before the null check, so a null value still
            // counts as read.
            PairingDeviceHandler.handleVoltageRead(this.connection);
            if (value != null) {
                // Battery is the first byte read unsigned, so 0x64 gives 100 and 0xFF gives 255
                // rather than -1. Only value[0] is used.
                PairingDeviceHandler.getDeviceInfoForBattery(this.connection).setBattery(ByteUtils.unsignedByte(value[0]));
                String message = "device battery: " + PairingDeviceHandler.getDeviceInfoForBatteryLog(this.connection).getBattery() + "%";
                PairingDeviceHandler.printBatteryLog(this.connection, PairingDeviceHandler.createBatteryLogInfo(this.connection, PairingDeviceHandler.getMacForBatteryLog(this.connection), message, LogType.Read_Character, AddressUtils.uuidToString(characteristicUUID), true));
            }
        }
    }
}
