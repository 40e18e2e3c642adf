/*
 * Turns BLE callbacks for one device into calls on an ApolloUpgradeManager, reading and changing
 * its state through static accessors. Service discovery resolves the protocol from the GATT
 * services. It then either resumes a WRITE_UPGRADE_MODE_TO_DEVICE step already in progress or
 * starts a new upgrade with the OTA file's CRC16. Characteristic enable and disable results
 * advance the manager's steps through runStep. Incoming data is routed by service UUID: the A5
 * pedometer service feeds the data handler or the connection bookkeeping, and the DFU service
 * feeds the manager's DFU handlers. Disconnects either finish a requested reconnect or hand off a
 * pending connection.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.AddressUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each callback passes the manager as the first argument to a static ApolloUpgradeManager method
 * rather than keeping state of its own.
 */
public class ApolloUpgradeListener extends DeviceCallback {
    /**
     * The manager whose state every callback reads and changes; it is also used directly to
     * reconnect after a requested disconnect.
     */
    public final ApolloUpgradeManager manager;

    public ApolloUpgradeListener(ApolloUpgradeManager upgradeManager) {
        this.manager = upgradeManager;
    }

    @Override
    public void onCharacteristicStatus(final CharacteristicStatus status, final boolean isSuccess, final UUID serviceId, final UUID characteristicId) {
        // DISABLE_DONE only counts while awaiting-disable is set, which onServicesDiscovered does
        // before a new upgrade; the flag is cleared first so a repeated DISABLE_DONE does not
        // rerun the pending step.
        if (CharacteristicStatus.DISABLE_DONE == status && ApolloUpgradeManager.isAwaitingDisable(manager)) {
            ApolloUpgradeManager.setAwaitingDisable(manager, false);
            final SyncStep pendingStep = ApolloUpgradeManager.getPendingStep(manager);
            ApolloUpgradeManager.runStep(manager, pendingStep);
            return;
        }
        // Any other status except ENABLE_DONE, including a DISABLE_DONE with the flag cleared, is
        // ignored.
        if (CharacteristicStatus.ENABLE_DONE != status) {
            return;
        }
        ApolloUpgradeManager.setEnabled(manager, true);
        // Once the protocol is APOLLO_UPGRADE an enable has no step left to trigger, so later
        // ENABLE_DONE events only refresh the enabled flag.
        if (ProtocolType.APOLLO_UPGRADE == ApolloUpgradeManager.getProtocolType(manager)) {
            return;
        }
        SyncStep nextStep;
        // While writing upgrade mode, the enable switches the protocol to APOLLO_UPGRADE before
        // picking the next step, so a repeated ENABLE_DONE stops at the check above.
        if (ApolloUpgradeManager.getCurrentStep(manager) == SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
            ApolloUpgradeManager.setProtocolType(manager, ProtocolType.APOLLO_UPGRADE);
            nextStep = ApolloUpgradeManager.getNextStepAfterProtocol(manager);
        } else if (ApolloUpgradeManager.isEnabled(manager) && ApolloUpgradeManager.isServiceReady(manager)) {
            // Service-ready is set when A5 data arrives with a result; with it set, a pending
            // indicate step rewrites the indicate value with the manager's current one.
            if (ApolloUpgradeManager.getIndicateStep(manager) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                ApolloUpgradeManager.setIndicateValue(manager, ApolloUpgradeManager.getIndicateValue(manager));
            }
            // Only advances when the step after indicate is writing upgrade mode; otherwise no
            // step runs.
            if (ApolloUpgradeManager.getStepAfterIndicate(manager) != SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                return;
            }
            nextStep = ApolloUpgradeManager.getNextStepAfterWrite(manager);
        } else {
            return;
        }
        ApolloUpgradeManager.runStep(manager, nextStep);
    }

    @Override
    public void onMessage(String content) {
    }

