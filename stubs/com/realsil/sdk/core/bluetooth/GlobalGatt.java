/*
 * Stand-in for com.realsil.sdk.core.bluetooth.GlobalGatt (Realtek DFU SDK, not served): one GATT
 * connection per device address, shared by several callbacks.
 */
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalGatt {
    private static GlobalGatt instance;

    private final Context context;
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, List<BluetoothGattCallback>> callbacks = new HashMap<>();

    private GlobalGatt(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Sets up the shared instance with the application context. */
    public static synchronized void initial(Context context) {
        if (instance == null || instance.context == null) {
            instance = new GlobalGatt(context);
        }
    }

    public static synchronized GlobalGatt getInstance() {
        if (instance == null) {
            instance = new GlobalGatt(null);
        }
        return instance;
    }

    public synchronized BluetoothGatt getBluetoothGatt(String address) {
        return gatts.get(address);
    }

    public synchronized boolean isConnected(String address) {
        return gatts.containsKey(address);
    }

    public synchronized void registerCallback(String address, BluetoothGattCallback callback) {
        List<BluetoothGattCallback> list = callbacks.get(address);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(address, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void unRegisterCallback(String address, BluetoothGattCallback callback) {
        List<BluetoothGattCallback> list = callbacks.get(address);
        if (list != null) {
            list.remove(callback);
        }
    }

    /** Connects to the device (or reuses the open connection) and forwards its events to callback. */
    public synchronized boolean connect(String address, BluetoothGattCallback callback) {
        registerCallback(address, callback);
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) {
            return gatt.connect();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || context == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, new Forwarder(address));
        if (gatt == null) {
            return false;
        }
        gatts.put(address, gatt);
        return true;
    }

    public synchronized void disconnectGatt(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public synchronized void closeGatt(String address) {
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.close();
        }
        callbacks.remove(address);
    }

    private List<BluetoothGattCallback> callbacksOf(String address) {
        synchronized (this) {
            List<BluetoothGattCallback> list = callbacks.get(address);
            return list == null ? new CopyOnWriteArrayList<BluetoothGattCallback>() : list;
        }
    }

    /** Passes every event of one connection to all callbacks of its address. */
    private final class Forwarder extends BluetoothGattCallback {
        private final String address;

        Forwarder(String address) {
            this.address = address;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onDescriptorWrite(gatt, descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            for (BluetoothGattCallback c : callbacksOf(address)) {
                c.onMtuChanged(gatt, mtu, status);
            }
        }
    }
}
