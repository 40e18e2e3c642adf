/*
 * Fronts the plugin's BLE engine as a lazily created singleton that holds the configs and two sync
 * listeners, one per SDK face. Searches go through LSScanController and syncing through
 * LSSyncController. The sync controller always gets the single dispatcher, which routes each
 * device callback to one face by checking the device's MAC against measuredMacs. Settings, queries
 * and messages become PushSettingCmd objects queued on the device's DeviceSettingManager entry. A
 * firmware file for an unlinked device first opens an upgrade-mode link, then goes through the
 * same push path once the protocol handler is ready.
 */
package com.calrovia.plugin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.data.IDeviceSetting;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSConnectionConfig;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSOtaProfilesConfig;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.other.ScanMode;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;
import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCategory;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.device.logic.DeviceLogicManager;
import com.calrovia.plugin.ble.device.logic.GattClientManager;
import com.calrovia.plugin.ble.device.logic.LSScanController;
import com.calrovia.plugin.ble.device.logic.LSSyncController;
import com.calrovia.plugin.ble.device.logic.PairingManager;
import com.calrovia.plugin.ble.device.logic.setting.DeviceCallbackEntry;
import com.calrovia.plugin.ble.device.logic.setting.DeviceSettingManager;
import com.calrovia.plugin.ble.device.logic.setting.PushSettingCmd;
import com.calrovia.plugin.ble.device.proto.BaseDeviceProtocol;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.A5.A5PairWorker;
import com.calrovia.plugin.ble.device.proto.A5.A5SyncWorker;
import com.calrovia.plugin.ble.device.proto.ota.OtaProtocolHandler;
import com.calrovia.plugin.ble.device.proto.pairing.ScalePairingProtocol;
import com.calrovia.plugin.ble.device.proto.pairing.ScaleProtocolHandler;
import com.calrovia.plugin.ble.link.BleScanCallback;
import com.calrovia.plugin.ble.link.BleStateReceiver;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattHandlerRegistry;
import com.calrovia.plugin.ble.link.gatt.IBGattHandler;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;
import com.calrovia.plugin.ble.link.logging.LogManager;
import com.calrovia.plugin.ble.utils.WatchFaceEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ble.log.Logger;

/**
 * The plugin's entry point for the app: devices to sync, searches, pairing, settings and queries,
 * file pushes and battery reads. initManager must run first.
 */
public final class LSBluetoothManager extends BaseManager {

    /**
     * Returned by getVersion and written to the log when initManager finishes.
     */
    private static final String VERSION = "1.6.2";

    /** Last adapter state broadcast (BluetoothAdapter.STATE_*). */
    public static int currentBluetoothState = BluetoothAdapter.STATE_OFF;

    /**
     * Created on first use under the class lock by getInstance and never replaced.
     */
    private static LSBluetoothManager instance;

