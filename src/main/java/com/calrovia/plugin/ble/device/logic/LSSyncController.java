/*
 * Syncs BLE data from a set of registered measurement devices and forwards the results to one
 * OnSyncingListener. Callers register devices with addDevice, which stores them in a sorted map,
 * and then call startDataSyncService. That sets the status to Syncing, connects devices the system
 * already holds, and otherwise starts a device scan. Scan results, scan failures, connection
 * updates and measurement payloads arrive as Messages through postHandlerMessage, which branches
 * on arg1. Those branches open GATT connections through GattClientManager or pass data to the
 * listener. The paths share mSyncStatus, isStopDataReceived, mDeviceMap and the listener, and
 * stopDataSyncService returns everything to Free and tears down the scan and the clients.
 */
package com.calrovia.plugin.ble.device.logic;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.other.BroadcastType;
import com.calrovia.plugin.ble.data.other.HandlerMessage;
import com.calrovia.plugin.ble.data.other.ScanMode;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.device.ancs.AncsManager;
import com.calrovia.plugin.ble.device.logic.setting.DeviceCallbackEntry;
import com.calrovia.plugin.ble.device.logic.setting.DeviceSettingManager;
import com.calrovia.plugin.ble.device.proto.OtaFileManager;
import com.calrovia.plugin.ble.link.BleScanCallback;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.BleGattManager;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.logging.LogManager;
import app.ble.log.Logger;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.ble.util.AddressUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Process-wide singleton: the constructor is private and getInstance hands out the single
 * instance, so every caller shares the same device map, status and listener.
 */
@SuppressLint("DefaultLocale")
public final class LSSyncController extends BaseManager {
    /**
     * Set true by stopDataSyncService and cleared by startDataSyncService. restartDataSync checks
     * it so that a stop requested between events prevents any rescan.
     */
    private boolean isStopDataReceived;

    private BleScanCallback scanResultsListener ;

    private GattCallback mGattHandlerListener;

    private OnSyncingListener mOnSyncingListener;

    /**
     * Holds Free or Syncing as shown here. It is read and written only through the synchronized
     * getManagerStatus and setManagerStatus, so threads see a consistent value.
     */
    private LSManagerStatus mSyncStatus;

    /**
     * Scan filter types collected by addScanDeviceType and passed to LSScanController in
     * startupDataSync. clearDevices replaces it with a new empty list.
     */
    private List mDeviceTypes;

    /**
     * Maps each key from addDevice (a colon-free uppercase MAC, or device type plus broadcast ID)
     * to its LSDeviceInfo. Because the skip-list map keeps keys sorted, each loop that returns the
     * first matching key prefers the lexicographically smallest one.
     */
    private ConcurrentSkipListMap mDeviceMap;

    /**
     * Built on the looper of GattClientManager's handler thread, so messages sent through it run
     * on that thread rather than the caller's.
     */
    Handler mSyncHandler;

    private BroadcastType mBroadcastType;

    /**
     * Only incremented by restartDataSyncService and written to the log; nothing in this class
     * resets it.
     */
    private int restartServiceCount;

    /**
     * Filled from mDeviceMap when the service starts. handleScanFailure tries these devices first
     * when it falls back to a direct connection.
     */
    private List mPedometerDevices;

    private static LSSyncController mSyncController;

    /**
     * These message ids are compared against Message.arg1, not Message.what, in
     * postHandlerMessage.
     */
    private static final int MSG_SCAN_RESULTS = 1;

    private static final int MSG_MEASURE_DATA = 2;

    private static final int MSG_SCAN_FAILURE = 3;

    private static final int MSG_CONNECTION_STATUS = 5;

    private static final int MSG_CALL_BACK_DEVICE_INFO = 7;

    private static final int MSG_MEASURE_DATA_DEVICE = 8;

    /**
     * The scan and GATT listeners both wrap this controller, so connection and scan events from
     * the link layer flow back into this instance.
     */
    private LSSyncController() {
        this.scanResultsListener = new DeviceDiscoveryListener(this);
        this.mGattHandlerListener = new GattStateListener(this);
        this.mSyncStatus = LSManagerStatus.Free;
        this.mDeviceTypes = new ArrayList();
        GattClientManager instance = GattClientManager.getInstance();
        this.mSyncHandler = new SyncMessageHandler(this, instance.getHandlerThread().getLooper());
        this.restartServiceCount = 0;
        this.mDeviceMap = new ConcurrentSkipListMap();
    }

    /**
     * Returns true for any usable type, including one already in the list, which is not added
     * twice. Returns false for null or Unknown, and addDevice returns this result directly.
     */
    private boolean addScanDeviceType(LSDeviceType deviceType) {
        if (deviceType != null && deviceType != LSDeviceType.Unknown && this.mDeviceTypes != null) {
            if (!this.mDeviceTypes.contains(deviceType)) {
                this.mDeviceTypes.add(deviceType);
            }
            return true;
        }
        return false;
    }

