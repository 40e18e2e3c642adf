package com.calrovia.plugin.ble.device.proto;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.util.AddressUtils;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.device.logic.GattClientManager;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattErrorCode;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.gatt.IBGattHandler;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Base of the device protocols: a queue of workflow steps the protocol walks through, the GATT
 * operations it queues (reads, notification switches, writes split into frames), and the way its
 * results reach the app through the connection.
 */
public abstract class BaseDeviceProtocol extends IBGattHandler {

    /** Largest write of one GATT operation before a larger MTU is agreed. */
    public static final int DEFAULT_FRAME_SIZE = 20;

    public String mDeviceAddress;
    public LSDeviceInfo mDeviceInfo;
    public GattConnection mDeviceGattService;
    public ProtoAction currentWorkingflow;
    public ProtoMessage currentProtocolMessage;
    public Queue currentProtocolMessageQueue;
    public boolean isSetNotifyDone;
    public String currentCmdVersion;

    public BaseDeviceProtocol(String deviceMac) {
        this.mDeviceAddress = deviceMac;
    }

    @Override
    public void onConnected(GattClient connection, GattConnection gatt, int status) {
        super.onConnected(connection, gatt, status);
        this.mDeviceGattService = gatt;
        if (connection.getDeviceInfo() instanceof LSDeviceInfo) {
            this.mDeviceInfo = (LSDeviceInfo) connection.getDeviceInfo();
        }
    }

    @Override
    public String getCurrentStatus() {
        return String.valueOf(currentWorkingflow);
    }

    /**
     * Takes the next step off the workflow queue; null when the queue is empty.
     */
    public ProtoAction getNextWorkingflow() {
        if (currentProtocolMessageQueue == null || currentProtocolMessageQueue.isEmpty()) {
            currentProtocolMessage = null;
            return null;
        }
        currentProtocolMessage = (ProtoMessage) currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getAction();
        return currentWorkingflow;
    }

    @Override
    public void handleNextBluetoothGattEvent() {
        if (mGattEventProcessor != null) {
            mGattEventProcessor.next();
        }
    }

    // ---- queued GATT operations ----

    /**
     * Reads the given characteristics (four hex digits of a Bluetooth UUID each) wherever the
     * device offers them, then reports ReadDone.
     */
    protected void readCharacteristic(ArrayList<String> uuids) {
        for (String shortUuid : uuids) {
            UUID uuid = GattUuids.uuid(shortUuid);
            for (BluetoothGattService service : mDeviceGattService.getServices()) {
                if (service.getCharacteristic(uuid) != null) {
                    mGattEventProcessor.add(new GattErrorCode(CharacteristicAction.ReadCharacteristic, service.getUuid(), uuid));
                }
            }
        }
        mGattEventProcessor.add(new GattErrorCode(CharacteristicAction.ReadDone, null, null));
        handleNextBluetoothGattEvent();
    }

    protected void enableCharacteristic(List<BluetoothGattCharacteristic> characteristics, BluetoothGattService service) {
        switchCharacteristics(characteristics, service, true);
    }

    protected void disableCharacteristic(List<BluetoothGattCharacteristic> characteristics, BluetoothGattService service) {
        switchCharacteristics(characteristics, service, false);
    }

