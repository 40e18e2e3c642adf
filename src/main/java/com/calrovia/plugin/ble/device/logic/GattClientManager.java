/*
 * Keeps one GattClient per device in a sorted concurrent map and owns the background HandlerThread
 * that other managers take their looper from. init must run before anything else: until then the
 * map and the thread are null, so lookups report nothing and getHandlerThread returns null.
 * createConnection refuses a device that already has a client, caches the new client and then
 * starts its connection. Callers find clients again by address through getClient, hasClient and
 * removeClient. removeClient and removeAllClients close the connections they drop, while
 * clearClients only forgets them.
 */
package com.calrovia.plugin.ble.device.logic;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.ble.util.AddressUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class GattClientManager extends BaseManager {

    private static GattClientManager sInstance;

    public static boolean DISABLE_RECONNECT = false;

    public static int RECONNECT_COUNT = 3;//reconnect times

    public static boolean LOG_ALL_UPGRADE_FILE_DATA_PERMISSION = false;

    /**
     * Lazily creates the single instance; synchronized so two threads calling it first cannot each
     * build their own manager.
     */
    public synchronized static GattClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new GattClientManager();
        }
        return sInstance;
    }

    private Context context;
    /**
     * cached clients, keyed by upper-case device id
     */
    private ConcurrentSkipListMap<String, GattClient> clients;

    /**
     * background handler thread
     */
    private HandlerThread handlerThread;

    /**
     * Returns null until init has run; PairingManager's constructor reads its looper, so init must
     * be called before PairingManager.getInstance.
     */
    public HandlerThread getHandlerThread() {
        return handlerThread;
    }


    /**
     * create a new ble client instance
     */
    public GattClient createConnection(LSDeviceInfo deviceInfo, ConnectMode connectMode, GattCallback callback) {
        // A null device info gives null with no log; an empty broadcast id is logged and also
        // gives null, since it is the map key.
        if (deviceInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(deviceInfo.getBroadcastID())) {
            printLogMessage(getPrintLogInfo("failed to create connection with device=" + deviceInfo.getBroadcastID(), 1));
            return null;
        }
        //stop multiple connect
        if (hasClient(deviceInfo.getBroadcastID())) {
            String info = "no permission to connect again，" +
                    "forDevice=" + deviceInfo.getBroadcastID() +
                    ";protocol=" + deviceInfo.getProtocolType();
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), info, LogCategory.Warning_Message, null, true));
            return null;
        }


        //creator
        GattClient gattConnection = new GattClient(context, deviceInfo, connectMode);
        //cache
        clients.put(deviceInfo.getBroadcastID().toUpperCase(), gattConnection);
        //bind state changed event
        gattConnection.connect(callback);
        return gattConnection;
    }

    /**
     * Returns null when the id cannot be normalized or when the map is empty or not yet created,
     * so callers only need one null check.
     */
    public GattClient getClient(String deviceID) {
        String deviceId = AddressUtils.normalizeAddress(deviceID);
        if (deviceId == null) {
            return null;
        }

        if (clients == null || clients.size() == 0) {
            return null;
        }

        // The key is the normalized address with its colons stripped and then upper-cased; for
        // example, an address normalized to AA:BB:CC:DD:EE:FF looks up AABBCCDDEEFF.
        String key = deviceId.replace(":", "").toUpperCase();
        return clients.get(key);
    }


    /**
     * The map and the thread are replaced on every call, so calling init again drops any cached
     * clients without closing them.
     */
    public void init(Context context) {
        this.context = context;
        clients = new ConcurrentSkipListMap<String, GattClient>();
        // The thread is started here so that its looper exists when PairingManager builds its
        // handler on it.
        handlerThread = new HandlerThread("DataSyncHandler");
        handlerThread.start();
    }

    public ConcurrentSkipListMap<String, GattClient> getClientMap() {
        return clients;
    }


    /**
     * A null or empty id gives false, and so does a map that is missing or empty. The key is only
     * upper-cased, with no normalizing and no colon stripping.
     */
    public boolean hasClient(String deviceID) {
        if (this.clients== null||this.clients.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(deviceID)) {
            return false;
        }
        String key = deviceID.toUpperCase();
        return clients.containsKey(key);
    }

    public void removeClient(String deviceMac) {
        if (clients == null || clients.isEmpty()) {
            return;
        }

        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        // Keys are stored upper-case without colons, so a MAC given in colon form only matches
        // after normalizing and stripping; an id that normalizeAddress cannot parse is looked up
        // upper-cased as given, the same form createConnection uses as the key.
        String normalized = AddressUtils.normalizeAddress(deviceMac);
        String key = normalized != null ? normalized.replace(":", "") : deviceMac.toUpperCase();
        // The entry is taken out of the map before closing, so no other lookup can hand out a
        // connection that is being closed.
        GattClient connection = clients.remove(key);
        if (connection != null) {
            printLogMessage(getGeneralLogInfo(null, "remove gatt client=" + key, LogCategory.Warning_Message, null, true));
            connection.closeConnection();
        }
    }

    /**
     * gets device connection status.
     */
    public LSConnectState getConnectState(String deviceMac) {
        // Unknown is returned both when there is no client and when the client has no state yet;
        // otherwise the state's code is mapped to the public enum.
        GattClient client = getClient(deviceMac);
        if (client != null) {
            ConnectState state = client.getConnectState();
            if (state != null) {
                return LSConnectState.getConnectionStatus(state.getCode());
            }
            return LSConnectState.Unknown;
        }
        return LSConnectState.Unknown;
    }

    /**
     * Closes every cached connection first and clears the map only at the end. An exception
     * anywhere is printed and swallowed, which can leave the map partly closed and not cleared.
     */
    public void removeAllClients() {
        try {
            if (clients == null || clients.isEmpty()) {
                return;
            }

            Iterator<Map.Entry<String, GattClient>> iterator = clients.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, GattClient> item = iterator.next();
                GattClient connect = item.getValue();
                if (connect != null) {
                    printLogMessage(getGeneralLogInfo(connect.getDeviceMac(), "remove all gatt client,item=" + connect.getDeviceMac(), LogCategory.Warning_Message, null, true));
                    connect.closeConnection();
                }
            }
            clients.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Unlike removeAllClients, this only empties the map and logs the keys; the connections are
     * not closed.
     */
    public void clearClients() {
        try {
            if (clients != null) {
                printLogMessage(getGeneralLogInfo(null, "clear gatt client,count=" + clients.size() + "{" + clients.keySet() + "}", LogCategory.Warning_Message, null, true));
                clients.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