    /**
     * Delivers a measurement only when it is an LSBloodPressure or an LSScaleWeight. Any other
     * non-null type is logged as a callback but reaches no listener method. A missing listener or
     * null data only produces a warning log.
     */
    private void callbackData(String macAddress, Object data) {
        GeneralLogInfo logInfo;
        if (this.mOnSyncingListener == null) {
            logInfo = getGeneralLogInfo((String) null, "failed to callback device data,no listener...",
                    LogCategory.Warning_Message, (String) null, false);
        } else {
            if (data != null) {
                try {
                    String msg = "#" + data.toString();
                    LogCategory logCat = LogCategory.Callback_Msg;
                    logInfo = getGeneralLogInfo(macAddress, msg, logCat, (String) null, true);
                    printLogMessage(logInfo);
                    if (data instanceof LSBloodPressure) {
                        this.mOnSyncingListener.onBloodPressureDataUpdate(macAddress, (LSBloodPressure) data);
                    } else if (data instanceof LSScaleWeight) {
                        this.mOnSyncingListener.onScaleWeightDataUpdate(macAddress, (LSScaleWeight) data);
                    }
                } catch (Exception e) {
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append("failed to parse measure data,has exception...").append("data obj >> {")
                            .append(data.toString()).append("}; exception obj >> { ");
                    msgBuilder.append(e.toString()).append(" }");
                    printLogMessage(getGeneralLogInfo((String) null, msgBuilder.toString(),
                            LogCategory.Warning_Message, (String) null, true));
                    e.printStackTrace();
                    return;
                }
                return;
            }
            logInfo = getGeneralLogInfo((String) null, "failed to callback device data,no data...",
                    LogCategory.Warning_Message, (String) null, false);
        }
        printLogMessage(logInfo);
    }

    /**
     * Drops the event when AddressUtils cannot format the MAC. It is also dropped silently, with
     * no log, when no listener is registered.
     */
    final void callbackDeviceConnectState(String mac, LSConnectState statue) {
        if (AddressUtils.formatMacAddress(mac) == null) {
            return;
        }
        if (this.mOnSyncingListener != null) {
            String msg = "onStateChanged=" + statue
                    + "; mac=" + mac;
            LogCategory logCat = LogCategory.Callback_Msg;
            GeneralLogInfo data = getGeneralLogInfo(mac, msg, logCat, (String) null, true);
            printLogMessage(data);
            this.mOnSyncingListener.onStateChanged(mac, statue);
        }
    }

    /**
     * Activity-tracker data goes first to the per-device listener that DeviceSettingManager
     * returns for this MAC, if there is one, and then to the global listener. If the per-device
     * listener throws, the catch below runs and the global listener is not called.
     */
    private void callbackDeviceData(String macAddress, ATDeviceData data) {
        GeneralLogInfo logInfo;
        if (this.mOnSyncingListener == null) {
            logInfo = getGeneralLogInfo((String) null, "failed to callback device data,no listener...",
                    LogCategory.Warning_Message, (String) null, false);
        } else {
            if (data != null) {
                try {
                    printLogMessage(getGeneralLogInfo(macAddress, ("# " + data.toString()), LogCategory.Callback_Msg,
                            (String) null, true));
                    DeviceSettingManager clientManager = DeviceSettingManager.getGattClient();
                    DeviceCallbackEntry callbackEntry = clientManager.setDeviceMac(macAddress);
                    if (callbackEntry != null) {
                        callbackEntry.getListener().onActivityTrackerDataUpdate(macAddress, data.getCmd(), data);
                    }
                    this.mOnSyncingListener.onActivityTrackerDataUpdate(macAddress, data.getCmd(), data);
                } catch (Exception e) {
                    StringBuilder msgBuilder = new StringBuilder();
                    msgBuilder.append("failed to parse measure data,has exception...").append("data obj >> {")
                            .append(data.toString()).append("}; exception obj >> { ");
                    msgBuilder.append(e.toString()).append(" }");
                    printLogMessage(getGeneralLogInfo((String) null, msgBuilder.toString(),
                            LogCategory.Warning_Message, (String) null, true));
                    e.printStackTrace();
                    return;
                }
                return;
            }
            logInfo = getGeneralLogInfo((String) null, "failed to callback device data,no data...",
                    LogCategory.Warning_Message, (String) null, false);
        }
        printLogMessage(logInfo);
    }

    /**
     * Strips colons and returns the value of the first key, in sorted order, that contains the
     * stripped MAC or equals it ignoring case. For example, "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF", which matches both a plain MAC key and a type-prefixed key ending in it.
     * Because contains is case-sensitive, lowercase input matches only a key equal to it ignoring
     * case.
     */
    private LSDeviceInfo findTargetDevice(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }

        LSDeviceInfo device = null;
        if (this.mDeviceMap != null && this.mDeviceMap.size() != 0) {
            String mac = macAddress.replace(":", "");
            Set set = this.mDeviceMap.keySet();
            Iterator iterator = set.iterator();
            String key;
            do {
                if (!iterator.hasNext()) {
                    return device;
                }
                key = (String) iterator.next();
            } while (key == null || !key.contains(mac) && !key.equalsIgnoreCase(mac));
            device = (LSDeviceInfo) this.mDeviceMap.get(key);
            return device;
        } else {
            return null;
        }
    }

    /**
     * Matches a scanned advertisement to a registered device. A key matches when it contains the
     * scan's broadcast ID, or contains the device type joined with that ID, which is the same form
     * addDevice uses for non-MAC keys.
     */
    private LSDeviceInfo findTargetDeviceFromMap(LSDeviceInfo deviceInfo) {
        LSDeviceInfo device = null;
        if (this.mDeviceMap != null && this.mDeviceMap.size() > 0) {
            NavigableSet set = this.mDeviceMap.keySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                String mapKey = (String) iterator.next();
                String typeKey = deviceInfo.getDeviceType() + deviceInfo.getBroadcastID();
                // Concatenation never yields null, so typeKey is never null; only a null broadcast
                // ID blocks the match. A null broadcast ID gives a key ending in "null". The first
                // matching key in sorted order wins.
                if (typeKey != null && deviceInfo.getBroadcastID() != null && (mapKey.contains(deviceInfo.getBroadcastID()) || mapKey.contains(typeKey))) {
                    Logger.log(this, "success to get device from map with key=" + mapKey, 3);
                    device = (LSDeviceInfo) this.mDeviceMap.get(mapKey);
                    break;
                }
            }
        }

        if (device == null) {
            String message = "find device by broacast name("
                    + deviceInfo.getBroadcastID() + ") has device ? no";
            Logger.log(this, message, 3);
        }

        return device;
    }

    /**
     * Lazily creates the instance under the class lock, so concurrent first calls still produce a
     * single controller.
     */
    public static synchronized LSSyncController getInstance() {
        LSSyncController controller = mSyncController;
        if (controller == null) {
            controller = new LSSyncController();
            mSyncController = controller;
            return controller;
        }

        return controller;
    }

    /**
     * Fallback when scanning fails: it connects one registered device directly. It does nothing
     * when no devices are registered or when OtaFileManager reports a busy device among them. Only
     * one connection is started per failure, and each attempt stops the scan first.
     */
    private void handleScanFailure() {
        ConcurrentSkipListMap mDeviceMapDevices = this.mDeviceMap;
        if (mDeviceMapDevices == null || mDeviceMapDevices.size() == 0) {
            return;
        }
        if (OtaFileManager.hasBusyDevice(this.mDeviceMap)) {
            return;
        }
        // Pedometer devices get priority. A device qualifies when it is still present in
        // mDeviceMap and has no GATT client under its broadcast ID.
        if (this.mPedometerDevices != null && this.mPedometerDevices.size() > 0) {
            Iterator iterator = this.mPedometerDevices.iterator();
            while (iterator.hasNext()) {
                LSDeviceInfo device = (LSDeviceInfo) iterator.next();
                if (device != null && this.findTargetDevice(device.getMacAddress()) != null && !GattClientManager.getInstance().hasClient(device.getBroadcastID())) {
                    LSScanController.getInstance().stopScan();
                    this.connectDevice(device, this.mOnSyncingListener);
                    return;
                }
            }
        }

        ConcurrentSkipListMap mDeviceMapDevices2 = this.mDeviceMap;
        Iterator iterator = mDeviceMapDevices2.entrySet().iterator();
        Map.Entry scanCurrentEntry;
        LSDeviceInfo device;
        OtaFileManager otaManager;
        // Otherwise it takes the first map entry, in key order, that OtaFileManager allows to
        // connect directly and that has no client yet. If none qualifies, it returns without
        // connecting.
        do {
            if (!iterator.hasNext()) {
                return;
            }
            scanCurrentEntry = (Map.Entry) iterator.next();
            device = (LSDeviceInfo) scanCurrentEntry.getValue();
            otaManager = OtaFileManager.getInstance();
        } while (!otaManager.canConnectDirectly(device) || GattClientManager.getInstance().hasClient(device.getBroadcastID()));

        LSScanController.getInstance().stopScan();
        this.connectDevice(device, this.mOnSyncingListener);
    }

    /**
     * Acts only while Syncing, and ignores devices that already have a GATT client under their
     * broadcast ID, which prevents duplicate connections. Scans for unregistered devices find no
     * map match and are dropped.
     */
    private void handleScanResults(LSDeviceInfo device) {
        if (this.getManagerStatus() != LSManagerStatus.Syncing) {
            return;
        } else {
            if (GattClientManager.getInstance().hasClient(device.getBroadcastID())) {
                StringBuilder builder = new StringBuilder();
                String msg = builder.append("no permission to connect again with scan results,mac=")
                        .append(device.getBroadcastID()).append(";protocol=")
                        .append(device.getProtocolType()).toString();
                GeneralLogInfo logInfo = this.getGeneralLogInfo(device.getMacAddress(),
                        msg, LogCategory.Scan_Message, (String) null, true);
                this.printLogMessage(logInfo);
                return;
            } else {
                LSDeviceInfo targetDevice = this.findTargetDeviceFromMap(device);
                if (targetDevice != null) {
                    // The registered record takes the fresh MAC and manufacturer data from the
                    // advertisement, so the connection uses current values rather than what
                    // addDevice stored.
                    targetDevice.setMacAddress(device.getMacAddress());
                    targetDevice.setManufactureData(device.getManufactureData());
                    // A non-empty protocol seen in the scan replaces the registered protocol, and
                    // the change is logged first. A null or empty one leaves the registered
                    // protocol unchanged.
                    if (device.getProtocolType() != null && device.getProtocolType().length() > 0) {
                        StringBuilder builder = new StringBuilder();
                        String changeLogMessage = builder.append("source protocol=")
                                .append(targetDevice.getProtocolType()).append(";target protcol=")
                                .append(device.getProtocolType()).toString();
                        LogManager.getInstance().enqueue(device.getMacAddress(), LogCategory.Reset_Protocol, true,
                                changeLogMessage, null);
                        targetDevice.setProtocolType(device.getProtocolType());
                    }
                    // Scanning stops before each connection. restartDataSync later resumes it when
                    // other registered devices still lack a client.
                    LSScanController.getInstance().stopScan();
                    GattClientManager.getInstance().createConnection(targetDevice, ConnectMode.Sync,
                            this.mGattHandlerListener);
                }
            }
        }
    }

    /**
     * Decides whether to rescan after a connection change. It runs only while not stopped and
     * while Syncing. When the client count equals the registered count, it treats every device as
     * connected and leaves scanning suspended. For example, 3 devices with 2 clients triggers
     * startupDataSync. A single device rescans only when isReconnect is true, and
     * postHandlerMessage passes false.
     */
    final void restartDataSync(boolean isReconnect) {
        if (!this.isStopDataReceived && this.getManagerStatus() == LSManagerStatus.Syncing) {
            GattClientManager instance = GattClientManager.getInstance();
            Map map = instance.getClientMap();
            int clientCount = map.size();
            int syncDeviceCount = this.mDeviceMap.size();
            GattClientManager instance1 = GattClientManager.getInstance();
            NavigableSet clientMaps = instance1.getClientMap().keySet();
            String msg;
            GeneralLogInfo logInfo;
            if (clientCount == syncDeviceCount) {
                msg = new StringBuilder().append("suspend sync scan task,devices=").append(syncDeviceCount)
                        .append(",client=").append(clientCount).append("{").append(clientMaps).append("}")
                        .toString();
                logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                        (String) null, true);
                this.printLogMessage(logInfo);
                return;
            } else {
                // With more than one device, the missing ones need a fresh scan. startupDataSync
                // restarts scanning because the earlier stopScan left the scanner idle.
                if (syncDeviceCount > 1) {
                    msg = new StringBuilder().append("scan other devices,devices=").append(syncDeviceCount)
                            .append(",client=").append(clientCount).append("{").append(clientMaps).append("}")
                            .toString();
                    logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                            (String) null, true);
                    this.printLogMessage(logInfo);
                    this.startupDataSync();
                } else if (isReconnect && syncDeviceCount == 1) {
                    try {
                        // This blocks whichever thread calls it for five seconds before a
                        // single-device reconnect scan.
                        Thread.sleep(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The state is checked again after the sleep, because stopDataSyncService may
                    // have run during the wait. In that case no scan is started.
                    if (!this.isStopDataReceived && this.getManagerStatus() == LSManagerStatus.Syncing) {
                        msg = new StringBuilder().append("scan other devices,devices=").append(syncDeviceCount)
                                .append(",client=").append(clientCount).append("{").append(clientMaps).append("}")
                                .toString();
                        logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                                (String) null, true);
                        this.printLogMessage(logInfo);
                        this.startupDataSync();
                        return;
                    }

                    logInfo = this.getGeneralLogInfo((String) null,
                            "no permission to restart sync service,task stopped.",
                            LogCategory.Warning_Message, (String) null, true);
                    this.printLogMessage(logInfo);
                    return;
                }
            }
            // Reached when the counts differ but the device count is 0, or 1 without isReconnect.
            // Nothing is rescanned and nothing is logged.
            return;
        }

        String msg = "no permission to restart sync service,task stopped!";
        GeneralLogInfo logInfo = this.getGeneralLogInfo((String) null, msg,
                LogCategory.Warning_Message, (String) null, true);
        this.printLogMessage(logInfo);
    }

    /**
     * Synchronized so that overlapping restarts cannot start scans or connections twice. It
     * returns false only when Bluetooth is unavailable. When already Syncing with an active scan,
     * it returns true without changing anything.
     */
    private synchronized boolean startupDataSync() {
        boolean bluetoothAvailable = BluetoothAdapterHelper.getInstance().isBluetoothAvailable();
        String msg;
        GeneralLogInfo logInfo;
        if (!bluetoothAvailable) {
            msg = "failed to startup syncing service,bluetooth unavailable..";
            logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                    (String) null, true);
            this.printLogMessage(logInfo);
            return false;
        }

        LSManagerStatus status = this.getManagerStatus();
        if (status == LSManagerStatus.Syncing) {
            LSScanController scanController = LSScanController.getInstance();
            if (scanController.isScanWorking()) {
                msg = "try to startup syncing service again,isScanning.....";
                logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                        (String) null, true);
                this.printLogMessage(logInfo);
                return true;
            }
        }

        // Sets the status to Syncing before configuring the scanner. handleScanResults discards
        // every result while the status is anything else.
        this.setManagerStatus(LSManagerStatus.Syncing, "startupDataSync");
        this.mBroadcastType = BroadcastType.ALL;
        LSScanController scanController = LSScanController.getInstance();
        scanController.setScanFilter(this.mBroadcastType, this.mDeviceTypes);
        scanController = LSScanController.getInstance();
        scanController.setScanTargetDevices(this.mDeviceMap);
        if (this.mDeviceMap != null && this.mDeviceMap.size() > 0) {
            GattClientManager instance = GattClientManager.getInstance();
            Map map = instance.getClientMap();
            // If any existing client was opened in Pair mode, it is switched to Sync with this
            // controller's GATT listener, and the method returns without scanning. Clients already
            // in Sync mode do not block the steps below.
            if (map != null && map.size() > 0) {
                Set keys = map.keySet();
                Iterator iterator = keys.iterator();
                boolean diff = false;

                GattClient gattConnection;
                while (iterator.hasNext()) {
                    String mac = (String) iterator.next();
                    gattConnection = (GattClient) map.get(mac);
                    if (gattConnection.getConnectMode() == ConnectMode.Pair) {
                        diff = true;
                        gattConnection.updateConnectMode(ConnectMode.Sync, this.mGattHandlerListener);
                    }
                }

                if (diff) {
                    return true;
                }
            }
        }

        OtaFileManager manager = OtaFileManager.getInstance();
        List targetDevices;
        // OtaFileManager reduces the registered devices to the connectable ones, and then to those
        // the system already reports as connected. Each of those gets a Sync connection without a
        // scan.
        if ((targetDevices = manager.getConnectableDevices(this.mDeviceMap)) != null && targetDevices.size() != 0) {
            OtaFileManager managerOtaDevice = OtaFileManager.getInstance();
            List tmpDevices = managerOtaDevice.getSystemConnectedDevices(targetDevices);
            if (tmpDevices != null && tmpDevices.size() != 0) {
                Iterator iterator = tmpDevices.iterator();

                while (iterator.hasNext()) {
                    LSDeviceInfo connectedDevice = (LSDeviceInfo) iterator.next();
                    msg = "#onSystemConnected=" + connectedDevice.getMacAddress();
                    logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Operating_Msg,
                            (String) null, true);
                    this.printLogMessage(logInfo);
                    GattClientManager managerGattLeClient = GattClientManager.getInstance();
                    managerGattLeClient.createConnection(connectedDevice, ConnectMode.Sync,
                            this.mGattHandlerListener);
                }

                // Scanning happens only when the counts differ. For example, 3 registered and 1
                // system-connected gives a scan, while 2 registered and 2 connected gives none.
                if (this.mDeviceMap.size() != tmpDevices.size()) {
                    msg = "#scan other device advertising....";
                    logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Operating_Msg,
                            (String) null, true);
                    this.printLogMessage(logInfo);
                    LSScanController managerLeScan = LSScanController.getInstance();
                    managerLeScan.startScan(ScanMode.DeviceSync, this.scanResultsListener);
                }

                return true;
            } else {
                msg = "#Not Connected Devices, startup syncing service:" + this.mDeviceMap.size() +
                        "{" + this.mDeviceMap.keySet() + "}";
                LogCategory logCat = LogCategory.Operating_Msg;
                logInfo = this.getGeneralLogInfo((String) null, msg, logCat, (String) null, true);
                this.printLogMessage(logInfo);
                LSScanController.getInstance().startScan(ScanMode.DeviceSync, this.scanResultsListener);
                return true;
            }
        } else {
            msg = "startup syncing service:" + this.mDeviceMap.size() + "{" + this.mDeviceMap.keySet() +
                    "}";
            logInfo = this.getGeneralLogInfo((String) null, msg, LogCategory.Operating_Msg, (String) null,
                    true);
            this.printLogMessage(logInfo);
            LSScanController.getInstance().startScan(ScanMode.DeviceSync, this.scanResultsListener);
            return true;
        }

    }

    /**
     * Stores or replaces a device and returns whether its scan type was accepted. The device stays
     * in the map even when the result is false, for example when OtaFileManager maps its type to
     * Unknown.
     */
    public boolean addDevice(LSDeviceInfo deviceInfo) {
        String msgAddDevice;
        if (deviceInfo != null && this.mDeviceMap != null) {
            // Upper-cases the MAC before the key is built, so keys and later broadcast IDs use one
            // case.
            if (deviceInfo.getMacAddress() != null && deviceInfo.getMacAddress().length() > 0) {
                String broadcastId = deviceInfo.getMacAddress().toUpperCase();
                deviceInfo.setMacAddress(broadcastId);
            }

            // The default key concatenates the device type and broadcast ID. A null ID therefore
            // produces a key ending in "null".
            String mapKey = deviceInfo.getDeviceType() + deviceInfo.getBroadcastID();
            // Devices with a MAC and an A5, Wechat, Standard, Unknown, empty or null protocol are
            // keyed by their colon-free MAC, and their broadcast ID is overwritten with it. For
            // example, MAC "aa:bb:cc:dd:ee:ff" with protocol A5 gives key and ID "AABBCCDDEEFF". A
            // null protocol fails every equalsIgnoreCase test and is caught by the explicit null
            // check.
            if (deviceInfo.getMacAddress() != null && deviceInfo.getMacAddress().length() > 0 && (LSProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || LSProtocolType.WechatActivityTracker.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || LSProtocolType.WechatCallAT.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || LSProtocolType.WechatScale.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || LSProtocolType.WechatGlucoseMeter.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || LSProtocolType.Standard.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || deviceInfo.getProtocolType() == null || deviceInfo.getProtocolType().length() == 0 || LSProtocolType.Unknown.toString().equalsIgnoreCase(deviceInfo.getProtocolType()))) {
                String macKey = deviceInfo.getMacAddress().replace(":", "").toUpperCase();
                deviceInfo.setBroadcastID(macKey);
                mapKey = macKey;
            }

            if (this.mDeviceMap.containsKey(mapKey)) {
                this.mDeviceMap.remove(mapKey);
            }

            this.mDeviceMap.put(mapKey, deviceInfo);
            msgAddDevice = "add device" + deviceInfo.getDeviceSimplifyInfo() + "; forKey=" + mapKey;
            GeneralLogInfo logResult = this.getSupperLogInfo((String) null, msgAddDevice, LogCategory.Add_Device,
                    (String) null, true);
            this.printLogMessage(logResult);
            OtaFileManager managerOtaDevice = OtaFileManager.getInstance();
            LSDeviceType releaseDeviceType = managerOtaDevice.getScanDeviceType(deviceInfo.getDeviceType());
            return this.addScanDeviceType(releaseDeviceType);
        } else {
            msgAddDevice = "failed to add measure device,is null..";
            GeneralLogInfo logResult = this.getPrintLogInfo(msgAddDevice, 1);
            this.printLogMessage(logResult);
            return false;
        }
    }

    /**
     * Always returns true. GATT clients are removed only when devices were registered, while the
     * scan types are reset every time.
     */
    public boolean clearDevices() {
        String logMessage;
        if (this.mDeviceMap != null && this.mDeviceMap.size() > 0) {

            logMessage = new StringBuilder().append("clear device maps=")
                    .append(this.mDeviceMap.size()).append("{")
                    .append(this.mDeviceMap.keySet()).append("}")
                    .toString();
            GeneralLogInfo logResult = this.getSupperLogInfo((String) null, logMessage,
                    LogCategory.Set_Measure_Device, (String) null, true);
            this.printLogMessage(logResult);

            GattClientManager.getInstance().removeAllClients();
            this.mDeviceMap.clear();
        }

        this.mDeviceTypes = new ArrayList();
        return true;
    }

    /**
     * Connects a device immediately without scanning. It needs a non-null protocol and MAC. The
     * listener is replaced even when the connection is then refused because a client already
     * exists for the broadcast ID.
     */
    public void connectDevice(LSDeviceInfo deviceInfo, OnSyncingListener syncingListener) {
        if (deviceInfo != null && deviceInfo.getProtocolType() != null && deviceInfo.getMacAddress() != null) {
            this.mOnSyncingListener = syncingListener;
            if (GattClientManager.getInstance().hasClient(deviceInfo.getBroadcastID())) {
                String logMessage = new StringBuilder().append("no permission to connect again,forDevice=")
                        .append(deviceInfo.getBroadcastID()).toString();
                GeneralLogInfo logResult = this.getGeneralLogInfo(deviceInfo.getMacAddress(), logMessage,
                        LogCategory.Warning_Message, (String) null, true);
                this.printLogMessage(logResult);
            } else {
                String logMessage = new StringBuilder().append("connect device without scan process,mac=")
                        .append(deviceInfo.getMacAddress()).append("; protocol=").append(deviceInfo.getProtocolType())
                        .toString();
                GeneralLogInfo logResult = this.getGeneralLogInfo(deviceInfo.getMacAddress(), logMessage,
                        LogCategory.Warning_Message, (String) null, true);
                this.printLogMessage(logResult);
                GattClientManager.getInstance().createConnection(deviceInfo, ConnectMode.Sync, this.mGattHandlerListener);
            }
        } else {
            String logMessage = "no permission to connect device,info invalid...";
            GeneralLogInfo logResult = this.getGeneralLogInfo((String) null, logMessage,
                    LogCategory.Warning_Message, (String) null, true);
            this.printLogMessage(logResult);
        }

    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect later scans and
     * lookups.
     */
    public ConcurrentSkipListMap getDeviceMap() {
        return this.mDeviceMap;
    }

    public synchronized LSManagerStatus getManagerStatus() {
        return this.mSyncStatus;
    }

    public Handler getSyncHandler() {
        return this.mSyncHandler;
    }

    /**
     * Routes one event according to its arg1 id. An id that matches no branch, or an arm whose
     * payload is null, is ignored without a log.
     */
    public void postHandlerMessage(Message msg) {
        if (msg == null) {
            // Here msg itself is null, so the log text reports the listener rather than any
            // payload.
            String logMessage = "failed to callback measure data,obj is null...; msg=" + msg +
                    "; data callback=" + this.mOnSyncingListener;
            GeneralLogInfo logResult = this.getGeneralLogInfo((String) null, logMessage,
                    LogCategory.Warning_Message, (String) null, false);
            this.printLogMessage(logResult);
            return;
        } else {
            // Dispatch is on arg1, not on what. MSG_SCAN_RESULTS, MSG_MEASURE_DATA and
            // MSG_MEASURE_DATA_DEVICE cast obj without an instanceof check, so a payload of another
            // class throws ClassCastException.
            int identify = msg.arg1;
            Object data;
            if (MSG_SCAN_RESULTS == identify && msg.obj != null) {
                data = msg.obj;
                this.handleScanResults((LSDeviceInfo) data);
                return;
            } else if (MSG_SCAN_FAILURE == identify) {
                this.handleScanFailure();
                return;
            } else if (MSG_MEASURE_DATA == identify && msg.obj != null) {
                data = msg.obj;
                HandlerMessage handlerMessage = (HandlerMessage) data;
                this.callbackDeviceData(handlerMessage.getMacAddress(), (ATDeviceData) handlerMessage.getData());
                return;
            } else if (MSG_CONNECTION_STATUS == identify && msg.obj != null && msg.obj instanceof HandlerMessage) {
                // Only the payload's type gates this branch and its contents are unused. Any
                // connection-status change triggers a rescan check with isReconnect false.
                this.restartDataSync(false);
                return;
            } else {
                OnSyncingListener listener;
                // Device information is forwarded under the device's broadcast ID. It is dropped
                // without a log when no listener is registered.
                if (MSG_CALL_BACK_DEVICE_INFO == identify && msg.obj != null && msg
                        .obj instanceof LSDeviceInfo && this.mOnSyncingListener != null) {
                    data = msg.obj;
                    listener = this.mOnSyncingListener;
                    LSDeviceInfo targetDevice = (LSDeviceInfo) data;
                    listener.onDeviceInformationUpdate(targetDevice.getBroadcastID(), (LSDeviceInfo) data);
                    return;
                } else {
                    // Blood-pressure and scale measurements take this route, while tracker data
                    // uses MSG_MEASURE_DATA above.
                    if (MSG_MEASURE_DATA_DEVICE == identify && msg.obj != null) {
                        data = msg.obj;
                        HandlerMessage handlerMessage = (HandlerMessage) data;
                        this.callbackData(handlerMessage.getMacAddress(), handlerMessage.getData());
                    }

                }
            }
        }
    }

    /**
     * Replaces the listener without touching the sync status. A running sync then delivers to the
     * new listener.
     */
    public void registerDataSyncListener(OnSyncingListener syncingListener) {
        this.mOnSyncingListener = syncingListener;
    }

    /**
     * Normalizes the MAC to uppercase without colons, then resolves it to the first key, in sorted
     * order, that contains it or equals it. If no key matches, removal is tried with the
     * normalized MAC itself. On success, the GATT client and log worker under that key are removed
     * too.
     */
    public boolean removeDevice(String macAddress) {
        if (macAddress != null && macAddress.length() != 0 && this.mDeviceMap != null) {
            if (this.mDeviceMap.size() == 0) {
                return false;
            } else {
                String macKey = macAddress.toUpperCase().replace(":", "");
                NavigableSet set = this.mDeviceMap.keySet();
                Iterator iterator = set.iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.contains(macKey) || key.equalsIgnoreCase(macKey)) {
                        macKey = key;
                        break;
                    }
                }

                LSDeviceInfo deviceInfo = (LSDeviceInfo) this.mDeviceMap.remove(macKey);
                String logMessage;
                if (deviceInfo != null) {
                    logMessage = "remove device with mac=" + macKey;
                    GeneralLogInfo logResult = this.getGeneralLogInfo(macKey, logMessage,
                            LogCategory.Warning_Message, (String) null, true);
                    this.printLogMessage(logResult);
                    GattClientManager.getInstance().removeClient(macKey);
                    LogManager.getInstance().removeWorker(macKey);
                    return true;
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Without a listener it only stops the service. With one, it stops and then starts again.
     * Because the stop leaves the status Free, the start passes its Free check.
     */
    public void restartDataSyncService() {
        StringBuilder builder;
        GeneralLogInfo logResult;
        if (this.mOnSyncingListener == null) {
            builder = new StringBuilder();
            String msg = builder.append("failed to restart data sync service,no listener.")
                    .toString();
            logResult = this.getGeneralLogInfo((String) null, msg,
                    LogCategory.Warning_Message, (String) null, false);
            this.printLogMessage(logResult);
            this.stopDataSyncService();
        } else {
            ++this.restartServiceCount;
            builder = new StringBuilder();
            builder.append("restart data sync service,count >>")
                    .append(this.restartServiceCount);
            String msg = builder.toString();
            logResult = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message,
                    (String) null, true);
            this.printLogMessage(logResult);
            this.stopDataSyncService();
            this.startDataSyncService(this.mOnSyncingListener);
        }
    }

    /**
     * Logs the old state, the new state and the caller tag before assigning. It shares the
     * instance lock with getManagerStatus.
     */
    public synchronized void setManagerStatus(LSManagerStatus state, String method) {
        String msg = "#onSyncStateUpdate=" + this.mSyncStatus + ", to=" + state + "; from=" + method;
        GeneralLogInfo data = this.getGeneralLogInfo((String) null, msg,
                LogCategory.Warning_Message, (String) null, true);
        this.printLogMessage(data);
        this.mSyncStatus = state;
    }

    /**
     * Starts syncing only from Free. A null listener forces the status to Free and returns false.
     * Otherwise the return value is startupDataSync's result.
     */
    public boolean startDataSyncService(OnSyncingListener mSyncCallBack) {
        String msg;
        GeneralLogInfo data;
        if (mSyncCallBack == null) {
            this.setManagerStatus(LSManagerStatus.Free, "App.startDataSyncService");
            msg = "failed to start sync service,no listener...";
            data = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message, (String) null,
                    true);
            this.printLogMessage(data);
            return false;
        } else {
            LSManagerStatus status = this.getManagerStatus();
            if (status == LSManagerStatus.Free) {
                this.setManagerStatus(LSManagerStatus.Syncing, "App.startDataSyncService");
                this.mOnSyncingListener = mSyncCallBack;
                this.isStopDataReceived = false;
                // A log worker is registered for each device key and pending logs are flushed. The
                // pedometer list is rebuilt from the current map for handleScanFailure.
                if (this.mDeviceMap != null) {
                    LogManager manager = LogManager.getInstance();
                    NavigableSet logWorkers = this.mDeviceMap.keySet();
                    manager.addWorkers(logWorkers);
                    manager = LogManager.getInstance();
                    manager.flushAll();
                    this.mPedometerDevices = OtaFileManager.getPedometerDevices(this.mDeviceMap);
                }

                msg = "start data syncing service now...";
                data = this.getGeneralLogInfo((String) null, msg, LogCategory.Start_Service, (String) null, true);
                this.printLogMessage(data);
                return this.startupDataSync();
            } else {
                msg = "failed to start sync service,state error=" + status;
                data = this.getGeneralLogInfo((String) null, msg, LogCategory.Warning_Message, (String) null,
                        true);
                this.printLogMessage(data);
                return false;
            }
        }
    }

    /**
     * Idempotent: it returns true at once when already Free and stopped. Otherwise it sets the
     * stop flag before setting Free, so a restartDataSync that runs afterwards refuses to rescan.
     * It then stops the scan, drops all clients and resets the GATT and ANCS managers, and it
     * always returns true.
     */
    public boolean stopDataSyncService() {
        LSManagerStatus state = this.getManagerStatus();
        if (state == LSManagerStatus.Free && this.isStopDataReceived) {
            return true;
        } else {
            this.isStopDataReceived = true;
            LSManagerStatus topState = LSManagerStatus.Free;
            this.setManagerStatus(topState, "App.stopDataSyncService");
            // Here state is the status from before the stop, so the log shows the transition's
            // origin.
            String msg = "stop sync service now,state=" + state + ", isStop=" + this.isStopDataReceived;
            GeneralLogInfo data = this.getGeneralLogInfo((String) null, msg, LogCategory.Stop_Service, (String) null,
                    true);
            this.printLogMessage(data);
            LSScanController.getInstance().stopScan();
            GattClientManager.getInstance().removeAllClients();
            BleGattManager.getInstance().reset();
            AncsManager.getInstance().reset();
            return true;
        }
    }
}