    /**
     * Set once by initManager; createWatchFace returns null while it is still null.
     */
    private Context context;
    /**
     * Set only at the end of initManager, so a repeated call returns true without registering the
     * handlers or the state receiver again.
     */
    private boolean initialized;
    /**
     * True while a search started by searchDevice is running; getManagerStatus then reports
     * Scanning whatever the sync state is. Cleared by stopSearch or by the scan's onComplete.
     */
    private boolean searching;
    private LSConnectionConfig connectionConfig;
    /**
     * When non-null, push sends a firmware file for an unlinked device through upgrade instead of
     * failing with DeviceNotConnected.
     */
    private LSOtaProfilesConfig otaProfilesConfig;
    /**
     * Gets dispatcher callbacks for every synced device whose normalized MAC is not in
     * measuredMacs.
     */
    private OnSyncingListener syncingListener;
    /**
     * The older face's listener (LsBleManager) and the devices it measures (MACs without colons). The engine has one
     * sync service and one listener: each device's callbacks go to its own face, those of a device no longer synced
     * to none.
     */
    private OnSyncingListener measureListener;
    /**
     * Keys have colons removed and are upper-cased, so "aa:bb:cc:dd:ee:ff" is stored as
     * "AABBCCDDEEFF". Entries are added only by addMeasureDevice and are never removed here, so a
     * deleted device that is added again still routes to the older face.
     */
    private final Set<String> measuredMacs = ConcurrentHashMap.newKeySet();
    /**
     * Given to LSSyncController by startSync, onBluetoothStateChanged and the reset methods. Each
     * callback looks up its face afresh and drops the event when listenerOf returns null.
     */
    private final OnSyncingListener dispatcher = new OnSyncingListener() {
        @Override
        public void onStateChanged(String broadcastId, LSConnectState state) {
            // The lookup walks the current device map on each call, so events for a device removed
            // from the sync stop at once.
            OnSyncingListener to = listenerOf(broadcastId);
            if (to != null) {
                to.onStateChanged(broadcastId, state);
            }
        }

        @Override
        public void onDeviceInformationUpdate(String broadcastId, LSDeviceInfo deviceInfo) {
            OnSyncingListener to = listenerOf(broadcastId);
            if (to != null) {
                to.onDeviceInformationUpdate(broadcastId, deviceInfo);
            }
        }

        @Override
        public void onActivityTrackerDataUpdate(String broadcastId, int cmd, ATDeviceData data) {
            OnSyncingListener to = listenerOf(broadcastId);
            if (to != null) {
                to.onActivityTrackerDataUpdate(broadcastId, cmd, data);
            }
        }

        @Override
        public void onScaleWeightDataUpdate(String broadcastId, LSScaleWeight weight) {
            OnSyncingListener to = listenerOf(broadcastId);
            if (to != null) {
                to.onScaleWeightDataUpdate(broadcastId, weight);
            }
        }

        @Override
        public void onBloodPressureDataUpdate(String broadcastId, LSBloodPressure bloodPressure) {
            OnSyncingListener to = listenerOf(broadcastId);
            if (to != null) {
                to.onBloodPressureDataUpdate(broadcastId, bloodPressure);
            }
        }
    };

    private LSBluetoothManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LSBluetoothManager getInstance() {
        if (instance == null) {
            instance = new LSBluetoothManager();
        }
        return instance;
    }

    /**
     * Sets up the plugin and registers the protocol of each kind of device; later calls do nothing.
     */
    public synchronized boolean initManager(Context context) {
        if (initialized) {
            return true;
        }
        // Falls back to the given context only when it has no application context; otherwise this
        // long-lived singleton keeps the application context rather than an Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        BluetoothAdapterHelper.getInstance().init(this.context);
        GattClientManager.getInstance().init(this.context);
        LogManager.getInstance().init(this.context, false);
        DeviceLogicManager.getInstance().init(this.context);
        // Handlers are registered per service UUID: connected handlers for syncing links and pair
        // handlers for pairing links, one of each for the two services.
        GattHandlerRegistry.registerConnectedHandler(GattUuids.SERVICE_UUID_A5, A5SyncWorker.class);
        GattHandlerRegistry.registerConnectedHandler(GattUuids.SERVICE_UUID_SCALE_A6, ScaleProtocolHandler.class);
        GattHandlerRegistry.registerPairHandler(GattUuids.SERVICE_UUID_A5, A5PairWorker.class);
        GattHandlerRegistry.registerPairHandler(GattUuids.SERVICE_UUID_SCALE_A6, ScalePairingProtocol.class);
        // Maps the DFU service to OtaProtocolHandler for upgrade-mode links and adds its UUID to
        // GattConnection's services; upgrade depends on both.
        GattHandlerRegistry.upgradeHandlers.put(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID, OtaProtocolHandler.class);
        GattConnection.addServiceUuid(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID);
        BluetoothAdapter adapter = BluetoothAdapterHelper.getInstance().getAdapter();
        // Seeds the state before the receiver's first broadcast. A null adapter, as on hardware
        // without Bluetooth, counts as STATE_OFF.
        currentBluetoothState = adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
        this.context.registerReceiver(new BleStateReceiver(), BleStateReceiver.createFilter());
        // Set only after every step above, so if one of them throws, the next call runs the whole
        // setup again.
        initialized = true;
        printLogMessage(getGeneralLogInfo(null, "init manager,version=" + VERSION, LogCategory.Start_SDK, null, true));
        return true;
    }

