/*
 * Adapts the older device-SDK API onto the LSBluetoothManager engine singleton. It converts that
 * API's beans to the engine's on the way in, and the engine's results, states and weighings back
 * to the older ones on the way out. Measured devices, per-device users and the last battery levels
 * are kept in maps keyed by upper-case MAC; toLSDeviceInfo attaches the matching user whenever a
 * device is handed to the engine. initialize must succeed before searching, data receiving,
 * pairing or upgrading will start. The pairing, unbinding and upgrading flags feed
 * getLsBleManagerStatus. An upgrade stops sync, opens an upgrade-mode GATT connection and, once it
 * connects, pushes the file; finishUpgrade reports its end exactly once.
 */
package com.calrovia.ble;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PairedConfirmInfo;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.SexType;
import com.calrovia.ble.bean.constant.UnitType;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnPairingListener;
import com.calrovia.plugin.ble.OnReadingListener;
import com.calrovia.plugin.ble.OnSearchingListener;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.other.BroadcastType;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;
import com.calrovia.plugin.ble.data.scale.WSResetSetting;
import com.calrovia.plugin.ble.data.scale.WSResetType;
import com.calrovia.plugin.ble.data.scale.WSUnitSetting;
import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.data.tracker.setting.ATFileSetting;
import com.calrovia.plugin.ble.device.logic.GattClientManager;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older face of the device SDK, kept for the scale screens: search, pair, receive weight
 * data, settings, battery and firmware upgrade of measuring devices. It runs on the same engine as
 * LSBluetoothManager (scan, GATT links, the A6 scale protocol) and translates between the two
 * generations' beans and callbacks. Its data receiving is its own part of the engine's sync
 * (LSBluetoothManager.startMeasureSync): it starts and stops beside the trackers' sync.
 */
public final class LsBleManager {

    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process.
     */
    private static LsBleManager instance;

    /**
     * Holds the application context when one exists, so the stored context outlives any Activity
     * that called initialize.
     */
    private Context context;
    private boolean initialized;
    /**
     * Set by enableWriteDebugMessageToFiles and read by setBlelogFilePath, so enabling must come
     * first for file logging to be switched on.
     */
    private boolean debugToFiles;
    /**
     * Read by getLsBleManagerStatus. It is set before pairDevice and cleared by the first pairing
     * result, or at once if pairing did not start.
     */
    private boolean pairing;
    /**
     * Read by getLsBleManagerStatus. It also makes a second upgrade fail, and finishUpgrade checks
     * it so only the first end of an upgrade is reported.
     */
    private boolean upgrading;
    /**
     * Set and cleared inside unbindWithDevice, so another thread can only see it while that method
     * is running.
     */
    private boolean unbinding;
    /**
     * Each listener method copies it to a local before the null check, so a concurrent replacement
     * cannot null it between the check and the call.
     */
    private ReceiveDataCallback dataCallback;
    /** Measured devices by MAC, as the app gave them. */
    private final Map<String, LsDeviceInfo> measureDevices = new ConcurrentHashMap<>();
    /** Users by device MAC; a null key entry stands for any device. */
    private final Map<String, WeightUserInfo> userInfos = new ConcurrentHashMap<>();
    /** Last battery level reported per MAC. */
    private final Map<String, Integer> batteries = new ConcurrentHashMap<>();

    private LsBleManager() {
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized LsBleManager getInstance() {
        if (instance == null) {
            instance = new LsBleManager();
        }
        return instance;
    }

    // ---- setup ----

    public synchronized boolean initialize(Context context) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The result mirrors the engine's. A failure leaves initialized false until a later call
        // succeeds.
        initialized = LSBluetoothManager.getInstance().initManager(this.context);
        return initialized;
    }

    public boolean hasInitialized() {
        return initialized;
    }

    /**
     * The engine registers its Bluetooth state receiver when it is initialised; this only makes
     * sure that has happened.
     */
    public void registerBluetoothBroadcastReceiver(Context context) {
        // Calls initialize only when it has not succeeded yet, so calling this repeatedly is
        // harmless.
        if (!initialized) {
            initialize(context);
        }
    }

    public void enableWriteDebugMessageToFiles(boolean enable, String tag) {
        debugToFiles = enable;
        // Only enabling reaches the engine. Disabling just clears the flag that setBlelogFilePath
        // reads later.
        if (enable) {
            LSBluetoothManager.getInstance().openDebugMode(tag);
        }
    }

