/*
 * A singleton that lets one GATT connection attempt run at a time. connect either starts an
 * attempt through startConnect or queues the client in waiting, and connecting holds the attempt
 * under way. The attempt ends through connectNext when it cannot start, when its link disconnects
 * or is closed, or when services are discovered; connectNext starts the next waiting client after
 * NEXT_TIMEOUT. Open BluetoothGatt objects are kept in gatts by client MAC. The inner Callback
 * sends connection state to the GattClient and posts characteristic, descriptor and MTU events to
 * the client's IBGattHandler on that handler's worker.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens and closes the GATT links of all devices, one connection attempt at a time, and hands the
 * GATT callbacks of each link to its connection and protocol handler.
 */
public final class BleGattManager extends BaseManager {

    /** Pause in milliseconds between one connection attempt and the next. */
    public static final int NEXT_TIMEOUT = 1000;

    /**
     * Created on the first getInstance call, which is synchronized.
     */
    private static BleGattManager instance;

    /**
     * Main-looper handler for the delayed steps: the next attempt, a delayed close and the start
     * of service discovery.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Clients waiting for their turn, in arrival order; getPendingConnection reads the head
     * without removing it.
     */
    private final Queue<GattClient> waiting = new LinkedList<>();
    /**
     * Open links keyed by the client's MAC. It is a concurrent map because isMeasureDevice and the
     * close paths read it without the manager lock.
     */
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    /**
     * The attempt under way; while it is null, the next connect starts at once instead of
     * queueing.
     */
    private GattClient connecting;

    private BleGattManager() {
    }

    public static synchronized BleGattManager getInstance() {
        if (instance == null) {
            instance = new BleGattManager();
        }
        return instance;
    }

    /**
     * Queues a connection attempt; it starts at once when no other attempt is running.
     */
    public synchronized void connect(String deviceMac, GattClient connection) {
        if (connection == null) {
            return;
        }
        // Example: while A is connecting, connect(B) queues B, a second connect(B) adds nothing,
        // and connect(A) does nothing.
        if (connecting == null) {
            startConnect(this, connection);
        } else if (connecting != connection && !waiting.contains(connection)) {
            printLog(this, deviceMac, LogCategory.Connection_Queue, "wait for " + connecting.getDeviceMac(), 3);
            waiting.add(connection);
        }
    }