    public String getVersion() {
        return VERSION;
    }

    public void openDebugMode(String tag) {
        // Turns on both the Logger output and LogManager.
        Logger.enabled = true;
        LogManager.getInstance().setEnabled(true);
    }

    public void enableFileLogging(boolean enable, String path, String appVersion) {
        LogManager.getInstance().setEnabled(enable);
        // The log path is applied only when enabling; disabling keeps the earlier path.
        if (enable) {
            LogManager.getInstance().setLogPath(path, null, appVersion);
        }
    }

    /**
     * Takes an LSConnectionConfig, LSScanIntervalConfig or LSOtaProfilesConfig.
     */
    public void setManagerConfig(Object config) {
        // Null or any other type matches no branch and is only logged.
        if (config instanceof LSConnectionConfig) {
            connectionConfig = (LSConnectionConfig) config;
        } else if (config instanceof LSScanIntervalConfig) {
            // The scan interval is forwarded at once and not stored here.
            LSScanController.getInstance().setIntervalConfig((LSScanIntervalConfig) config);
        } else if (config instanceof LSOtaProfilesConfig) {
            otaProfilesConfig = (LSOtaProfilesConfig) config;
        }
        printLogMessage(getGeneralLogInfo(null, "manager config=" + config, LogCategory.Operating_Msg, null, true));
    }

    public LSConnectionConfig getConnectionConfig() {
        return connectionConfig;
    }

    public LSOtaProfilesConfig getOtaProfilesConfig() {
        return otaProfilesConfig;
    }

    public LSManagerStatus getManagerStatus() {
        // A running search takes precedence over whatever state the sync controller reports.
        if (searching) {
            return LSManagerStatus.Scanning;
        }
        return LSSyncController.getInstance().getManagerStatus();
    }

    // ---- search ----

    /**
     * Searches for devices, and also reports the devices the phone is bonded or connected to.
     * With no listener the search only wakes the sync scan. A running sync gives the scanner to the
     * search and scans again when the search ends.
     */
    public boolean searchDevice(List types, final OnSearchingListener listener) {
        // Without an available adapter, nothing is reported and the listener gets no callback.
        if (!BluetoothAdapterHelper.getInstance().isBluetoothAvailable()) {
            return false;
        }
        // With a null listener nothing starts; the result only tells whether the scanner is
        // already working.
        if (listener == null) {
            return LSScanController.getInstance().isScanWorking();
        }
        // Bonded and connected devices are reported on the caller's thread before the scan starts.
        for (BluetoothDevice device : BluetoothAdapterHelper.getInstance().getBondedDevices()) {
            listener.onSystemBondDevice(device);
        }
        for (BluetoothDevice device : BluetoothAdapterHelper.getInstance().getConnectedDevices()) {
            listener.onSystemConnectedDevice(device.getName(), device.getAddress());
        }
        // Holds startScan's result, so a failed start leaves searching false and a later
        // stopSearch returns false.
        searching = LSScanController.getInstance().startScan(ScanMode.BluetoothSearch, new BleScanCallback() {
            @Override
            public void onDeviceFound(String deviceMac, LSDeviceInfo deviceInfo) {
                listener.onSearchResults(deviceInfo);
            }

            @Override
            public void onComplete() {
                // When the scan ends by itself, the flag clears and a sync that was running takes
                // the scanner back.
                searching = false;
                resumeSync();
            }
        });
        return searching;
    }

    /** Ends a running search (the sync's scan is left alone). */
    public boolean stopSearch() {
        // Acts only on a search started here, so it never stops the sync's own scan.
        if (!searching) {
            return false;
        }
        // Cleared before stopScan, so getManagerStatus stops reporting Scanning even while the
        // scan is being stopped.
        searching = false;
        boolean stopped = LSScanController.getInstance().stopScan();
        resumeSync();
        return stopped;
    }

