/*
 * Base for a device's protocol handler. init builds a GattOperationQueue tagged with the subclass
 * name; it posts timeouts to the worker handler and reports results to a GattEventHandler wrapping
 * this object. On connect the queue is cleared and given the new BluetoothGatt; on disconnect or
 * cancel it is cleared. Each GATT callback first calls complete on the queue with the matching
 * action, then passes data on through the post* methods. init must run before any callback,
 * because the callbacks use the queue without a null check.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import java.util.UUID;

/**
 * Runs one device's protocol over its connection. BleGattManager hands it the GATT callbacks, which
 * first settle the current queued operation and then reach the protocol's post* methods on the
 * connection's worker thread.
 */
public abstract class IBGattHandler extends GattLinkBase {

    public GattOperationQueue mGattEventProcessor;
    protected Context mContext;
    public Handler mWorkerHandler;
    protected GattClient mGattConnection;

    @Override
    public void init(Context context, Handler handler, GattConnectionListener gattListener) {
        this.mContext = context;
        this.mWorkerHandler = handler;
        // The connection is taken from the listener only when it is a GattClient; otherwise it
        // stays null until onConnected.
        if (gattListener instanceof GattClient) {
            this.mGattConnection = (GattClient) gattListener;
        }
        this.mGattEventProcessor = new GattOperationQueue(getClass().getSimpleName(), handler, new GattEventHandler(this));
    }

    @Override
    public void onConnected(GattClient connection, GattConnection gatt, int status) {
        this.mGattConnection = connection;
        if (mGattEventProcessor != null) {
            // Clearing before setGatt keeps operations queued for an earlier connection from
            // running on the new one.
            mGattEventProcessor.clear();
            mGattEventProcessor.setGatt(connection.getGatt());
        }
    }

    @Override
    public void onDisconnect(GattState state) {
        if (mGattEventProcessor != null) {
            mGattEventProcessor.clear();
        }
    }

    @Override
    public void onCancel(int ctrlStatus) {
        if (mGattEventProcessor != null) {
            mGattEventProcessor.clear();
        }
    }

    /**
     * Starts the next queued GATT operation.
     */
    public abstract void handleNextBluetoothGattEvent();

    /**
     * A group of operations ended (notifications enabled or disabled, reads done).
     */
    public void callbackCharacteristicStatusChange(CharacteristicAction action, UUID service, UUID characteristic) {
        postCharacteristicActionStateChange(action, service, characteristic);
    }

    public boolean isFirmwareUpdating() {
        return false;
    }

    // ---- GATT callbacks, posted to the worker thread by BleGattManager ----

    public void onGattCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        boolean ok = status == BluetoothGatt.GATT_SUCCESS;
        // complete runs first. On success it may already start the next queued operation before
        // the protocol sees this value.
        mGattEventProcessor.complete(CharacteristicAction.ReadCharacteristic, characteristic.getUuid(), ok);
        if (ok) {
            // Failed reads are not passed on.
            postCharacteristicRead(characteristic.getService().getUuid(), characteristic.getUuid(), value);
        }
    }

    public void onGattCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status) {
        // Read before complete, because complete clears the current event.
        GattErrorCode event = mGattEventProcessor.getCurrentEvent();
        boolean ok = status == BluetoothGatt.GATT_SUCCESS;
        CharacteristicWriteResult result = new CharacteristicWriteResult();
        result.setService(characteristic.getService().getUuid());
        result.setCharacteristic(characteristic.getUuid());
        result.setSuccess(ok);
        // Write details are copied only when the current operation is a write. Otherwise the
        // result carries just service, characteristic and success.
        if (event != null && event.getAction() == CharacteristicAction.WriteCharacteristic) {
            result.setCmd(event.getCmd());
            result.setMsgKey(event.getMsgKey());
            result.setData(event.getData());
            result.setWriteMode(event.getWriteType());
            result.setFrameIndex(event.getFrameIndex());
            result.setFrameCount(event.getFrameCount());
        }
        mGattEventProcessor.complete(CharacteristicAction.WriteCharacteristic, characteristic.getUuid(), ok);
        // Posted on success and failure alike; data is null when the current operation was not a
        // write.
        postCharacteristicWrite(result.getService(), result.getCharacteristic(), result.getData(), result);
    }

    public void onGattCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notifications are not queued operations, so the queue is not touched.
        postCharacteristicChange(characteristic.getService().getUuid(), characteristic.getUuid(), value);
    }

    public void onGattDescriptorWrite(BluetoothGattCharacteristic characteristic, boolean enable, int status) {
        // The enable flag picks which action must match the current operation.
        mGattEventProcessor.complete(enable ? CharacteristicAction.EnableCharacteristic : CharacteristicAction.DisableCharacteristic,
                characteristic.getUuid(), status == BluetoothGatt.GATT_SUCCESS);
    }

    public void onGattMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // A null characteristic makes the match depend on the action alone.
        mGattEventProcessor.complete(CharacteristicAction.RequestMtu, null, status == BluetoothGatt.GATT_SUCCESS);
        postMtuChanged(gatt, mtu, status);
    }
}