    /**
     * True while a GATT link to the device (key: its address without colons) is open.
     */
    public boolean isMeasureDevice(String key) {
        if (key == null) {
            return false;
        }
        for (String mac : gatts.keySet()) {
            // Stored keys may keep their colons, so they are removed before the case-insensitive
            // compare; for example, key AABBCCDDEEFF matches AA:BB:CC:DD:EE:FF.
            if (mac.replace(":", "").equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void reset() {
        // Drops the queue and the attempt and closes each open link without notifying any client.
        waiting.clear();
        connecting = null;
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.close();
        }
        gatts.clear();
    }

    public void disconnectGatt(BluetoothGatt gatt, String deviceMac, boolean close) {
        // Without a gatt, the one stored under the MAC is used; when neither exists, only the
        // optional close runs.
        if (gatt == null) {
            gatt = gatts.get(deviceMac);
        }
        if (gatt != null) {
            gatt.disconnect();
        }
        if (close) {
            closeGatt(deviceMac, gatt, false);
        }
    }

    public void closeGatt(String deviceMac, BluetoothGatt gatt, boolean delayed) {
        if (delayed) {
            // A delayed close runs GattCloseTask NEXT_TIMEOUT ms later; otherwise onGattClose runs
            // at once.
            mainHandler.postDelayed(new GattCloseTask(this, deviceMac, gatt), NEXT_TIMEOUT);
        } else {
            onGattClose(this, deviceMac, gatt);
        }
    }

    private synchronized void connectNext() {
        // The slot is cleared even when nothing waits, so the next connect starts at once;
        // otherwise the head of the queue starts NEXT_TIMEOUT ms later.
        connecting = null;
        if (!waiting.isEmpty()) {
            mainHandler.postDelayed(new NextDeviceTask(this), NEXT_TIMEOUT);
        }
    }

    // ---- accessors of the tasks ----

    public static GattClient getPendingConnection(BleGattManager manager) {
        // Reads under the manager lock because waiting is a plain LinkedList; startConnect is what
        // removes the entry.
        synchronized (manager) {
            return manager.waiting.peek();
        }
    }

    public static void printLog(BleGattManager manager, String deviceMac, LogCategory category, String message, int level) {
        // Levels 3 and above are logged with the flag set; lower levels pass false.
        manager.printLogMessage(manager.getGeneralLogInfo(deviceMac, message, category, null, level >= 3));
    }

    public static void startConnect(BleGattManager manager, GattClient connection) {
        synchronized (manager) {
            // Removed whether it came from the queue or straight from connect, so it is never
            // started twice.
            manager.waiting.remove(connection);
            if (connection.isUserCancelled()) {
                // closed while it waited (its client removed): the next one goes on
                manager.connectNext();
                return;
            }
            manager.connecting = connection;
            Context context = BluetoothAdapterHelper.getInstance().getContext();
            BluetoothDevice device = connection.getDevice();
            // The slot is freed before onConnectionFailed, because that call raises the retry
            // count and calls connect again, which must not find this client still connecting.
            if (context == null || device == null || !BluetoothAdapterHelper.getInstance().isEnabled()) {
                printLog(manager, connection.getDeviceMac(), LogCategory.Connect_Failure, "bluetooth unavailable", 3);
                manager.connectNext();
                connection.onConnectionFailed();
                return;
            }
            // Connecting is reported and the callback stored before connectGatt, so callbacks that
            // arrive early find them in place.
            connection.onConnectStateChanged(connection.getDeviceMac(), ConnectState.Connecting);
            Callback callback = manager.new Callback(connection);
            connection.setGattCallback(callback);
            // Direct connection (autoConnect false) over the LE transport.
            BluetoothGatt gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                manager.connectNext();
                connection.onConnectionFailed();
                return;
            }
            manager.gatts.put(connection.getDeviceMac(), gatt);
            // The connection timeout comes from the client's config and is cancelled by the
            // callback on connect or disconnect.
            connection.startTimeout(connection.getConfig().getConnectionTimeout());
        }
    }

    public static void onConnectDelay(BleGattManager manager, int delay) {
        // Schedules the next waiting client after a delay in milliseconds chosen by the caller;
        // connecting is not cleared here.
        manager.mainHandler.postDelayed(new NextDeviceTask(manager), delay);
    }

    public static void onGattClose(BleGattManager manager, String deviceMac, BluetoothGatt gatt) {
        if (gatt == null) {
            gatt = manager.gatts.get(deviceMac);
        }
        if (gatt != null) {
            GattClient attempt = manager.connecting;
            // Checked before the link is removed from gatts, since afterwards the attempt's link
            // could no longer be matched.
            boolean attemptEnds = attempt != null && gatt == manager.gatts.get(attempt.getDeviceMac());
            gatt.close();
            // Removed by value, so the entry goes whatever key it was stored under.
            manager.gatts.values().remove(gatt);
            if (attemptEnds) {
                // the attempt under way ends with its link (closed after its timeout): the next one may start
                manager.connectNext();
            }
        }
    }

    public static void onStateChange(BleGattManager manager, String deviceMac, BluetoothGatt gatt) {
        // If discovery cannot start, the link is disconnected, which leads to a Disconnected
        // callback and a retry decision.
        if (!gatt.discoverServices()) {
            printLog(manager, deviceMac, LogCategory.Gatt_Services, "failed to discover services", 3);
            gatt.disconnect();
        }
    }

    /**
     * GATT callbacks of one connection.
     */
    private final class Callback extends BluetoothGattCallback {
        private final GattClient connection;

        Callback(GattClient connection) {
            this.connection = connection;
        }

        private IBGattHandler handler() {
            return connection.getGattHandler();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = connection.getDeviceMac();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The connection timeout is cancelled on connect and on disconnect alike.
                connection.cancelTimeout();
                connection.onGattStateChanged(mac, gatt, ConnectState.ConnectGatt);
                // Service discovery starts after the config's discovery delay, through
                // StateChangeTask on the main handler.
                mainHandler.postDelayed(new StateChangeTask(BleGattManager.this, mac, gatt),
                        connection.getConfig().getServiceDiscoveryDelayTime());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connection.cancelTimeout();
                // onGattClose already frees the slot when this link was the attempt's; connecting
                // is then null and the check below does nothing.
                onGattClose(BleGattManager.this, mac, gatt);
                if (connecting == connection) {
                    connectNext();
                }
                connection.onGattStateChanged(mac, gatt, ConnectState.Disconnected);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String mac = connection.getDeviceMac();
            // The attempt counts as finished once discovery reports, whether it succeeded or
            // failed.
            if (connecting == connection) {
                connectNext();
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            // Only a successful discovery builds the protocol handler for this link.
            connection.initWorker(mac, gatt, new GattConnection(mac, gatt));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // The characteristic's value can change before the posted work runs, so a copy goes
            // with it.
            final byte[] value = copy(characteristic.getValue());
            final IBGattHandler handler = handler();
            if (handler != null) {
                // Events are handled on the handler's worker thread; with no handler yet they are
                // dropped.
                handler.mWorkerHandler.post(() -> handler.onGattCharacteristicRead(characteristic, value, status));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            final IBGattHandler handler = handler();
            if (handler != null) {
                handler.mWorkerHandler.post(() -> handler.onGattCharacteristicWrite(characteristic, status));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = copy(characteristic.getValue());
            final IBGattHandler handler = handler();
            if (handler != null) {
                handler.mWorkerHandler.post(() -> handler.onGattCharacteristicChanged(characteristic, value));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            // Anything other than the disable value counts as enabled, so notify, indicate and a
            // null value all give true.
            final boolean enable = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            final IBGattHandler handler = handler();
            if (handler != null) {
                handler.mWorkerHandler.post(() -> handler.onGattDescriptorWrite(descriptor.getCharacteristic(), enable, status));
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            final IBGattHandler handler = handler();
            if (handler != null) {
                handler.mWorkerHandler.post(() -> handler.onGattMtuChanged(gatt, mtu, status));
            }
        }
    }

    /**
     * A null value stays null.
     */
    private static byte[] copy(byte[] value) {
        return value == null ? null : value.clone();
    }
}