    private void resumeSync() {
        // Restarts only while the controller still reports Syncing; startSync then stops the scan
        // and runs the service's whole start again.
        if (LSSyncController.getInstance().getManagerStatus() == LSManagerStatus.Syncing) {
            startSync();
        }
    }

    public void clearScanCache() {
        LSScanController.getInstance().clearScanCache();
    }

    // ---- devices and sync ----

    public boolean addDevice(LSDeviceInfo deviceInfo) {
        return LSSyncController.getInstance().addDevice(deviceInfo);
    }

    /** A device of the older face's sync (see startMeasureSync). */
    public boolean addMeasureDevice(LSDeviceInfo deviceInfo) {
        // A device with a null MAC gets no entry and syncs as a device of the newer face.
        if (deviceInfo.getMacAddress() != null) {
            measuredMacs.add(deviceInfo.getMacAddress().replace(":", "").toUpperCase());
        }
        return addDevice(deviceInfo);
    }

    public boolean deleteDevice(String macAddress) {
        return LSSyncController.getInstance().removeDevice(macAddress);
    }

    public List<LSDeviceInfo> getDevices() {
        List<LSDeviceInfo> devices = new ArrayList<>();
        // Each call builds a new list; the cast assumes every value in the controller's map is an
        // LSDeviceInfo.
        for (Object value : LSSyncController.getInstance().getDeviceMap().values()) {
            devices.add((LSDeviceInfo) value);
        }
        return devices;
    }

    public boolean startDeviceSync(OnSyncingListener listener) {
        // The listener is set before the sync starts, so the first callbacks already find it.
        // stopSearch frees the scanner for the sync.
        syncingListener = listener;
        stopSearch();
        return startSync();
    }

    public boolean stopDeviceSync() {
        // Runs before the listener is cleared, because stopSync checks measureListener to decide
        // between a full stop and removing only this face's devices.
        boolean stopped = stopSync(false);
        syncingListener = null;
        return stopped;
    }

    public void resetSyncingListener(OnSyncingListener listener) {
        syncingListener = listener;
        // Registering the dispatcher again keeps the controller reporting through the routing,
        // never to the raw listener.
        LSSyncController.getInstance().registerDataSyncListener(dispatcher);
    }

    /** The older face's sync (LsBleManager): its scales' callbacks go to listener. */
    public boolean startMeasureSync(OnSyncingListener listener) {
        // Same order as startDeviceSync: listener first, search stopped, then the sync started or
        // restarted.
        measureListener = listener;
        stopSearch();
        return startSync();
    }

    /** Ends the older face's sync: its scales leave it (their links close), the other devices' sync goes on. */
    public boolean stopMeasureSync() {
        boolean stopped = stopSync(true);
        measureListener = null;
        return stopped;
    }

    public void resetMeasureListener(OnSyncingListener listener) {
        measureListener = listener;
        LSSyncController.getInstance().registerDataSyncListener(dispatcher);
    }

    public boolean isMeasureSyncing() {
        // True only while this face has a listener and the shared service is actually syncing.
        return measureListener != null && LSSyncController.getInstance().getManagerStatus() == LSManagerStatus.Syncing;
    }

    /**
     * Starts the sync service; a running one starts again over the links it holds (its scan stopped first, so that
     * it runs its whole start), so that the devices added since join it: the service takes its devices at its start.
     */
    private boolean startSync() {
        LSSyncController controller = LSSyncController.getInstance();
        // For example, after addDevice during a running sync, the scan stops, the status becomes
        // Free, and startDataSyncService starts again with the new device included.
        if (controller.getManagerStatus() == LSManagerStatus.Syncing) {
            LSScanController.getInstance().stopScan();
            controller.setManagerStatus(LSManagerStatus.Free, "App.startDeviceSync");
        }
        return controller.startDataSyncService(dispatcher);
    }

