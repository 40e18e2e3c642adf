/*
 * Receives Android GATT callbacks and hands each one to a single connection manager, whose fields
 * (createdGatt, currentGatt, receiving, connectTime, deviceService) it reads and sets directly.
 * Read, write, descriptor-write and RSSI callbacks remove the manager's current message from its
 * queue, so the queue is expected to hold the operation in flight. Each characteristic callback
 * logs its result, then calls the matching manager hook from a finally block, even when the UUIDs
 * or data could not be read. Every overridden GATT callback is synchronized on this handler, so no
 * two of them run at once.
 */
package com.calrovia.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.gatt.cache.DeviceInfoCache;
import com.calrovia.ble.gatt.model.BaseGattCallback;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.GattFormatter;

import java.util.UUID;

/**
 * GATT callback that forwards events to the connection manager.
 */
public class GattCallbackHandler extends BaseGattCallback {

    /**
     * Owner of all connection state; this handler keeps none of its own.
     */
    private final ConnectionManager manager;

    public GattCallbackHandler(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGattAttached(BluetoothGatt gatt, String macAddress) {
        // Stored so that onConnectionStateChange can later compare the gatt that reports a state
        // change with the one that was created.
        manager.createdGatt = gatt;
        manager.attachGatt(gatt);
    }

    @Override
    public void logInfo(String info) {
        manager.logInfo(info);
    }

    @Override
    public void logError(String error) {
        manager.logError(error);
    }

    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Start as null so the finally block can still call onNotifyFinished if getValue, getUuid
        // or getService throws; any value not reached stays null.
        UUID uuid = null, charUuid = null;
        byte[] data = null;
        try {
            data = characteristic.getValue();
            charUuid = characteristic.getUuid();
            uuid = characteristic.getService().getUuid();
            // An empty or null payload is only logged, but the finally block still reports it to
            // onNotifyFinished.
            if (data == null || data.length == 0) {
                String hint = "failed to get characteristic data....";
                manager.logGattMessage(manager.createLog(manager.macAddress, hint, LogType.Gatt_Message, null, true));
                return;
            }
            // Only a non-empty payload clears the receiving flag.
            manager.receiving = false;
            String infoFull = ByteUtils.toHexString(data);
            Logger.log(this, "onChanged=" + infoFull + "; length=" + data.length + "; from=" + GattFormatter.formatUuid(charUuid), 3);
            BluetoothGatt currentGatt = manager.currentGatt;
            // Tag the data with the gatt object when it differs from the current one
            if (currentGatt != null && gatt != null && !currentGatt.equals(gatt)) {
                infoFull = GattFormatter.formatGatt(gatt) + "{" + infoFull + "}";
            }
            // The abnormal-data record is written only when the manager accepts the data.
            if (manager.acceptData(charUuid, 0, data)) {
                AbnormalLogger.getInstance().record(manager.macAddress, LogType.Receive_Data, true, infoFull, GattFormatter.formatUuid(charUuid));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String log = "failed to get characteristic data,has exception >> " + e.toString();
            manager.logGattFailure(manager.createLog(manager.macAddress, log, LogType.Gatt_Message, null, true));
        } finally {
            manager.onNotifyFinished(uuid, charUuid, data);
        }
    }

    @Override
    public synchronized void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int
            status) {
        UUID uuid = null, charUuid = null;
        byte[] data = null;
        try {
            // The current message is removed before anything else, so it leaves the queue even
            // when reading the value later throws.
            manager.getQueue().remove(manager.getCurrentMessage());
            data = characteristic.getValue();
            charUuid = characteristic.getUuid();
            uuid = characteristic.getService().getUuid();
            // The status is only logged; onReadFinished runs whatever the status was.
            String readinfo = "onRead=" + ByteUtils.toHexString(data) + "; length=" + data.length + "; from=" + GattFormatter.formatUuid(uuid) + "[" +
                    GattFormatter.formatUuid(charUuid) + "]; status=" + status;
            manager.logReadSuccess(manager.createLog(manager.macAddress, readinfo, LogType.Read_Character, null, true));
        } catch (Exception e) {
            e.printStackTrace();
            String log = "failed to read characteristic,excepetion >> " + e.toString() + " ; data=" + ByteUtils.toHexString(data);
            manager.logReadFailure(manager.createLog(manager.macAddress, log, LogType.Read_Character, null, true));
        } finally {
            manager.onReadFinished(uuid, charUuid, data);
        }
    }

