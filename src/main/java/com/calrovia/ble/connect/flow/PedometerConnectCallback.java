/*
 * Feeds GATT events for a pedometer connection into a BleConnector, and all shared state is read
 * and written through BleConnector's static accessors. Service discovery reports CONNECTED_SUCCESS
 * and starts the next step. A device-ID read, or an indicate enable that lands on
 * WRITE_AUTH_RESPONSE, passes a step to runFlowStep. Notifications from the A5 service go to the
 * packet handler. Written device-info data stores the device ID, cut to 12 characters, and an
 * unexpected disconnect during pairing retries, finishes or closes depending on the mapped step.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class PedometerConnectCallback extends DeviceCallback {

    public final BleConnector controller;

    public PedometerConnectCallback(BleConnector bleWorkflow) {
        this.controller = bleWorkflow;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus characteristicStatus, boolean result, UUID serviceUuid, UUID characteristicUuid) {
        SyncStep nextStep;
        if (CharacteristicStatus.READ_DONE == characteristicStatus) {
            // Read completions at any step other than READ_DEVICE_ID are ignored.
            if (BleConnector.getReadStep(this.controller) != SyncStep.READ_DEVICE_ID) {
                return;
            }
            nextStep = BleConnector.getNextStepOnReadId(this.controller);
        } else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
            // The enabled flag is set even when one of the checks below then returns early.
            BleConnector.setCharacteristicEnabled(this.controller, true);
            // The step advances only if indicate is ready and the flow is at
            // SET_INDICATE_FOR_CHARACTERISTICS. After updateStep, runFlowStep is called only when
            // the new step is WRITE_AUTH_RESPONSE.
            if (!BleConnector.isIndicateReady(this.controller) || BleConnector.getIndicateStep(this.controller) != SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                return;
            }
            BleConnector.updateStep(this.controller, BleConnector.getStepAfterIndicate(this.controller));
            if (BleConnector.getUpdatedStep(this.controller) != SyncStep.WRITE_AUTH_RESPONSE) {
                return;
            }
            nextStep = BleConnector.getAuthStep(this.controller);
        } else {
            return;
        }

        BleConnector.runFlowStep(this.controller, nextStep);
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService gatService) {
        BleConnector.notifyConnectState(this.controller, DeviceConnectState.CONNECTED_SUCCESS);
        BleConnector.runFlowStep(this.controller, BleConnector.getNextStepOnServices(this.controller));
    }

    @Override
    public void onMessage(String message) {
        // Same keep-alive as the generic flow, but the countdown restarts at 70000 ms (70 s).
        if (BleConnector.getResponseTask(this.controller) != null && BleConnector.getReconnectCount(this.controller) == 0) {
            BleConnector.getHandler(this.controller)
                .removeCallbacks(BleConnector.getTimeoutRunnable(this.controller));
            BleConnector.getTimeoutHandler(this.controller)
                .postDelayed(BleConnector.getTimeoutRunnable(this.controller), 70000);
        }
    }

    @Override
    public void onConnectStateChanged(String deviceMacAddress, DeviceConnectState state) {
        BleConnector.notifyConnectState(this.controller, state);
        if (DeviceConnectState.DISCONNECTED == state) {
            if (BleConnector.isUserCancelled(this.controller)) {
                BleConnector.disconnectWithStatus(this.controller,
                    DisconnectStatus.REQUEST, 4);
                this.controller.disconnect();
            } else if (BleConnector.getPendingDevice(this.controller) != null) {
                // The pending device is cleared before the PAIRING check, so it is dropped even
                // when no pairing is under way.
                BleConnector.clearPendingDevice(this.controller);
                if (SyncStatus.PAIRING != BleConnector.getSyncStatus(this.controller)) {
                    return;
                }
                AbnormalLogger.getInstance().record(BleConnector.getDeviceMac(this.controller),
                    LogType.Abnormal_Disconnect, true, BleConnector.getAbnormalDetail(this.controller), null);
                // The current step is mapped through the OperationSwitchMap table. Positions 1 to
                // 5 retry, or finish with code 5 when Bluetooth is off; positions 6 and 7 finish
                // with the fallback info and code 0. Only other steps fall through to the
                // disconnect below, because the other cases return.
                switch (OperationSwitchMap.$SwitchMap$com$calrovia$ble$protocol$step$SyncStep[
                    BleConnector.getSwitchStep(this.controller).ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (!BluetoothManager.getInstance().isBluetoothEnabled()) {
                            BleConnector.finishPairingWithInfo(this.controller, BleConnector.getDeviceInfo(this.controller), 5);
                            return;
                        }
                        BleConnector.handleConnectRetry(this.controller);
                        return;
                    case 6:
                    case 7:
                        BleConnector.finishPairingWithInfo(this.controller, BleConnector.getFallbackDeviceInfo(this.controller), 0);
                        return;
                    default:
                        BluetoothManager.getInstance().isBluetoothEnabled();
                        BleConnector.disconnectWithStatus(this.controller, DisconnectStatus.CLOSE, -1);
                        break;
                }
                this.controller.disconnect();
            }
        }
    }

    @Override
    public void onDataReceived(UUID serviceUuid, UUID gattUuid, byte[] notifyValue) {
        // Notifications from any service other than PEDOMETER_SERVICE_UUID_A5 are dropped.
        if (serviceUuid.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
            BleConnector.getPacketHandler(this.controller).send(gattUuid, notifyValue, "AA01");
        }
    }

    @Override
    public void onDataReceivedWithResult(UUID serviceUuid, UUID gattUuid, byte[] notifyValue, ResponseType resultType) {
        BleConnector.markResponseReceived(this.controller);
    }

    @Override
    public void onDataWritten(UUID serviceUuid, UUID gattUuid, byte[] data) {
        // There is no return here, so a system-ID write also reaches the device-ID branch below.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
            BleConnector.storeDeviceInfo(this.controller, serviceUuid, gattUuid, data);
            BleConnector.onDeviceInfoReady(this.controller);
        }
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid) && BleUuids.DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID.equals(gattUuid)) {
            BleConnector.setDeviceId(this.controller, ByteUtils.bytesToDeviceId(data));
            // The ID is cut to at most 12 characters: a 16-character ID keeps its first 12, and a
            // 10-character ID stays unchanged.
            BleConnector.setDeviceId(this.controller, BleConnector.getDeviceId(this.controller).substring(0, Math.min(12, BleConnector.getDeviceId(this.controller).length())));

            String message = "R<<deviceid<< " + ByteUtils.formatHex(data) + ",deviceId=" + BleConnector.getDeviceId(this.controller);
            BleConnector.printDeviceIdLog(this.controller, BleConnector.createDeviceIdLogInfo(this.controller, BleConnector.getDeviceIdLogTag(this.controller),
                message, LogType.Read_Character, AddressUtils.toAddressString(gattUuid), true));
            // The trimmed ID is also copied onto the target device info.
            BleConnector.getTargetDeviceInfo(this.controller).setDeviceId(BleConnector.getDeviceId(this.controller));
        }
    }
}