    @Override
    public void onServicesDiscovered(final LsDeviceGattService deviceService) {
        // Discovery has finished, so the discovering flag is cleared before any early return.
        ApolloUpgradeManager.setDiscovering(manager, false);
        final String servicesDescription = AddressUtils.describeServices(deviceService.getGattServices());
        // The protocol resolved from the GATT services is stored on the manager; UNKNOWN means no
        // match, which logs a warning with the service list and cancels the connection.
        final ProtocolType protocolType = ProtocolResolver.getInstance().resolve(deviceService.getGattServices());
        ApolloUpgradeManager.setProtocolType(manager, protocolType);
        if (ApolloUpgradeManager.getProtocolType(manager) == ProtocolType.UNKNOWN) {
            final String warningMessage = ("" + "failed to parse device's proto from " + servicesDescription);
            ApolloUpgradeManager.saveWarning(manager, ApolloUpgradeManager.recordWarning(manager, ApolloUpgradeManager.getWarningSink(manager), warningMessage, LogType.Warning_Message, null, true));
            ApolloUpgradeManager.disconnect(manager, DisconnectStatus.CANCEL);
            return;
        }
        // The resolved protocol and service list are logged as a data-parse record before the
        // state becomes CONNECTED_SUCCESS.
        final StringBuilder summaryBuilder = new StringBuilder().append("device's proto=").append(ApolloUpgradeManager.getProtocolType(manager));
        summaryBuilder.append("; services=").append(servicesDescription);
        ApolloUpgradeManager.saveData(manager, ApolloUpgradeManager.recordData(manager, ApolloUpgradeManager.getDataSink(manager), summaryBuilder.toString(), LogType.Data_Parse, null, true));
        ApolloUpgradeManager.setConnectState(manager, DeviceConnectState.CONNECTED_SUCCESS);
        // An upgrade in progress may only resume at WRITE_UPGRADE_MODE_TO_DEVICE, marking the
        // characteristic enabled and the service waiting before rerunning that step; any other
        // step is logged as a workflow error and the connection is cancelled.
        if (ApolloUpgradeManager.getUpgradeStatus(manager) == DeviceUpgradeStatus.UPGRADING) {
            final SyncStep upgradeStep = ApolloUpgradeManager.getUpgradeStep(manager);
            if (upgradeStep == SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                ApolloUpgradeManager.setEnabled(manager, true);
                ApolloUpgradeManager.setServiceWaiting(manager, true);
                ApolloUpgradeManager.runStep(manager, upgradeStep);
            } else {
                final String errorMessage = "failed to enable upgrade service,work flow error >> " + upgradeStep;
                ApolloUpgradeManager.saveError(manager, ApolloUpgradeManager.recordError(manager, ApolloUpgradeManager.getErrorSink(manager), errorMessage, LogType.Program_Exception, null, true));
                ApolloUpgradeManager.disconnect(manager, DisconnectStatus.CANCEL);
            }
        } else {
            // A new upgrade sets awaiting-disable so the next DISABLE_DONE runs the pending step,
            // then starts with a single monitor key and the OTA file's CRC16.
            ApolloUpgradeManager.setAwaitingDisable(manager, true);
            final List<String> monitorKeys = new ArrayList<>();
            monitorKeys.add("A501");
            ApolloUpgradeManager.startUpgradeWith(manager, monitorKeys, ApolloUpgradeManager.getOtaFile(manager).getCrc16());
        }
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState connectState) {
        // The manager's connect state is updated on every change, before the disconnect handling.
        ApolloUpgradeManager.updateConnectState(manager, connectState);
        if (DeviceConnectState.DISCONNECTED == connectState) {
            // A requested disconnect is finished with REQUEST status and followed by reconnect;
            // otherwise a stored pending connection is handed back to the manager, and with
            // neither nothing more happens.
            if (ApolloUpgradeManager.isDisconnectRequested(manager)) {
                ApolloUpgradeManager.disconnect(manager, DisconnectStatus.REQUEST);
                manager.reconnect();
            } else if (ApolloUpgradeManager.getPendingConnection(manager) != null) {
                ApolloUpgradeManager.handlePendingConnection(manager);
            }
        }
    }

    @Override
    public void onDataReceived(final UUID serviceId, final UUID characteristicId, final byte[] data) {
        // A null service, characteristic or payload drops the notification, as does data from any
        // other service.
        if (serviceId == null || characteristicId == null || data == null) {
            return;
        }
        if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
            ApolloUpgradeManager.getDataHandler(manager).handleData(characteristicId, data, "AA01");
        } else if (serviceId.equals(BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            ApolloUpgradeManager.onDfuData(manager, serviceId, characteristicId, data);
        }
    }

    @Override
    public void onDataReceivedWithResult(final UUID serviceId, final UUID characteristicId, final byte[] data, ResponseType responseType) {
        // Unlike onDataReceived, a null payload is passed on here; only null UUIDs stop it.
        if (serviceId == null || characteristicId == null) {
            return;
        }
        if (serviceId.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // A result on the A5 service marks the link connected and the service ready, the
            // second condition onCharacteristicStatus checks before advancing.
            ApolloUpgradeManager.markConnected(manager, DeviceConnectState.CONNECTED_SUCCESS);
            ApolloUpgradeManager.setServiceReady(manager, true);
            // At the WeChat auth-response step, the stored auth record is saved through the error
            // path.
            if (ApolloUpgradeManager.getAuthStep(manager) == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                ApolloUpgradeManager.saveError(manager, ApolloUpgradeManager.getAuthRecord(manager));
            }
            // When writing upgrade mode is the pending step, the manager's next step runs now; the
            // A5 branch returns either way.
            if (ApolloUpgradeManager.getUpgradeModeStep(manager) == SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                ApolloUpgradeManager.runStep(manager, ApolloUpgradeManager.getNextStep(manager));
            }
            return;
        }
        if (serviceId.equals(BleUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            // Results on the DFU service go to writeData with the payload and characteristic.
            ApolloUpgradeManager.writeData(manager, data, characteristicId);
        }
    }

    @Override
    public void onDataWritten(final UUID serviceId, final UUID characteristicId, final byte[] data) {
    }

}