    @Override
    public synchronized void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic, int status) {
        UUID uuid = null, charUuid = null;
        byte[] data = null;
        // Stays UNKNOWN when there is no current message or it has no data packet.
        ResponseType responseType = ResponseType.UNKNOWN;
        try {
            // The response type is taken from the current message before that message is removed
            // from the queue.
            BluetoothGattMessage message = manager.getCurrentMessage();
            if (message != null && message.getDataPacket() != null)
                responseType = message.getDataPacket().getResponseType();
            manager.getQueue().remove(manager.getCurrentMessage());
            String writeinfo = "write success with status >> " + manager.currentStatus() + "; data=" + ByteUtils.formatBytes((byte[]) null);
            manager.logWriteSuccess(manager.createInfoLog(writeinfo, 3));
            data = characteristic.getValue();
            charUuid = characteristic.getUuid();
            uuid = characteristic.getService().getUuid();
        } catch (Exception e) {
            e.printStackTrace();
            String log = "faield to parse write characteristic callback,has exception >> " + e.toString();
            manager.logWriteFailure(manager.createLog(manager.macAddress, log, LogType.Write_Response, null, true));
        } finally {
            // Runs even after an exception, so onWriteFinished always receives the response type,
            // possibly with null UUIDs and data.
            manager.onWriteFinished(uuid, charUuid, data, responseType);
        }
    }

    @Override
    public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Without a device address the event is dropped entirely: currentGatt is not updated and
        // neither connect nor disconnect is called.
        if (gatt == null || gatt.getDevice() == null || gatt.getDevice().getAddress() == null) return;
        manager.currentGatt = gatt;
        String connectstate = GattFormatter.formatConnectionState(gatt, status, newState, gatt.getDevice().getAddress());
        manager.logConnectState(manager.createLog(manager.macAddress, connectstate, LogType.Connect_State_Change, null, true));
        // A mismatch with the created gatt is only logged; the event is still handled.
        if (manager.createdGatt != null && !manager.createdGatt.equals(gatt)) {
            String msg = "gatt exception,createObj=" + GattFormatter.formatGatt(manager.createdGatt) + "; thisObj=" + GattFormatter.formatGatt(gatt);
            manager.logProgramException(manager.createLog(manager.macAddress, msg, LogType.Program_Exception, null, true));
        }
        // Only GATT_SUCCESS together with STATE_CONNECTED counts as a connection. A non-success
        // status with STATE_CONNECTED, or any STATE_DISCONNECTED, goes to onDisconnected.
        // connectTime is set before onConnected runs.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothGatt.STATE_CONNECTED) {
            manager.connectTime = System.currentTimeMillis();
            manager.onConnected(gatt, status, newState);
        } else {
            manager.onDisconnected(gatt, status, newState);
        }
    }

    @Override
    public synchronized void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The action comes from the current message before it is removed; it stays UNKNOWN when no
        // message is current.
        CharacteristicStatus chaStatus = CharacteristicStatus.UNKNOWN;
        BluetoothGattMessage message = manager.getCurrentMessage();
        if (message != null) chaStatus = message.getAction();
        // This removal happens outside the try block, so the message leaves the queue even if
        // reading the descriptor's characteristic fails.
        manager.getQueue().remove(message);
        try {
            UUID uuid = descriptor.getCharacteristic().getService().getUuid();
            UUID charUuid = descriptor.getCharacteristic().getUuid();
            String log = "characteristic=" + GattFormatter.formatUuid(uuid) + "[" + GattFormatter.formatUuid(charUuid) + "]; action=" + GattFormatter.formatAction(chaStatus) + "; status=" + status;
            manager.logDescriptorWrite(manager.createLog(manager.macAddress, log, LogType.Gatt_Message, null, true));
            manager.onDescriptorWritten(chaStatus, uuid, charUuid);
        } catch (Exception e) {
            String desc = "on descriptor write has exception >>" + e.toString();
            manager.logDescriptorFailure(manager.createLog(manager.macAddress, desc, LogType.Program_Exception, null, true));
        } finally {
            // pollMessage(false) fetches the next queued message; when it returns null, the queue
            // is not resumed here.
            BluetoothGattMessage bluetoothGattMessage = manager.pollMessage(false);
            if (bluetoothGattMessage != null &&
                    (CharacteristicStatus.READ_CHARACTERISTIC != bluetoothGattMessage.getAction() ||
                            CharacteristicStatus.WRITE_CHARACTERISTIC != bluetoothGattMessage.getAction())) {
                manager.continueQueue();
            }
        }
    }

    @Override
    public synchronized void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // The RSSI result only removes the current message, resets the queue and is logged; the
        // status is not checked.
        manager.getQueue().remove(manager.getCurrentMessage());
        manager.getQueue().reset();
        String macAddr = manager.macAddress;
        // The address of the gatt's own device is preferred over the manager's stored address.
        if (gatt != null && gatt.getDevice() != null) macAddr = gatt.getDevice().getAddress();
        String log = "rssi=" + rssi + "; obj=" + GattFormatter.formatGatt(gatt) + "; from[" + macAddr + "]";
        manager.logRssi(manager.createLog(macAddr, log, LogType.Operating_Msg, null, true));
    }

    @Override
    public synchronized void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery or a null gatt is still reported, with a null service object.
        if (gatt == null || status != BluetoothGatt.GATT_SUCCESS) {
            manager.onServicesReady(gatt, status, null);
        } else {
            manager.currentGatt = gatt;
            // The service wrapper is rebuilt from the gatt's service list on every successful
            // discovery, and only then is the discovery state reset.
            manager.deviceService = new LsDeviceGattService(gatt.getServices());
            manager.resetDiscovery();
            // If discovery is incomplete, the manager is told with the wrapper, but the log record
            // and the cache update are skipped.
            if (!manager.deviceService.isDiscoveredSucceed()) {
                manager.onServicesReady(gatt, status, manager.deviceService);
                return;
            }
            String desc = "service{" + GattFormatter.formatServices(manager.deviceService.getGattServices()) + "}; status=" + status;
            AbnormalLogger.getInstance().record(manager.macAddress, LogType.Discover_Service, true, desc, null);
            // The device info cache is updated before onServicesReady, so the manager's handler
            // sees the cache already refreshed.
            DeviceInfoCache.getInstance().update(manager.deviceInfo);
            manager.onServicesReady(gatt, status, manager.deviceService);
        }
    }
}