    /** Where the log files go once writing them is enabled. */
    public void setBlelogFilePath(String path, String appVersion, String fileName) {
        // Passes the debug flag as it stands at this moment, so file logging is on only if it was
        // enabled beforehand.
        LSBluetoothManager.getInstance().enableFileLogging(debugToFiles, path, appVersion);
    }

    public boolean isSupportLowEnergy() {
        if (context == null) {
            return false;
        }
        // Requires both the LE system feature and an adapter; a missing adapter also gives false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapterHelper.getInstance().getAdapter() != null;
    }

    public ManagerStatus getLsBleManagerStatus() {
        // The order of checks sets priority. While upgrading during a scan, for example, the
        // status is UPGRADE_FIRMWARE_VERSION, not DEVICE_SEARCH.
        if (upgrading) {
            return ManagerStatus.UPGRADE_FIRMWARE_VERSION;
        }
        if (pairing) {
            return ManagerStatus.DEVICE_PAIR;
        }
        if (unbinding) {
            return ManagerStatus.DEVICE_UNBIND;
        }
        if (LSBluetoothManager.getInstance().isMeasureSyncing()) {
            return ManagerStatus.DATA_RECEIVE;
        }
        if (LSBluetoothManager.getInstance().getManagerStatus() == LSManagerStatus.Scanning) {
            return ManagerStatus.DEVICE_SEARCH;
        }
        return ManagerStatus.FREE;
    }

    // ---- search ----

    /**
     * Searches for devices of the given types (all types when empty).
     *
     * @return 0 when the search started, 1 when not initialised, 2 when Bluetooth is unavailable or
     * the engine is busy
     */
    public int searchLsDevice(final SearchCallback callback, List<DeviceType> deviceTypes, BroadcastType broadcastType) {
        if (!initialized) {
            return 1;
        }
        // A null callback also returns 2.
        if (callback == null) {
            return 2;
        }
        // The types' codes are collected so each result can be checked against them below.
        final List<String> typeCodes = new ArrayList<>();
        if (deviceTypes != null) {
            for (DeviceType type : deviceTypes) {
                if (type != null) {
                    typeCodes.add(type.getValue());
                }
            }
        }
        boolean started = LSBluetoothManager.getInstance().searchDevice(deviceTypes, new OnSearchingListener() {
            @Override
            public void onSearchResults(LSDeviceInfo deviceInfo) {
                if (deviceInfo == null) {
                    return;
                }
                // An empty code list lets every result through. Otherwise a result is passed on
                // only if its type code is in the list, even though the engine was given the same
                // types.
                if (!typeCodes.isEmpty() && !typeCodes.contains(deviceInfo.getDeviceType())) {
                    return;
                }
                callback.onSearchResults(toLsDeviceInfo(deviceInfo));
            }
        });
        // An engine refusal maps to 2.
        return started ? 0 : 2;
    }

    public boolean stopSearch() {
        return LSBluetoothManager.getInstance().stopSearch();
    }

    // ---- measured devices and data ----

    /** Replaces the measured devices; null or empty removes them all. */
    public boolean setMeasureDevice(List<LsDeviceInfo> devices) {
        // Keys are copied first so the map is not iterated while it changes. Each device is
        // deleted from the engine before the map is cleared. Users and cached batteries are left
        // in place.
        for (String mac : new ArrayList<>(measureDevices.keySet())) {
            LSBluetoothManager.getInstance().deleteDevice(mac);
        }
        measureDevices.clear();
        if (devices != null) {
            for (LsDeviceInfo device : devices) {
                addMeasureDevice(device);
            }
        }
        // Returns true even when some devices could not be added.
        return true;
    }

    public boolean addMeasureDevice(LsDeviceInfo device) {
        if (device == null || device.getMacAddress() == null) {
            return false;
        }
        // Upper-casing the key lets "aa:bb:…" and "AA:BB:…" meet in one entry. Adding the same MAC
        // again replaces the stored device.
        measureDevices.put(device.getMacAddress().toUpperCase(), device);
        // The conversion attaches the stored user for this MAC, or the default user, before the
        // engine sees the device.
        return LSBluetoothManager.getInstance().addMeasureDevice(toLSDeviceInfo(device));
    }

