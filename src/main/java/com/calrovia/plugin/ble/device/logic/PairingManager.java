/*
 * Pairs devices by opening a GattClient in Pair mode with itself as that client's GattCallback,
 * and reports progress to one OnPairingListener per device. Listeners are keyed by the normalized
 * address without colons. pair registers the listener before it creates the connection. Data from
 * a client is posted by onClientData to a handler on GattClientManager's background thread, where
 * dispatchMessage forwards it to the listener. A pair result, or a closed connection that still
 * has a listener, ends the pairing: the listener is removed, the client is dropped on failure, and
 * the listener gets the outcome. GattClientManager.init must have run before getInstance is first
 * called.
 */
package com.calrovia.plugin.ble.device.logic;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.calrovia.plugin.ble.OnPairingListener;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.link.CommandType;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.ble.util.AddressUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

public class PairingManager extends BaseManager implements GattCallback {

    private static PairingManager sInstance;

    public synchronized static PairingManager getInstance() {
        if (sInstance == null) {
            sInstance = new PairingManager();
        }
        return sInstance;
    }

    /**
     * handler on the data sync thread
     */
    private Handler handler;
    /**
     * Callback listeners, keyed by device address
     */
    private ConcurrentSkipListMap<String, OnPairingListener> listeners;


    private PairingManager() {
        // The handler runs on GattClientManager's handler thread, so all listener callbacks from
        // dispatchMessage happen there.
        this.handler = new PairingHandler(this, GattClientManager.getInstance().getHandlerThread().getLooper());
        this.listeners = new ConcurrentSkipListMap<String, OnPairingListener>();
    }

