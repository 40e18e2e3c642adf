/*
 * Receives GATT events for one WifiConfigHandler session and passes them back through the
 * handler's static helpers. Service discovery picks the write service and protocol and starts the
 * step sequence; indication-enable and read completions advance it; each write result sends the
 * next queued packet. A notification whose first byte is 0x81 ends the session with success or
 * failure, and every message restarts the config timeout. Disconnects are split into requested,
 * expected and abnormal.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class WifiGattCallback extends DeviceCallback {
    public final WifiConfigHandler connection;

    public WifiGattCallback(WifiConfigHandler connection) {
        this.connection = connection;
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState state) {
        // Every state is forwarded before any cleanup, so the manager sees DISCONNECTED first.
        WifiConfigHandler.notifyConnectState(connection, state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // On a requested disconnect, onDisconnect runs with REQUEST and skips
            // applyDisconnectStatus, so the session is closed here instead.
            if (WifiConfigHandler.isDisconnectRequested(connection)) {
                WifiConfigHandler.disconnect(connection, DisconnectStatus.REQUEST);
                connection.closeSession();
            } else if (WifiConfigHandler.getHandlerThread(connection) != null) {
                WifiConfigHandler.finishWriting(connection);
                if (SyncStatus.CONFIG_WIFI_PASSWORD == WifiConfigHandler.getConnectStatus(connection)) {
                    if (SyncStep.WAITING_FOR_DISCONNECT == WifiConfigHandler.getWriteState(connection)) {
                        WifiConfigHandler.handleWriteStateFor(connection, WifiConfigHandler.getPendingWriteState(connection));
                    } else {
                        AbnormalLogger.getInstance().record(WifiConfigHandler.getDeviceAddress(connection), LogType.Abnormal_Disconnect, true, WifiConfigHandler.getSessionInfo(connection), null);
                        WifiConfigHandler.triggerReconnect(connection);
                    }
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(LsDeviceGattService deviceService) {
       // The first listed service UUID becomes the write service, while the protocol is resolved
       // from the whole list. If no protocol is found, the session is cancelled.
       WifiConfigHandler.setServiceUuid(connection, (UUID) deviceService.getGattServices().get(0));
       WifiConfigHandler.setProtocolType(connection, ProtocolResolver.getInstance().resolveProtocol(deviceService.getGattServices()));
        if (WifiConfigHandler.getProtocolType(connection) != null) {
            // The protocol name is stored on the device info before CONNECTED_SUCCESS is reported
            // and the first step is run.
            WifiConfigHandler.getDeviceInfo(connection).setProtocolType(WifiConfigHandler.getProtocolType(connection).toString());
            WifiConfigHandler.notifyConnectState(connection, DeviceConnectState.CONNECTED_SUCCESS);
            String msg = "current discovered service-" + WifiConfigHandler.getServiceUuid(connection) + " ;protocol type-" + WifiConfigHandler.getProtocolType(connection);
            Logger.log(this, msg, 3);

            SyncStep nextStep = WifiConfigHandler.getNextWriteState(connection);
            WifiConfigHandler.handleWriteStateFor(connection, nextStep);
        } else {
            String msg = "Error,failed to get device protocol..." + deviceService.getGattServices().toString();
            Logger.log(this, msg, 1);
            WifiConfigHandler.disconnect(connection, DisconnectStatus.CANCEL);
        }
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus characteristicStatus, boolean success, UUID characteristicUUID, UUID serviceUUID) {
        if (characteristicStatus == CharacteristicStatus.ENABLE_DONE) {
            // The step sequence moves on only when the current step is
            // SET_INDICATE_FOR_CHARACTERISTICS; at any other step, an enable completion only sets
            // connecting.
            WifiConfigHandler.setConnecting(connection, true);
            if (SyncStep.SET_INDICATE_FOR_CHARACTERISTICS == WifiConfigHandler.getCurrentWriteState(connection)) {
                SyncStep followingState = WifiConfigHandler.getFollowupWriteState(connection);
                WifiConfigHandler.handleWriteStateFor(connection, followingState);
            }
        }
        else if (CharacteristicStatus.READ_DONE == characteristicStatus) {
            // A completed read always moves on to the next computed step.
            SyncStep followingState = WifiConfigHandler.getStartWriteState(connection);
            WifiConfigHandler.handleWriteStateFor(connection, followingState);
        }
    }

    @Override
    public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data_) {
        // The first byte picks the handling: 0xA0 is only logged, 0x81 carries the result, and any
        // other value is ignored.
        if(data_[0] == (byte)0xA0){
            Logger.log(this, "receive push data(0xa0) password—" + ByteUtils.toHexString(data_), 3);
        } else if(data_[0] == (byte)0x81){ // result  status: '00' is success; another is fail
            if(data_[1] == 0x00){
                WifiConfigHandler.notifyConfigState(connection, WifiConfigHandler.getConnectedDeviceInfo(connection), DeviceConfigState.CONFIG_SUCCESS, 0);
            } else {
                WifiConfigHandler.notifyConfigState(connection, WifiConfigHandler.getTargetDeviceInfo(connection), DeviceConfigState.CONFIG_FAILURE, 27);
            }
            // Either result ends the session. updateConfigState has already set syncStatus to
            // FREE, so onDisconnect adds no second report.
            WifiConfigHandler.disconnect(connection, DisconnectStatus.CANCEL);
        }
    }

    @Override
    public void onDataReceivedWithResult(UUID serviceUuid, UUID characteristicUuid, byte[] data_, ResponseType responseType) {
        // Every write result moves the packet writing forward, whatever the response bytes or
        // type.
        WifiConfigHandler.advanceWifiWrite(connection);
    }

    @Override
    public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // The written bytes go to the handler's onDataReceived before writeNext releases the base
        // write queue.
        WifiConfigHandler.sendPacket(connection, serviceUuid, characteristicUuid, data);
        WifiConfigHandler.completeWrite(connection);
    }

    @Override
    public void onMessage(String message) {
        // restart the 70 second config timeout
        if (null != WifiConfigHandler.getHandler(connection)) {
            // The timeout is removed before it is posted again, so at most one is pending. If no
            // handler exists yet, no timer is set.
            WifiConfigHandler.getMainHandler(connection).removeCallbacks(WifiConfigHandler.getTimeoutTask(connection));
            WifiConfigHandler.getUiHandler(connection).postDelayed(WifiConfigHandler.getTimeoutTask(connection), 70000L);
        }
    }
}