    /**
     * The user whose data the scale measures; it is written to the scale when it next connects.
     */
    public void setProductUserInfo(WeightUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // A user without a MAC goes under the "" key. toLSDeviceInfo falls back to that entry for
        // any device that has no user of its own.
        String key = userInfo.getMacAddress() == null ? "" : userInfo.getMacAddress().toUpperCase();
        userInfos.put(key, userInfo);
        // A device already measured is added to the engine again so it picks up the new user. A
        // device added later gets the user through toLSDeviceInfo.
        LsDeviceInfo device = measureDevices.get(key);
        if (device != null) {
            LSBluetoothManager.getInstance().addMeasureDevice(toLSDeviceInfo(device));
        }
    }

    public void registerDataSyncCallback(ReceiveDataCallback callback) {
        this.dataCallback = callback;
        if (callback != null) {
            // Only re-points the engine's listener and does not start sync. With a null callback
            // the engine listener is left as it was, and events are dropped because dataCallback
            // is null.
            LSBluetoothManager.getInstance().resetMeasureListener(syncingListener);
        }
    }

    public boolean startDataReceiveService(ReceiveDataCallback callback) {
        if (!initialized || callback == null) {
            return false;
        }
        this.dataCallback = callback;
        // Uses the same shared listener as registerDataSyncCallback, so either path delivers data
        // to the latest callback.
        return LSBluetoothManager.getInstance().startMeasureSync(syncingListener);
    }

    public boolean stopDataReceiveService() {
        return LSBluetoothManager.getInstance().stopMeasureSync();
    }

    public DeviceConnectState checkDeviceConnectState(String macAddress) {
        // A null or unlisted engine state comes back as UNKNOWN.
        return toDeviceConnectState(LSBluetoothManager.getInstance().checkConnectState(macAddress));
    }

    /**
     * Connection problems reach the app through onDeviceConnectStateChange; no separate exception
     * listener is kept, so there is nothing to remove.
     */
    public void unregisterConnectExceptionListener() {
    }

    private final OnSyncingListener syncingListener = new OnSyncingListener() {
        @Override
        public void onStateChanged(String broadcastId, LSConnectState state) {
            ReceiveDataCallback callback = dataCallback;
            if (callback != null) {
                callback.onDeviceConnectStateChange(toDeviceConnectState(state), broadcastId);
            }
        }

        @Override
        public void onDeviceInformationUpdate(String broadcastId, LSDeviceInfo deviceInfo) {
            if (deviceInfo == null) {
                return;
            }
            if (deviceInfo.getMacAddress() != null) {
                // Cached for readDeviceVoltage, which reports this level when a live read fails.
                batteries.put(deviceInfo.getMacAddress().toUpperCase(), deviceInfo.getBattery());
            }
            ReceiveDataCallback callback = dataCallback;
            if (callback != null) {
                callback.onReceiveDeviceInfo(toLsDeviceInfo(deviceInfo));
            }
        }

        /**
         * The engine's A6 link reads the scale's information (battery, versions) into the synced device first
         * and reports only its weighings: that information comes with them, as the older SDK gave it on each link.
         */
        @Override
        public void onScaleWeightDataUpdate(String broadcastId, LSScaleWeight weight) {
            // A device matches when its MAC without colons equals the broadcast id without colons,
            // ignoring case. For example, "AA:BB:CC:DD:EE:FF" matches "aabbccddeeff". Each match
            // reports device info before the weighing, so every weighing is preceded by an info
            // update and a battery refresh.
            for (LSDeviceInfo device : LSBluetoothManager.getInstance().getDevices()) {
                if (device.getMacAddress() != null && broadcastId != null
                        && device.getMacAddress().replace(":", "").equalsIgnoreCase(broadcastId.replace(":", ""))) {
                    onDeviceInformationUpdate(broadcastId, device);
                }
            }
            ReceiveDataCallback callback = dataCallback;
            // A null weighing still produces the info update above but no weight callback.
            if (callback != null && weight != null) {
                callback.onReceiveWeightData_A3(toWeightData(broadcastId, weight));
            }
        }
    };

    // ---- pairing ----