    /**
     * Ends one face's sync. While the other face still syncs devices, only this face's devices leave the sync (their
     * links close; each face adds its devices before it starts): kept, the running sync would link them again at once.
     */
    private boolean stopSync(boolean measuring) {
        // The whole service stops when the other face has no listener or no devices of its own.
        // For example, stopMeasureSync while the newer face syncs a tracker finds the tracker
        // outside measuredMacs, so only the scales are removed and true is returned.
        if ((measuring ? syncingListener : measureListener) == null || !hasDevices(!measuring)) {
            return LSSyncController.getInstance().stopDataSyncService();
        }
        for (LSDeviceInfo device : getDevices()) {
            if (isMeasured(device) == measuring) {
                // Removed from the controller only; their measuredMacs entries stay.
                LSSyncController.getInstance().removeDevice(device.getMacAddress());
            }
        }
        return true;
    }

    private boolean hasDevices(boolean measured) {
        for (LSDeviceInfo device : getDevices()) {
            if (isMeasured(device) == measured) {
                return true;
            }
        }
        return false;
    }

    private boolean isMeasured(LSDeviceInfo device) {
        // A null MAC is never measured, so such a device goes to syncingListener.
        return device.getMacAddress() != null && measuredMacs.contains(device.getMacAddress().replace(":", "").toUpperCase());
    }

    /** The listener of the face whose device (MAC or broadcast id) is synced; null for a device no longer synced. */
    private OnSyncingListener listenerOf(String id) {
        // A null id becomes an empty key, which matches no device because of the length check
        // below.
        String key = id == null ? "" : id.replace(":", "").toUpperCase();
        for (LSDeviceInfo device : getDevices()) {
            String mac = device.getMacAddress() == null ? null : device.getMacAddress().replace(":", "").toUpperCase();
            // Matching on containment in either direction also accepts an id that is longer or
            // shorter than the normalized MAC. For example, "AA:BB:CC:DD:EE:FF" and "AABBCCDDEEFF"
            // both become "AABBCCDDEEFF" and match. The first device in map order that matches
            // decides the face.
            if (key.length() > 0 && mac != null && (key.contains(mac) || mac.contains(key))) {
                return isMeasured(device) ? measureListener : syncingListener;
            }
        }
        return null;
    }

    public LSConnectState checkConnectState(String macAddress) {
        return GattClientManager.getInstance().getConnectState(macAddress);
    }

    /**
     * Called by the state receiver: syncing stops while Bluetooth is off and restarts after.
     */
    public void onBluetoothStateChanged(boolean enabled) {
        LSSyncController controller = LSSyncController.getInstance();
        if (!enabled) {
            // Stops the service only if it is syncing; a search or an idle service is left as it
            // is.
            if (controller.getManagerStatus() == LSManagerStatus.Syncing) {
                controller.stopDataSyncService();
            }
        } else if ((syncingListener != null || measureListener != null) && controller.getManagerStatus() == LSManagerStatus.Free) {
            controller.startDataSyncService(dispatcher);
        }
    }

    // ---- pairing ----

    public boolean pairDevice(LSDeviceInfo deviceInfo, OnPairingListener listener) {
        return PairingManager.getInstance().pair(deviceInfo, listener);
    }

    /**
     * Answers a pairing message; 0 when sent, 11 when the device is not connected.
     */
    public int pushPairSetting(String macAddress, LSDevicePairSetting setting) {
        return PairingManager.getInstance().sendPairSetting(macAddress, setting);
    }

    // ---- settings, queries, messages ----

    public void pushSyncSetting(String macAddress, IDeviceSetting setting, OnSettingListener listener) {
        // Settings, queries and messages all take the same push path; the result comes back
        // through the listener.
        push(macAddress, setting, listener);
    }

    public void queryDeviceData(String macAddress, IDeviceSetting setting, OnSettingListener listener) {
        push(macAddress, setting, listener);
    }