    /*
    put calling back listener.
     */
    private void putListener(String deviceID, OnPairingListener listener) {
        // Nothing is stored when the address cannot be normalized; a second listener for the same
        // device replaces the first.
        String deviceId = AddressUtils.normalizeAddress(deviceID);
        if (deviceId == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        String key = deviceId.replace(":", "");
        if (listeners.containsKey(key)) {
            listeners.remove(key);
        }
        listeners.put(key, listener);
    }

    /**
     * Gets callback listener.
     */
    private OnPairingListener getListener(String deviceID) {
        String deviceId = AddressUtils.normalizeAddress(deviceID);
        if (deviceId == null) {
            return null;
        }
        if (listeners == null) {
            return null;
        }
        String key = deviceId.replace(":", "");
        return listeners.get(key);
    }

    /**
     * Removes callback listener.
     */
    private OnPairingListener removeListener(String deviceID) {
        String deviceId = AddressUtils.normalizeAddress(deviceID);
        if (deviceId == null) {
            return null;
        }
        if (listeners == null) {
            return null;
        }
        String key = deviceId.replace(":", "");
        return listeners.remove(key);
    }

    /**
     * Pairs a device.
     */
    public boolean pair(LSDeviceInfo deviceInfo, OnPairingListener listener) {
        // Without a listener nothing can be reported, so this returns false with no callback. Bad
        // device info is reported to the listener as state -1 with a null device.
        if (listener == null) {
            return false;
        }
        if (deviceInfo == null || deviceInfo.getMacAddress() == null || deviceInfo.getDeviceType() == null) {
            printLogMessage(getGeneralLogInfo(null, "failed to pair device,parameter error.", LogCategory.Warning_Message, null, true));
            listener.onStateChanged(null, -1);
            return false;
        }
        logConnectedDevices();
        // An existing client for this MAC means a pairing or connection is already in progress, so
        // the call is refused and the listener is not stored.
        GattClient client = GattClientManager.getInstance().getClient(deviceInfo.getMacAddress());
        if (client == null) {
            //cache listener
            putListener(deviceInfo.getMacAddress(), listener);
            //creates a connection to pair device from system.
            client = GattClientManager.getInstance().createConnection(deviceInfo, ConnectMode.Pair, this);
            if (client != null) {
                // The client's timeout is started with 40000 only after creation succeeded; the
                // call then returns true right away, and the outcome arrives through the listener.
                client.startTimeout(40000);
                return true;
            }
            // createConnection refused the device, so the listener cached above is dropped and no
            // callback is left waiting for a client that does not exist.
            removeListener(deviceInfo.getMacAddress());
            return false;
        } else {
            printLogMessage(getGeneralLogInfo(null, "failed to pair device,locked=" + deviceInfo.getMacAddress() + "(" + client.getConnectState() + ")", LogCategory.Warning_Message, null, true));
            return false;
        }
    }

    /**
     * Logs connected and bonded devices.
     */
    private void logConnectedDevices() {
        //output connected bluetooth.
        List<BluetoothDevice> connected = BluetoothAdapterHelper.getInstance().getConnectedDevices();
        // Only logs the name and address of each connected and then each bonded device, skipping
        // entries that are null or have no address.
        if (connected != null && !connected.isEmpty()) {
            Iterator<BluetoothDevice> iterator = connected.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice item = iterator.next();
                if (item != null && item.getAddress() != null) {
                    BleScanResults results = new BleScanResults();
                    results.setDevice(item);
                    results.setAddress(item.getAddress());
                    results.setName(item.getName());
                    printLogMessage(getGeneralLogInfo(null, "#Connected Device={" + item.getName() + "[" + item.getAddress() + "]}", LogCategory.Check_Connected, null, true));
                }
            }
        }

        //output bonded devices.
        Set<BluetoothDevice> boundedDevices = BluetoothAdapterHelper.getInstance().getBondedDevices();
        if (boundedDevices != null && !boundedDevices.isEmpty()) {
            Iterator<BluetoothDevice> iterator = boundedDevices.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice item = iterator.next();
                if (item != null && item.getAddress() != null) {
                    BleScanResults results = new BleScanResults();
                    results.setDevice(item);
                    results.setAddress(item.getAddress());
                    results.setName(item.getName());
                    printLogMessage(getGeneralLogInfo(null, "#Bonded Device={" + item.getName() + "[" + item.getAddress() + "]}", LogCategory.Check_Connected, null, true));
                }
            }
        }

    }

    /**
     * sends device setting.
     *
     * @return 0 on success, 11 if the device is not connected
     */
    public int sendPairSetting(String deviceMac, LSDevicePairSetting pairSetting) {
        // The setting is sent only while the client reports ConnectSuccess; 0 means it was handed
        // to sendPush, not that the device accepted it.
        GattClient client = GattClientManager.getInstance().getClient(deviceMac);
        //PRE-CONDITION:CONNECTED
        if (client != null && client.getConnectState() == ConnectState.ConnectSuccess) {
            DeviceConfig pairConfig = new DeviceConfig(CommandType.Write);
            pairConfig.setPairSetting(pairSetting);
            client.sendPush(pairConfig, null);
            return 0;
        }
        String info = "failed to send pair setting,not connect." + deviceMac;
        printLogMessage(getGeneralLogInfo(deviceMac, info, LogCategory.Warning_Message, "", true));
        return 11;
    }

    /**
     * Callback method, receiving the message from gatt.
     */
    public void dispatchMessage(Message intent) {
        // Runs on the handler thread. A message whose obj is not an LSDevicePairSetting is logged
        // as undefined and dropped.
        if (intent == null || intent.obj == null) {
            return;
        }
        if (intent.obj instanceof LSDevicePairSetting) {
            LSDevicePairSetting message = (LSDevicePairSetting) intent.obj;
            printLogMessage(getGeneralLogInfo(message.getDeviceMac(), "#" + message.logString(), LogCategory.Callback_Msg, null, true));
            //the pair result consumes the listener, other messages keep it.
            OnPairingListener listener;
            // A pair result ends the pairing, so its listener is taken out; later messages for
            // that device find no listener and are only logged.
            if (message.getPairCmd() == LSPairCommand.PairResults) {//PAIR RESULT
                listener = removeListener(message.getDeviceMac());
            } else {
                listener = getListener(message.getDeviceMac());
            }
            if (listener == null) {
                printLogMessage(getGeneralLogInfo(null, "failed to callback pairing msg,no listener # " + (listeners != null && !listeners.isEmpty() ? listeners.keySet().toString() : "NULL"), LogCategory.Warning_Message, null, true));
                return;
            }
            if (message.getPairCmd() == LSPairCommand.PairResults) {//PAIR RESULT
                // The result is read as an Integer, where 0 is success; on any other value the
                // client is removed, and so closed, before the listener hears about it, so a pair
                // call made from inside the callback is not refused by the old client.
                int result = (Integer) message.getObj();
                //#pair failed,remove connection.
                if (result != 0) {
                    GattClientManager.getInstance().removeClient(message.getDeviceMac());
                }
                // Because the listener was already removed above, onClientClosed finds none for
                // this device and does not report a second result.
                listener.onStateChanged(message.getDevice(), result);
            } else {
                // Intermediate messages keep the listener registered, so the same listener
                // receives every update until the pair result arrives.
                listener.onMessageUpdate(message.getDeviceMac(), message);
            }
            return;
        }
        //case undefined.
        printLogMessage(getGeneralLogInfo(null, "failed to callback pairing msg,undefined # " + intent.obj, LogCategory.Warning_Message, null, true));
    }

    /**
     * app cancels user's pairing.
     */
    public void cancelPairing(String deviceMac) {
        printLogMessage(getGeneralLogInfo(deviceMac, "cancel device's pairing by app = " + deviceMac, LogCategory.Warning_Message, null, true));
        // Only the client is removed here; the listener stays registered.
        GattClient client = GattClientManager.getInstance().getClient(deviceMac);
        if (client != null) {
            GattClientManager.getInstance().removeClient(deviceMac);
        }
    }


    //region ==GattCallback==
    @Override
    public void onClientStateChanged(String deviceMac, ConnectState state, GattClient connection) {
    }

    @Override
    public void onClientData(String deviceMac, GattClient connection, Object value) {
        // A null value or null MAC is dropped. The value is posted instead of handled inline, so
        // dispatchMessage and the listener run on the handler thread and not on the caller's
        // thread.
        if (value == null || deviceMac == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = value;
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onClientClosed(String deviceMac, GattClient connection) {
        // The listener is removed first, so this does nothing once a pair result has already
        // consumed it. If one was still waiting, the pairing ended without a result, so the client
        // is dropped and -1 is reported with the connection's device info.
        if (connection == null) {
            return;
        }
        OnPairingListener listener = removeListener(deviceMac);
        if (listener != null) {
            //disconnect reason,pairing failed
            GattClientManager.getInstance().removeClient(deviceMac);
            listener.onStateChanged((LSDeviceInfo) connection.getDeviceInfo(), -1);
        }
    }

    //endregion
}