    /**
     * Pairs with a device; the device's requests come to onDeviceOperationCommandUpdate and the
     * result to onPairResults.
     */
    public boolean pairingWithDevice(LsDeviceInfo device, final PairCallback callback) {
        if (!initialized || device == null || callback == null) {
            return false;
        }
        // Set before the engine call so the status already shows DEVICE_PAIR while pairing starts.
        pairing = true;
        boolean started = LSBluetoothManager.getInstance().pairDevice(toLSDeviceInfo(device), new OnPairingListener() {
            @Override
            public void onMessageUpdate(String macAddress, LSDevicePairSetting setting) {
                if (setting == null) {
                    return;
                }
                // Only these three pair commands are forwarded; any other command is ignored.
                if (setting.getPairCmd() == LSPairCommand.DeviceIdRequest) {
                    callback.onDeviceOperationCommandUpdate(macAddress, OperationCommand.CMD_DEVICE_ID, setting.getObj());
                } else if (setting.getPairCmd() == LSPairCommand.RandomCodeConfirm) {
                    callback.onDeviceOperationCommandUpdate(macAddress, OperationCommand.CMD_RANDOM_NUMBER, setting.getObj());
                } else if (setting.getPairCmd() == LSPairCommand.PairConfirm) {
                    callback.onDeviceOperationCommandUpdate(macAddress, OperationCommand.CMD_PAIRED_CONFIRM, setting.getObj());
                }
            }

            @Override
            public void onStateChanged(LSDeviceInfo deviceInfo, int state) {
                // Any result state ends pairing, whether success or failure.
                pairing = false;
                callback.onPairResults(deviceInfo == null ? null : toLsDeviceInfo(deviceInfo), state);
            }
        });
        if (!started) {
            pairing = false;
        }
        return started;
    }

    /** Answers the device's ID request while pairing. */
    public int registeringDeviceID(String macAddress, String deviceId, DeviceRegisterState state) {
        // Builds a DeviceIdRequest setting carrying the ID as its payload and returns the engine's
        // code for pushing it.
        LSDevicePairSetting setting = new LSDevicePairSetting(macAddress);
        setting.setPairCmd(LSPairCommand.DeviceIdRequest);
        setting.setObj(deviceId);
        return LSBluetoothManager.getInstance().pushPairSetting(macAddress, setting);
    }

    /**
     * Answers a device request other than the ID: the paired confirm (a PairedConfirmInfo) or the
     * random number shown on the device (a String).
     */
    public int inputOperationCommand(String macAddress, OperationCommand command, Object value) {
        LSDevicePairSetting setting = new LSDevicePairSetting(macAddress);
        // CMD_DEVICE_ID is answered the same way as registeringDeviceID answers it.
        if (command == OperationCommand.CMD_DEVICE_ID) {
            setting.setPairCmd(LSPairCommand.DeviceIdRequest);
            setting.setObj(value);
        } else if (command == OperationCommand.CMD_RANDOM_NUMBER) {
            setting.setPairCmd(LSPairCommand.RandomCodeConfirm);
            setting.setObj(value);
        } else if (command == OperationCommand.CMD_PAIRED_CONFIRM) {
            setting.setPairCmd(LSPairCommand.PairConfirm);
            PairedConfirmInfo info = value instanceof PairedConfirmInfo ? (PairedConfirmInfo) value : null;
            // The payload is 1 only for a PairedConfirmInfo in state PAIRING_SUCCESS. Any other
            // state, a different object or null sends 0.
            setting.setObj(info != null && info.getConfirmState() == PairedConfirmState.PAIRING_SUCCESS ? 1 : 0);
        } else {
            // A null or unhandled command pushes nothing and returns the ParameterError code.
            return LSErrorCode.ParameterError.getCode();
        }
        return LSBluetoothManager.getInstance().pushPairSetting(macAddress, setting);
    }

    /**
     * Forgets a paired device: it is no longer measured and its user goes. The result (0) comes to
     * onUnbindResults.
     */
    public void unbindWithDevice(LsDeviceInfo device, PairCallback callback) {
        // Without a MAC, nothing is removed and the callback, if given, receives ParameterError.
        if (device == null || device.getMacAddress() == null) {
            if (callback != null) {
                callback.onUnbindResults(device, LSErrorCode.ParameterError.getCode());
            }
            return;
        }
        unbinding = true;
        // The three maps are keyed by upper-case MAC; the engine gets the MAC as given.
        String key = device.getMacAddress().toUpperCase();
        measureDevices.remove(key);
        userInfos.remove(key);
        batteries.remove(key);
        LSBluetoothManager.getInstance().deleteDevice(device.getMacAddress());
        unbinding = false;
        if (callback != null) {
            // Reports 0 whatever the engine did with the delete.
            callback.onUnbindResults(device, 0);
        }
    }