    public void pushDeviceMessage(String macAddress, IDeviceSetting message, OnSettingListener listener) {
        push(macAddress, message, listener);
    }

    private void push(String macAddress, IDeviceSetting setting, OnSettingListener listener) {
        // Both lookups run before the null check, so a null setting still looks up the client and
        // the command entry returned for this MAC.
        GattClient client = GattClientManager.getInstance().getClient(macAddress);
        DeviceCallbackEntry entry = DeviceSettingManager.getGattClient().setDeviceMac(macAddress);
        if (setting == null) {
            if (listener != null) {
                // A null setting fails with ParameterError even when the device is not connected.
                listener.onFailure(LSErrorCode.ParameterError.getCode());
            }
            return;
        }
        // The upgrade path is taken only when there is no client at all, an OTA config is set and
        // the file is in the Firmware category. A linked device gets firmware through the normal
        // queue below.
        if (client == null && otaProfilesConfig != null && setting instanceof ATFileSetting
                && ((ATFileSetting) setting).getCategory() == ATFileCategory.Firmware) {
            upgrade(macAddress, setting, listener);
            return;
        }
        // Needs a client, a command entry and a ConnectSuccess state; any other state, such as
        // still connecting, fails with DeviceNotConnected.
        if (client == null || entry == null || client.getConnectState() != ConnectState.ConnectSuccess) {
            printLogMessage(getGeneralLogInfo(macAddress, "failed to push setting,not connected=" + setting, LogCategory.Warning_Message, null, true));
            if (listener != null) {
                listener.onFailure(LSErrorCode.DeviceNotConnected.getCode());
            }
            return;
        }
        PushSettingCmd cmd = new PushSettingCmd();
        cmd.setGattClient(client);
        cmd.setDeviceMac(macAddress);
        cmd.setSetting(setting);
        cmd.setListener(listener);
        // The command is queued on the device's entry; success, data, progress and failure come
        // back through the listener that was set on it.
        entry.push(cmd);
    }

    /**
     * A firmware for a device not linked (the upgrade screen ends its sync link first): an upgrade-mode link is
     * opened, whose handler (OtaProtocolHandler) takes the file once linked; the link ends with the upgrade.
     */
    private void upgrade(final String macAddress, final IDeviceSetting setting, final OnSettingListener listener) {
        LSDeviceInfo device = new LSDeviceInfo();
        device.setMacAddress(macAddress);
        // The broadcast id is derived from the MAC, so "aa:bb:cc:dd:ee:ff" gets "AABBCCDDEEFF".
        device.setBroadcastID(macAddress.replace(":", "").toUpperCase());
        // Ensures that only one of pushFirmware or failUpgrade ever runs for this upgrade.
        final AtomicBoolean settled = new AtomicBoolean();
        GattClientManager.getInstance().createConnection(device, ConnectMode.Upgrade, new GattCallback() {
            @Override
            public void onClientStateChanged(String deviceMac, ConnectState state, GattClient connection) {
                // Other states are ignored; a link that drops is handled by onClientClosed.
                if (state != ConnectState.ConnectSuccess) {
                    return;
                }
                // after the handler's own start (its notifications turned on), which this state comes in the middle of:
                // the A701 switch is answered on the link's worker thread, and an MTU request queued before that
                // answer stays behind the handler's EnableDone, which starts nothing more
                Looper looper = Looper.myLooper();
                // Posts on the looper of the callback's thread when it has one, otherwise on the
                // main thread.
                final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        IBGattHandler worker = connection.getGattHandler();
                        // Polls every 100 ms until the protocol's notification setup is done. For
                        // example, if setup ends 250 ms after the first run, the checks at 0, 100
                        // and 200 ms wait and the one at 300 ms pushes. Polling ends if the link
                        // drops; onClientClosed then reports the failure.
                        if (worker instanceof BaseDeviceProtocol && !((BaseDeviceProtocol) worker).isSetNotifyDone) {
                            if (connection.getConnectState() == ConnectState.ConnectSuccess) {
                                handler.postDelayed(this, 100);
                            }
                            return;
                        }
                        if (!settled.compareAndSet(false, true)) {
                            return;
                        }
                        // The client now exists and is linked, so push takes the normal queued
                        // path and not upgrade again.
                        pushFirmware(macAddress, setting, listener);
                    }
                });
            }