    /**
     * Turns notifications on for the given characteristics of a service, by their four hex digits.
     */
    protected void enableCharacteristic(ArrayList<String> uuids, UUID serviceUuid) {
        BluetoothGattService service = mDeviceGattService.getService(serviceUuid);
        List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
        if (service != null) {
            for (String shortUuid : uuids) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(GattUuids.uuid(shortUuid));
                if (characteristic != null) {
                    characteristics.add(characteristic);
                }
            }
        }
        switchCharacteristics(characteristics, service, true);
    }

    private void switchCharacteristics(List<BluetoothGattCharacteristic> characteristics, BluetoothGattService service,
                                       boolean enable) {
        UUID serviceUuid = service == null ? null : service.getUuid();
        if (characteristics != null) {
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                mGattEventProcessor.add(new GattErrorCode(enable ? CharacteristicAction.EnableCharacteristic
                        : CharacteristicAction.DisableCharacteristic, serviceUuid, characteristic.getUuid()));
            }
        }
        mGattEventProcessor.add(new GattErrorCode(enable ? CharacteristicAction.EnableDone : CharacteristicAction.DisableDone,
                serviceUuid, null));
        handleNextBluetoothGattEvent();
    }

    /**
     * Queues data for a characteristic in writes of at most DEFAULT_FRAME_SIZE bytes; each write
     * reports its frame number (from 1) and the frame count.
     */
    protected void addRsponsePacket(byte[] data, UUID service, UUID characteristic, int writeType, int cmd, String msgKey) {
        int count = Math.max(1, (data.length + DEFAULT_FRAME_SIZE - 1) / DEFAULT_FRAME_SIZE);
        for (int i = 0; i < count; i++) {
            int from = i * DEFAULT_FRAME_SIZE;
            int to = Math.min(data.length, from + DEFAULT_FRAME_SIZE);
            byte[] frame = new byte[to - from];
            System.arraycopy(data, from, frame, 0, frame.length);
            addWrite(frame, service, characteristic, writeType, cmd, msgKey, i + 1, count);
        }
    }

    /**
     * Queues data for a characteristic as one write, for links with a larger MTU.
     */
    protected void addResponseBytes(byte[] data, UUID service, UUID characteristic, int writeType, int cmd, String msgKey) {
        addWrite(data, service, characteristic, writeType, cmd, msgKey, 1, 1);
    }

    private void addWrite(byte[] data, UUID service, UUID characteristic, int writeType, int cmd, String msgKey,
                          int index, int count) {
        GattErrorCode event = new GattErrorCode(CharacteristicAction.WriteCharacteristic, service, characteristic);
        event.setData(data);
        event.setWriteType(writeType == 1 ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : writeType == 2 ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : writeType);
        event.setCmd(cmd);
        event.setMsgKey(msgKey);
        event.setFrame(index, count);
        mGattEventProcessor.add(event);
    }

    protected boolean requestMtu(int mtu) {
        GattErrorCode event = new GattErrorCode(CharacteristicAction.RequestMtu, null, null);
        event.setMtu(mtu);
        mGattEventProcessor.add(event);
        handleNextBluetoothGattEvent();
        return true;
    }

    /**
     * Stores what the device information service reports in the device info.
     */
    protected void parseCharacteristicReadResults(UUID service, UUID characteristic, byte[] value) {
        if (value == null) {
            return;
        }
        if ("2A19".equals(AddressUtils.formatUuid(characteristic)) && value.length > 0) {
            int level = value[0] & 0xFF;
            if (mDeviceInfo != null) {
                mDeviceInfo.setBattery(level);
            }
            BatteryCallback callback = batteryCallback;
            batteryCallback = null;
            if (callback != null) {
                callback.onBattery(level);
            }
            return;
        }
        if (mDeviceInfo == null) {
            return;
        }
        String text = new String(value, StandardCharsets.UTF_8).trim();
        String shortUuid = AddressUtils.formatUuid(characteristic);
        if ("2A24".equals(shortUuid)) {
            mDeviceInfo.setModelNumber(text);
        } else if ("2A25".equals(shortUuid)) {
            mDeviceInfo.setDeviceSn(text);
        } else if ("2A26".equals(shortUuid)) {
            mDeviceInfo.setFirmwareVersion(text);
        } else if ("2A27".equals(shortUuid)) {
            mDeviceInfo.setHardwareVersion(text);
        }
    }

    /**
     * Told the battery level read from the device.
     */
    public interface BatteryCallback {
        void onBattery(int level);
    }

    private BatteryCallback batteryCallback;

    /**
     * Reads the battery level characteristic (2A19) on the worker thread.
     */
    public void readBattery(final BatteryCallback callback) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                batteryCallback = callback;
                ArrayList<String> uuids = new ArrayList<>();
                uuids.add("2A19");
                readCharacteristic(uuids);
            }
        });
    }

    // ---- results to the connection ----

    public void callbackConnectState(ConnectState state) {
        if (mGattConnection != null) {
            mGattConnection.onConnectStateChanged(mDeviceAddress, state);
        }
    }

    /**
     * Hands a record, a device info or a pairing message to the connection's listener.
     */
    public void callbackDeviceData(Object data) {
        if (mGattConnection != null) {
            mGattConnection.invokeCallback(data);
        }
    }

    public LSConnectState getDeviceConnectState() {
        if (mGattConnection == null || mGattConnection.getConnectState() == null) {
            return LSConnectState.Unknown;
        }
        return LSConnectState.getConnectionStatus(mGattConnection.getConnectState().getCode());
    }

    public void onFilePushProgressChanged(String address, String key, int progress) {
        if (mGattConnection != null) {
            mGattConnection.onFilePushProgressChanged(address, key, progress);
        }
    }

    public void onFilePushStateChanged(String address, String key, int state, int errorCode) {
        if (mGattConnection != null) {
            mGattConnection.onFilePushStateChanged(address, key, state, errorCode);
        }
    }

    public void onSettingPushResponse(String address, String key, Object response) {
        if (mGattConnection != null) {
            mGattConnection.onSettingPushResponse(address, key, response);
        }
    }

    public void onSettingPushResults(String address, String key, boolean result, LSErrorCode errorCode) {
        if (mGattConnection != null) {
            mGattConnection.onSettingPushResults(address, key, result, errorCode);
        }
    }

    /**
     * Ends the connection: Cancel and Request close the link for good.
     */
    public void cancelDeviceConnected(GattState state) {
        // A closed connection is done for good (its worker thread is gone): it leaves the clients
        // first, so that the next link to the device (the sync that a scale's pairing result starts,
        // on another thread, as this runs) is a new one and not this closing one.
        GattClientManager.getInstance().removeClient(mDeviceAddress);
        printLogMessage(getGeneralLogInfo(mDeviceAddress, "cancel connection,state=" + state + ", step=" + currentWorkingflow,
                LogCategory.Cancel_Connection, null, true));
        if (mGattConnection != null) {
            mGattConnection.closeConnection();
        }
    }

    public void cancelTaskTimeout() {
        if (mGattConnection != null) {
            mGattConnection.cancelTimeout();
        }
    }

    /**
     * Allows reconnects while the count is under the limit of the connection mode.
     */
    protected boolean checkReconnectPermission(int count, int syncLimit, int otherLimit) {
        int limit = mGattConnection != null && mGattConnection.getConnectMode() == com.calrovia.plugin.ble.link.gatt.ConnectMode.Sync
                ? syncLimit : otherLimit;
        return count < limit;
    }
}