    // ---- settings ----

    /** Restores the scale's factory settings (it must be connected). */
    public void resetDevice(String macAddress, OnSettingListener listener) {
        // The reset type is All, and the setting is pushed to the connected scale through the
        // engine's sync.
        WSResetSetting setting = new WSResetSetting();
        setting.setState(true);
        setting.setType(WSResetType.All);
        LSBluetoothManager.getInstance().pushSyncSetting(macAddress, setting, listener);
    }

    public void setUnit(String macAddress, UnitType unit, OnSettingListener listener) {
        // A null unit reports ParameterError without reaching the engine. A null listener simply
        // gets nothing.
        if (unit == null) {
            if (listener != null) {
                listener.onFailure(LSErrorCode.ParameterError.getCode());
            }
            return;
        }
        LSBluetoothManager.getInstance().pushSyncSetting(macAddress, new WSUnitSetting(unit.getValue()), listener);
    }

    /**
     * Reads the battery of a connected device; for a device that is not connected, the level it
     * reported last time, else status LSErrorCode.DeviceNotConnected.
     */
    public void readDeviceVoltage(final String macAddress, final OnDeviceReadListener listener) {
        if (listener == null) {
            return;
        }
        // The cached level is read before the request, so a failure reports the level known before
        // this call.
        final Integer last = macAddress == null ? null : batteries.get(macAddress.toUpperCase());
        LSBluetoothManager.getInstance().readDeviceBattery(macAddress, new OnReadingListener() {
            @Override
            public void onDeviceBatteryInfoUpdate(String mac, ATBatteryInfo batteryInfo) {
                // Missing battery info counts as 0, and that value is also cached for this MAC.
                int battery = batteryInfo == null ? 0 : batteryInfo.getBattery();
                if (macAddress != null) {
                    batteries.put(macAddress.toUpperCase(), battery);
                }
                // A voltage that is missing, zero or negative is reported as -1.
                float voltage = batteryInfo == null || batteryInfo.getVoltage() <= 0 ? -1 : batteryInfo.getVoltage();
                // The level is also packed as a single byte, status 0. For example, level 85 gives
                // {85}, voltage as read and battery 85.
                listener.onDeviceVoltageValue(new byte[]{(byte) battery}, 0, voltage, battery);
            }

            @Override
            public void onFailure(int errorCode) {
                // With a cached level, the failure is reported as status 0 and voltage -1 with
                // that level. Without one, the engine's error code is passed on with zero values.
                if (last != null) {
                    listener.onDeviceVoltageValue(null, 0, -1, last);
                } else {
                    listener.onDeviceVoltageValue(null, errorCode, 0, 0);
                }
            }
        });
    }

    // ---- firmware upgrade ----