            @Override
            public void onClientData(String deviceMac, GattClient connection, Object data) {
            }

            @Override
            public void onClientClosed(String deviceMac, GattClient connection) {
                // A close after the push has started finds settled already set and reports nothing
                // here.
                failUpgrade(settled, macAddress, listener);
            }
        });
    }

    private void failUpgrade(AtomicBoolean settled, String macAddress, OnSettingListener listener) {
        if (settled.compareAndSet(false, true)) {
            // Drops the half-made upgrade link before the failure is reported.
            GattClientManager.getInstance().removeClient(macAddress);
            if (listener != null) {
                listener.onFailure(LSErrorCode.DeviceNotConnected.getCode());
            }
        }
    }

    private void pushFirmware(final String macAddress, IDeviceSetting setting, final OnSettingListener listener) {
        // Wraps the caller's listener so that the upgrade link is removed once the upgrade ends.
        push(macAddress, setting, new OnSettingListener() {
            @Override
            public void onProgressUpdate(String mac, int progress) {
                listener.onProgressUpdate(mac, progress);
            }

            @Override
            public void onStateChanged(String mac, int state, int errorCode) {
                LSUpgradeState upgradeState = LSUpgradeState.getUpgradeState(state);
                // Only these three states end the upgrade; progress and other states keep the link
                // open.
                if (upgradeState == LSUpgradeState.UpgradeSuccess || upgradeState == LSUpgradeState.UpgradeFailure
                        || upgradeState == LSUpgradeState.VerifyFailure) {
                    GattClientManager.getInstance().removeClient(macAddress);
                }
                listener.onStateChanged(mac, state, errorCode);
            }

            @Override
            public void onFailure(int errorCode) {
                // A push failure also ends the upgrade link, for example when the command entry is
                // missing.
                GattClientManager.getInstance().removeClient(macAddress);
                listener.onFailure(errorCode);
            }
        });
    }

    /**
     * Reads the device's battery level.
     */
    public void readDeviceBattery(final String macAddress, final OnReadingListener listener) {
        GattClient client = GattClientManager.getInstance().getClient(macAddress);
        IBGattHandler handler = client == null ? null : client.getGattHandler();
        // A null client gives a null handler, which fails the instanceof check first, so
        // getConnectState is never called on null.
        if (!(handler instanceof BaseDeviceProtocol) || client.getConnectState() != ConnectState.ConnectSuccess) {
            if (listener != null) {
                listener.onFailure(LSErrorCode.DeviceNotConnected.getCode());
            }
            return;
        }
        ((BaseDeviceProtocol) handler).readBattery(new BaseDeviceProtocol.BatteryCallback() {
            @Override
            public void onBattery(int level) {
                if (listener != null) {
                    listener.onDeviceBatteryInfoUpdate(macAddress, new ATBatteryInfo(level));
                }
            }
        });
    }

    /**
     * Makes a watch face file for the device model from an image; null when the model has no
     * photo face or the image cannot be read.
     */
    public File createWatchFace(String model, File image) {
        // A null image or a file that cannot be decoded gives null before anything is written.
        Bitmap bitmap = image == null ? null : BitmapFactory.decodeFile(image.getAbsolutePath());
        if (bitmap == null || context == null) {
            return null;
        }
        // Written into the app's private files directory under a millisecond timestamp, so calls
        // in different milliseconds produce separate files.
        File target = new File(context.getFilesDir(), "watchface_" + System.currentTimeMillis() + ".bin");
        // Returns the encoder's result, which may be null when the model has no photo face.
        return WatchFaceEncoder.encodeWatchFace(model, bitmap, target.getAbsolutePath());
    }
}
