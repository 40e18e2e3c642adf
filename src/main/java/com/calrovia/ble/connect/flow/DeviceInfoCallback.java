/*
 * Drives one DeviceConnectController connection forward as GATT events arrive. All state lives in
 * the controller and is reached through its static accessors, each of which takes the controller
 * as its first argument. Service discovery reports CONNECTED_SUCCESS and starts the first flow
 * step. A finished device-info read or characteristic enable picks the next SyncStep and passes it
 * to runFlowStep. Notifications go to the packet handler, and write results may schedule a delayed
 * resend of the queued head command. Written device-info or feature data is stored before the flow
 * continues, and a disconnect during pairing is logged, then either ends pairing or triggers a
 * retry.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.DeviceFeature;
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
import com.calrovia.ble.devicesession.PendingCommand;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class DeviceInfoCallback extends DeviceCallback {

    /**
     * Controller whose state every callback reads and changes; it is set once in the constructor.
     */
    public final DeviceConnectController controller;

    public DeviceInfoCallback(DeviceConnectController bleWorkflow) {
        this.controller = bleWorkflow;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus characteristicStatus,
                                       boolean result, UUID serviceUuid, UUID characteristicUuid) {
        SyncStep nextStep;

        // A read completion counts only when the controller is at READ_DEVICE_INFO. A READ_DONE at
        // any other step falls through to handleUnexpectedStatus, so the flow does not advance.
        if (CharacteristicStatus.READ_DONE == characteristicStatus
                && SyncStep.READ_DEVICE_INFO == DeviceConnectController.getCurrentStep(this.controller)) {
            DeviceConnectController.printLogEntry(this.controller, DeviceConnectController.createGeneralLogInfo(this.controller, DeviceConnectController.getConnectedDevice(this.controller).getMacAddress(), new StringBuilder("Read device info complete, deviceInfo=").append(DeviceConnectController.getDeviceInfo(this.controller)).toString(), LogType.Warning_Message, null, true));
            nextStep = DeviceConnectController.getNextStepOnRead(this.controller);
        } else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
            // An enable completion is accepted at any step: the notify flag is set to true, and
            // getNextStepOnEnable chooses where to go next.
            DeviceConnectController.printEnableLog(this.controller, DeviceConnectController.createEnableLogInfo(this.controller, DeviceConnectController.getEnabledDevice(this.controller).getMacAddress(), "enable character complete", LogType.Warning_Message, null, true));
            DeviceConnectController.setNotifyEnabled(this.controller, true);
            nextStep = DeviceConnectController.getNextStepOnEnable(this.controller);
        } else {
            // Every other status, and a READ_DONE outside READ_DEVICE_INFO, ends here without
            // calling runFlowStep.
            DeviceConnectController.handleUnexpectedStatus(this.controller);
            return;
        }

        DeviceConnectController.runFlowStep(this.controller, nextStep);
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService gatService) {

        // Success is announced to listeners before the first flow step runs, so they see the
        // connected state before any step traffic.
        DeviceConnectController.notifyConnectState(this.controller, DeviceConnectState.CONNECTED_SUCCESS);

        DeviceConnectController.runFlowStep(this.controller, DeviceConnectController.getNextStepOnConnect(this.controller));
    }

    @Override
    public void onMessage(String message) {
        // While a response task exists and no reconnect has happened (count 0), each incoming
        // message removes the pending timeout runnable and posts it again 180000 ms (180 s) later.
        // Once a reconnect has happened, messages leave the timeout alone.
        if (DeviceConnectController.getResponseTask(this.controller) != null && DeviceConnectController.getReconnectCount(this.controller) == 0) {
            DeviceConnectController.getHandler(this.controller).removeCallbacks(DeviceConnectController.getTimeoutRunnable(this.controller));
            DeviceConnectController.getTimeoutHandler(this.controller).postDelayed(DeviceConnectController.getTimeoutRunnable(this.controller), 180000);
        }
    }

    @Override
    public void onConnectStateChanged(String deviceMacAddress, DeviceConnectState state) {

        // Every state change is forwarded first, including the disconnects that are handled below.
        DeviceConnectController.notifyConnectState(this.controller, state);

        if (DeviceConnectState.DISCONNECTED == state) {
            // A user cancel wins over everything else: it reports REQUEST with FAILED_USER_CANCEL
            // and then asks the controller to disconnect.
            if (DeviceConnectController.isUserCancelled(this.controller)) {
                DeviceConnectController.disconnectWithStatus(this.controller, DisconnectStatus.REQUEST, ConnectResult.FAILED_USER_CANCEL);
                this.controller.disconnect();
            } else if (DeviceConnectController.getConnectedService(this.controller) != null) {
                DeviceConnectController.clearConnectTimeout(this.controller);
                // Outside PAIRING, a drop is neither logged as abnormal nor acted on.
                if (SyncStatus.PAIRING == DeviceConnectController.getSyncStatus(this.controller)) {
                    AbnormalLogger.getInstance().record(DeviceConnectController.getDeviceMac(this.controller), LogType.Abnormal_Disconnect, true,
                            DeviceConnectController.getAbnormalDetail(this.controller), null);
                    switch (DeviceConnectController.getPendingStep(this.controller)) {
                        // A disconnect while WRITE_DISCONNECT is pending is the expected end of
                        // pairing, so it finishes with the success device info and SUCCESS.
                        case WRITE_DISCONNECT:
                            DeviceConnectController.finishPairingWithInfo(this.controller,
                                    DeviceConnectController.getDeviceInfoSuccess(this.controller), ConnectResult.SUCCESS);
                            break;
                        default:
                            // For any other pending step, Bluetooth being off ends pairing with
                            // FAILED_BLUETOOTH_CLOSE; otherwise the controller retries the
                            // connection.
                            if (!BluetoothManager.getInstance().isBluetoothEnabled()) {
                                DeviceConnectController.finishPairingWithInfo(this.controller,
                                        DeviceConnectController.getDeviceInfoFailed(this.controller),
                                        ConnectResult.FAILED_BLUETOOTH_CLOSE);
                            } else {
                                DeviceConnectController.retryConnect(this.controller);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onDataReceived(UUID serviceUuid, UUID gattUuid, byte[] notifyValue) {
        // Only the characteristic UUID and the raw bytes go to the packet handler; the service
        // UUID is not used.
        DeviceConnectController.getPacketHandler(this.controller).send(gattUuid, notifyValue);
    }

    @Override
    public void onDataReceivedWithResult(UUID serviceUuid, UUID gattUuid, byte[] notifyValue, ResponseType resultType) {
        DeviceConnectController.printWriteLog(this.controller, DeviceConnectController.createWriteLogInfo(this.controller, DeviceConnectController.getLogTag(this.controller), new StringBuilder("onCharacteristicWrite workflow:").append(DeviceConnectController.getWorkflowName(this.controller)).append(",serice uuid:").append(AddressUtils.toAddressString(serviceUuid)).append(",characteristic uuid:").append(AddressUtils.toAddressString(gattUuid)).toString(), LogType.Warning_Message, null, true));
        // Write state is reset before the ack check, so writes to the ack characteristic reset it
        // too.
        DeviceConnectController.resetWriteState(this.controller);
        // Writes to the ack characteristic stop here and never schedule a resend.
        if (gattUuid.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID)) {
            return;
        }
        // peek reads the head command without removing it, so it stays queued for the resend.
        PendingCommand command = (PendingCommand) DeviceConnectController.getCommandQueue(this.controller).peek();
        // Only when the head command matches the returned bytes is the resend runnable posted,
        // 3000 ms later, on the write handler.
        if (command != null && command.matches(notifyValue)) {
            DeviceConnectController.printWriteCompleteLog(this.controller, DeviceConnectController.createWriteCompleteLogInfo(this.controller, DeviceConnectController.getWriteTag(this.controller), "write command completed, 3s resend", LogType.Warning_Message, null, true));
            DeviceConnectController.getWriteHandler(this.controller).postDelayed(DeviceConnectController.getResendRunnable(this.controller), 3000);
        }
    }

    @Override
    public void onDataWritten(UUID serviceUuid, UUID gattUuid, byte[] data) {
        // Any characteristic in the device-info service is stored and reported ready; the return
        // skips the feature check below.
        if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
            DeviceConnectController.storeDeviceInfo(this.controller, serviceUuid, gattUuid, data);
            DeviceConnectController.onDeviceInfoReady(this.controller);
            return;
        }
        if (BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(gattUuid)) {
            // The feature object is built from the raw bytes and the service UUID before the next
            // step is chosen. The log line is written after runFlowStep returns.
            DeviceConnectController.setDeviceFeature(this.controller, new DeviceFeature(data, serviceUuid));

            DeviceConnectController.runFlowStep(this.controller, DeviceConnectController.getNextStepOnFeature(this.controller));

            String message = "R<<feature<< " + ByteUtils.formatHex(data) + ",feature=" + DeviceConnectController.getFeatureText(this.controller);
            DeviceConnectController.printFeatureLog(this.controller, DeviceConnectController.createFeatureLogInfo(this.controller, DeviceConnectController.getFeatureLogTag(this.controller),
                    message, LogType.Read_Character, AddressUtils.toAddressString(gattUuid), true));
        }
    }
}