    /**
     * Upgrades a device's firmware: data receiving stops, the device is connected in upgrade mode
     * and the file written to its DFU service.
     */
    public void upgradeDeviceFirmware(final String macAddress, final File file, final OnDeviceUpgradeListener listener) {
        if (listener == null) {
            return;
        }
        // Bad input fails before any state changes, so the status stays as it was.
        if (!initialized || macAddress == null || file == null || !file.isFile()) {
            listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, LSErrorCode.ParameterError.getCode());
            return;
        }
        // Only one upgrade runs at a time; a second one fails with FileUpdating.
        if (upgrading) {
            listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, LSErrorCode.FileUpdating.getCode());
            return;
        }
        // The flag is set before sync stops, so the status reads UPGRADE_FIRMWARE_VERSION for the
        // whole upgrade.
        upgrading = true;
        stopDataReceiveService();
        // A measured device keeps its broadcast id and user. An unknown MAC gets a bare device
        // whose broadcast id is the MAC without colons, upper-cased: "aa:bb:cc:dd:ee:ff" becomes
        // "AABBCCDDEEFF".
        LsDeviceInfo known = measureDevices.get(macAddress.toUpperCase());
        LSDeviceInfo device;
        if (known != null) {
            device = toLSDeviceInfo(known);
        } else {
            device = new LSDeviceInfo();
            device.setMacAddress(macAddress);
            device.setBroadcastID(macAddress.replace(":", "").toUpperCase());
        }
        // CONNECT_DEVICE is reported before the connection is attempted.
        listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.CONNECT_DEVICE, 0);
        GattClient client = GattClientManager.getInstance().createConnection(device, ConnectMode.Upgrade,
                new UpgradeCallback(macAddress, file, listener));
        // A null client ends the upgrade at once, through the same single-report path as the other
        // endings.
        if (client == null) {
            finishUpgrade(macAddress, listener, DeviceUpgradeStatus.UPGRADE_FAILURE, LSErrorCode.DeviceNotConnected.getCode());
        }
    }

    /**
     * Only the first call after an upgrade starts does anything. It clears the flag and removes
     * the GATT client before notifying, so a later close or failure for the same upgrade reports
     * nothing more.
     */
    private void finishUpgrade(String macAddress, OnDeviceUpgradeListener listener, DeviceUpgradeStatus status, int errorCode) {
        if (!upgrading) {
            return;
        }
        upgrading = false;
        GattClientManager.getInstance().removeClient(macAddress);
        listener.onDeviceUpdradeStateChange(macAddress, status, errorCode);
    }

    private final class UpgradeCallback implements GattCallback {
        private final String macAddress;
        private final File file;
        private final OnDeviceUpgradeListener listener;
        /**
         * Ensures the file is pushed only once, even if ConnectSuccess is reported again on the
         * same connection.
         */
        private boolean pushed;

        UpgradeCallback(String macAddress, File file, OnDeviceUpgradeListener listener) {
            this.macAddress = macAddress;
            this.file = file;
            this.listener = listener;
        }

        @Override
        public void onClientStateChanged(String deviceMac, ConnectState state, GattClient connection) {
            // Other connection states are ignored here; a lost connection arrives through
            // onClientClosed.
            if (state != ConnectState.ConnectSuccess || pushed) {
                return;
            }
            pushed = true;
            listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE, 0);
            ATFileSetting setting = new ATFileSetting();
            setting.setFile(file);
            LSBluetoothManager.getInstance().pushSyncSetting(macAddress, setting, new OnSettingListener() {
                @Override
                public void onProgressUpdate(String mac, int progress) {
                    listener.onDeviceUpgradeProcess(progress);
                }

                @Override
                public void onStateChanged(String mac, int state, int errorCode) {
                    // Only Upgrading, success, and upgrade or verify failure are acted on; other
                    // states are ignored.
                    LSUpgradeState upgradeState = LSUpgradeState.getUpgradeState(state);
                    if (upgradeState == LSUpgradeState.Upgrading) {
                        listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADING, 0);
                    } else if (upgradeState == LSUpgradeState.UpgradeSuccess) {
                        finishUpgrade(macAddress, listener, DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
                    } else if (upgradeState == LSUpgradeState.UpgradeFailure || upgradeState == LSUpgradeState.VerifyFailure) {
                        finishUpgrade(macAddress, listener, DeviceUpgradeStatus.UPGRADE_FAILURE, errorCode);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    finishUpgrade(macAddress, listener, DeviceUpgradeStatus.UPGRADE_FAILURE, errorCode);
                }
            });
        }

        @Override
        public void onClientData(String deviceMac, GattClient connection, Object data) {
        }

        @Override
        public void onClientClosed(String deviceMac, GattClient connection) {
            // A close after a successful upgrade reports nothing, because finishUpgrade has
            // already cleared the flag.
            finishUpgrade(macAddress, listener, DeviceUpgradeStatus.UPGRADE_FAILURE, LSErrorCode.DeviceNotConnected.getCode());
        }
    }

    // ---- translation between the two generations ----

    static DeviceConnectState toDeviceConnectState(LSConnectState state) {
        // Null maps to UNKNOWN, as does any state the switch does not list.
        if (state == null) {
            return DeviceConnectState.UNKNOWN;
        }
        switch (state) {
            case Connecting:
                return DeviceConnectState.CONNECTING;
            case GattConnected:
                return DeviceConnectState.CONNECTED_GATT;
            case ConnectSuccess:
                return DeviceConnectState.CONNECTED_SUCCESS;
            case ConnectFailure:
                return DeviceConnectState.CONNECTED_FAILED;
            case Disconnect:
                return DeviceConnectState.DISCONNECTED;
            default:
                return DeviceConnectState.UNKNOWN;
        }
    }

    static LsDeviceInfo toLsDeviceInfo(LSDeviceInfo source) {
        LsDeviceInfo info = new LsDeviceInfo();
        info.setDeviceName(source.getDeviceName());
        info.setMacAddress(source.getMacAddress());
        info.setBroadcastID(source.getBroadcastID());
        info.setDeviceId(source.getDeviceId());
        info.setDeviceSn(source.getDeviceSn());
        info.setDeviceType(source.getDeviceType());
        info.setProtocolType(source.getProtocolType());
        info.setModelNumber(source.getModelNumber());
        info.setFirmwareVersion(source.getFirmwareVersion());
        info.setSoftwareVersion(source.getFirmwareVersion());
        info.setHardwareVersion(source.getHardwareVersion());
        info.setRssi(source.getRssi());
        info.setBattery(source.getBattery());
        info.setRegisterStatus(source.getRegisterStatus());
        return info;
    }

    /**
     * Not static because it reads userInfos to attach the user.
     */
    LSDeviceInfo toLSDeviceInfo(LsDeviceInfo source) {
        LSDeviceInfo info = new LSDeviceInfo();
        info.setDeviceName(source.getDeviceName());
        info.setMacAddress(source.getMacAddress());
        String broadcastId = source.getBroadcastID();
        // A missing broadcast id is derived from the MAC without colons, upper-cased; with no MAC
        // it stays null.
        if (broadcastId == null && source.getMacAddress() != null) {
            broadcastId = source.getMacAddress().replace(":", "").toUpperCase();
        }
        info.setBroadcastID(broadcastId);
        info.setDeviceId(source.getDeviceId());
        info.setDeviceSn(source.getDeviceSn());
        info.setDeviceType(source.getDeviceType());
        info.setProtocolType(source.getProtocolType());
        info.setModelNumber(source.getModelNumber());
        info.setFirmwareVersion(source.getFirmwareVersion());
        info.setHardwareVersion(source.getHardwareVersion());
        info.setRssi(source.getRssi());
        info.setBattery(source.getBattery());
        info.setRegisterStatus(source.getRegisterStatus());
        // The user is looked up by this MAC first, then under the "" default entry. If neither
        // exists, no user is attached.
        WeightUserInfo user = source.getMacAddress() == null ? null : userInfos.get(source.getMacAddress().toUpperCase());
        if (user == null) {
            user = userInfos.get("");
        }
        if (user != null) {
            info.setUserInfo(toUserInfo(user));
        }
        return info;
    }

    static ATUserInfo toUserInfo(WeightUserInfo user) {
        ATUserInfo info = new ATUserInfo();
        info.setAge(user.getAge());
        info.setHeight(user.getHeight());
        info.setWeight(user.getWeight());
        // Every sex other than FEMALE, including null, is sent as Male.
        info.setUserGender(user.getSex() == SexType.FEMALE ? LSUserGender.Female : LSUserGender.Male);
        info.setAthlete(user.isAthlete());
        info.setAthleteActivityLevel(user.getAthleteActivityLevel());
        return info;
    }

    WeightData_A3 toWeightData(String broadcastId, LSScaleWeight weight) {
        WeightData_A3 data = new WeightData_A3();
        // The weighing's own broadcast id is preferred; the synced id is used only when the
        // weighing has none.
        String id = weight.getBroadcastId() != null ? weight.getBroadcastId() : broadcastId;
        data.setBroadcastId(id);
        data.setWeight(weight.getWeight());
        data.setImpedance(weight.getImpedance());
        data.setUtc(weight.getUtc());
        data.setDate(weight.getMeasureTime());
        data.setUserId(weight.getUserNumber());
        data.setUnit(weight.getUnit());
        data.setRemainCount(weight.getRemainCount());
        data.setHeartRate(weight.getHeartRate());
        data.setVoltageData(weight.getVoltageValue());
        data.setRealtimeData(weight.isRealtimeData());
        // Device ID and serial number are copied from any measured device whose broadcast id, or
        // MAC without colons, equals the id without colons, ignoring case. If several match, the
        // last one in the iteration wins; with none, both stay unset.
        for (LsDeviceInfo device : measureDevices.values()) {
            String deviceKey = device.getBroadcastID() != null ? device.getBroadcastID()
                    : device.getMacAddress() == null ? null : device.getMacAddress().replace(":", "");
            if (deviceKey != null && id != null && deviceKey.equalsIgnoreCase(id.replace(":", ""))) {
                data.setDeviceId(device.getDeviceId());
                data.setDeviceSn(device.getDeviceSn());
            }
        }
        return data;
    }
}
