/*
 * Runs Bluetooth pairing, unbinding, Wi-Fi credential and device-setting requests, one device at a
 * time, through a process-wide singleton. Each public request checks its input and a shared
 * ManagerStatus that must be FREE, moves the status to busy, creates the worker maps and thread,
 * then builds a ProtocolHandler worker and stores it and the caller's PairCallback under the
 * normalized MAC address. The worker is started with an operation queue and reports through one
 * shared relay callback. Follow-up calls such as random codes, registration and confirmation find
 * that worker by MAC, and the cancel methods disconnect workers and set the status back to FREE.
 */
package com.calrovia.ble.pairing.events;

import com.calrovia.plugin.ble.link.logging.WorkerHandler;

import com.calrovia.plugin.ble.link.logging.WorkerHandler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.VPRandomNum;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.constants.ProtocolSelector;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.connect.flow.BleConnector;
import com.calrovia.ble.connect.flow.DeviceConnectController;
import com.calrovia.ble.connect.flow.PairingDeviceHandler;
import com.calrovia.ble.connect.flow.PairingHandler;
import com.calrovia.ble.connect.flow.WifiConfigHandler;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.pairing.OperationType;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Logging, context and init come from PairingMessageCodes; this class adds the worker bookkeeping
 * and the busy/free gate.
 */
public final class PairCentre extends PairingMessageCodes {
    private static PairCentre instance;
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Normalized MAC address to the ProtocolHandler running the request for that device; a present
     * entry makes a new request for the same device fail as a repeat.
     */
    private Map workers;
    /**
     * Normalized MAC address to the PairCallback of the request that started the worker;
     * cancelling workers leaves these entries in place.
     */
    private Map callbacks;
    /**
     * FREE is the only state in which a new request is accepted; requests set DEVICE_PAIR or
     * DEVICE_UNBIND.
     */
    private ManagerStatus status;
    private String broadcastId;
    /**
     * Receives status changes, but only while both maps exist (see setStatus).
     */
    private ManagerCallback statusListener;
    /**
     * Every worker created here gets this same relay as its callback.
     */
    private ManagerCallback defaultCallback = new PairingCallbackRelay(this);

    /**
     * Read when configWifi builds its handler, so these must be set before that call.
     */
    private String wifiSsid;
    private String wifiPassword;
    private List deviceTypeFilter;
    private String deviceNameFilter;

    private PairCentre() {
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PairCentre getInstance() {
        if (instance == null) {
            instance = new PairCentre();
        }
        return instance;
    }

    /**
     * Values are only stored here and are passed to the next WifiConfigHandler that configWifi
     * creates.
     */
    public void setWifiCredentials(String ssid, String pass) {
        this.wifiSsid = ssid;
        this.wifiPassword = pass;
    }

    /**
     * Each part is created only when null, so repeated calls keep the running thread and existing
     * entries; init clears the thread and callbacks so the next request recreates them.
     */
    @SuppressLint("NewApi")
    private void initWorkerThread() {
        if (workerThread == null) {
            workerThread = new HandlerThread("DevicePairCentreHandler");
            workerThread.start();
            workerHandler = new WorkerHandler(this, workerThread.getLooper());
        }
        if (workers == null) {
            workers = new ConcurrentSkipListMap();
        }
        if (callbacks == null) {
            callbacks = new ConcurrentSkipListMap();
        }
    }

    /**
     * On a rejected id it returns false and leaves all three earlier filter values unchanged; on
     * success it replaces them, including with null.
     */
    public boolean setBroadcastFilter(String broadcastId, String deviceNameFilter, List deviceTypeFilter) {
        if (!ByteUtils.isValidBroadcastId(broadcastId)) {
            return false;
        }
        this.deviceTypeFilter = deviceTypeFilter;
        this.deviceNameFilter = deviceNameFilter;
        // Stored upper-cased, so later reads always see the upper-case form of the accepted id.
        this.broadcastId = broadcastId.toUpperCase();
        return true;
    }

    // the name and type filters, when set, decide whether the broadcast id is kept or cleared
    private LsDeviceInfo applyBroadcastId(LsDeviceInfo deviceInfo) {
        if (broadcastId != null && broadcastId.length() > 0) {
            deviceInfo.setBroadcastID(broadcastId);
        }
        if (deviceNameFilter != null && deviceNameFilter.length() > 0) {
            if (deviceNameFilter.equals(deviceInfo.getDeviceName())) {
                deviceInfo.setBroadcastID(broadcastId);
            } else {
                deviceInfo.setBroadcastID(null);
            }
        }
        // This check runs last, so the type filter overrides the name filter's result: a matching
        // name with a type not in the list still ends with a null broadcast id.
        if (deviceTypeFilter != null && deviceTypeFilter.size() > 0) {
            String deviceTypeName = ProtocolResolver.getInstance().getDeviceTypeName(deviceInfo.getDeviceType());
            if (deviceTypeFilter.contains(deviceTypeName)) {
                deviceInfo.setBroadcastID(broadcastId);
            } else {
                deviceInfo.setBroadcastID(null);
            }
        }
        return deviceInfo;
    }

    /**
     * Returns false without any callback when callback is null; every other failure both calls
     * onPairResults with -1 and returns false.
     */
    public boolean pairDevice(LsDeviceInfo deviceInfo, PairCallback callback) {
        if (callback == null) {
            return false;
        }
        if (deviceInfo == null || deviceInfo.getMacAddress() == null || deviceInfo.getDeviceType() == null) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "info error", 1));
            callback.onPairResults(null, -1);
            return false;
        }
        // Checking FREE before setting DEVICE_PAIR is what keeps a second request out until the
        // first is cancelled or its status is reset.
        if (this.getStatus() != ManagerStatus.FREE) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "status error >> " + this.getStatus(), 1));
            callback.onPairResults(null, -1);
            return false;
        }
        // The maps are created only in the next line, so on the very first request this change is
        // not passed to the status listener.
        this.setStatus(ManagerStatus.DEVICE_PAIR, "pairing ble device");
        initWorkerThread();
        LsDeviceInfo deviceInfo2 = applyBroadcastId(deviceInfo);
        // A null queue means no pairing steps could be built for this device; the status is set
        // back to FREE so later requests are not blocked.
        Queue operationQue = ProtocolMapper.createPairingQueue(deviceInfo2);
        if (operationQue == null) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "protocol stack error...", 1));
            this.setStatus(ManagerStatus.FREE, "pairing request failed");
            callback.onPairResults(null, -1);
            return false;
        }
        // Lookup and store use the address from the filtered info, which is the same object that
        // was passed in, as applyBroadcastId returns it.
        ProtocolHandler worker = getWorker(deviceInfo2.getMacAddress());
        if (worker == null) {
            // The callback is stored, and the relay attached, before connect, so events the worker
            // raises can be matched to this caller.
            putPairCallback(deviceInfo2.getMacAddress(), callback);
            worker = ProtocolSelector.getInstance().createDataHandler(context, deviceInfo2);
            putWorker(deviceInfo2.getMacAddress(), worker);
            worker.setCallback(defaultCallback);
            worker.connect(deviceInfo2.getMacAddress(), operationQue, OperationType.PAIRING);
        } else {
            // A worker already registered for this MAC means a request is still running for it;
            // that worker is left untouched.
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "repeat the pairing error...", 1));
            this.setStatus(ManagerStatus.FREE, "pairing request failed");
            callback.onPairResults(deviceInfo2, -1);
            return false;
        }
        return true;
    }

    /**
     * Unlike pairDevice, it takes the caller's queue as given and does not apply the broadcast
     * filters.
     */
    public boolean configWifi(LsDeviceInfo deviceInfo, Queue queue, PairCallback callback) {
        if (callback == null) {
            return false;
        }
        if (deviceInfo == null || deviceInfo.getMacAddress() == null || deviceInfo.getDeviceType() == null || queue == null) {
            printLogMessage(getPrintLogInfo("failed to send config device request" + "," + "info error", 1));
            // Bad input is reported as code 1 and a busy manager as code 5, both with success
            // false.
            callback.onWifiPasswordConfigResults(deviceInfo, false, 1);
            return false;
        }
        if (this.getStatus() != ManagerStatus.FREE) {
            printLogMessage(getPrintLogInfo("failed to send config device request" + "," + "status error >> " + this.getStatus(), 1));
            callback.onWifiPasswordConfigResults(deviceInfo, false, 5);
            return false;
        }
        this.setStatus(ManagerStatus.DEVICE_PAIR, "config device info");
        initWorkerThread();
        ProtocolHandler worker = getWorker(deviceInfo.getMacAddress());
        if (worker == null) {
            putPairCallback(deviceInfo.getMacAddress(), callback);
            // The credentials stored by setWifiCredentials are handed over here, or null if they
            // were never set.
            worker = new WifiConfigHandler(deviceInfo.getMacAddress(), deviceInfo, context);
            ((WifiConfigHandler) worker).setWifiPassword(wifiPassword);
            ((WifiConfigHandler) worker).setWifiSsid(wifiSsid);
            putWorker(deviceInfo.getMacAddress(), worker);
            worker.setCallback(defaultCallback);
            worker.connect(deviceInfo.getMacAddress(), queue, OperationType.CONFIG_WIFI_PASSWORD);
        } else {
            // A repeat request sets the status to FREE and returns false without calling the
            // callback.
            printLogMessage(getPrintLogInfo("failed to send config device request" + "," + "repeat the pairing error...", 1));
            this.setStatus(ManagerStatus.FREE, "config request failed");
            return false;
        }
        return true;
    }

    /**
     * Failures report onUnbindResults with -1, except the non-A6 case below, which only returns
     * false.
     */
    public boolean unbindDevice(LsDeviceInfo deviceInfo, PairCallback callback) {
        if (callback == null) {
            return false;
        }
        if (deviceInfo == null || deviceInfo.getMacAddress() == null || deviceInfo.getDeviceType() == null) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "info error", 1));
            callback.onUnbindResults(null, -1);
            return false;
        }
        if (this.getStatus() != ManagerStatus.FREE) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "status error >> " + this.getStatus(), 1));
            callback.onUnbindResults(null, -1);
            return false;
        }
        // Uses DEVICE_UNBIND rather than DEVICE_PAIR, but the worker is still started with
        // OperationType.PAIRING and the unbind queue.
        this.setStatus(ManagerStatus.DEVICE_UNBIND, "pairing ble device");
        initWorkerThread();
        LsDeviceInfo deviceInfo2 = applyBroadcastId(deviceInfo);
        Queue operationQue = ProtocolMapper.createUnbindQueue(deviceInfo2);
        if (operationQue == null) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "protocol stack error...", 1));
            this.setStatus(ManagerStatus.FREE, "unbind request failed");
            callback.onUnbindResults(null, -1);
            return false;
        }
        ProtocolHandler worker = getWorker(deviceInfo2.getMacAddress());
        if (worker == null) {
            putPairCallback(deviceInfo2.getMacAddress(), callback);
            // Only A6-protocol devices can be unbound here; others are refused after the queue is
            // built.
            if (ProtocolType.A6.toString().equalsIgnoreCase(deviceInfo2.getProtocolType())) {
                // Device type "08" gets a PairingDeviceHandler and every other A6 type a
                // DeviceConnectController.
                if (deviceInfo2.getDeviceType() != null && "08".equalsIgnoreCase(deviceInfo2.getDeviceType())) {
                    worker = new PairingDeviceHandler(deviceInfo2.getMacAddress(), deviceInfo2, context);
                } else {
                    worker = new DeviceConnectController(deviceInfo2.getMacAddress(), deviceInfo2, context);
                }
                putWorker(deviceInfo2.getMacAddress(), worker);
                worker.setCallback(defaultCallback);
                worker.connect(deviceInfo2.getMacAddress(), operationQue, OperationType.PAIRING);
            } else {
                // The callback stored just above is removed again so no stale entry remains for
                // this MAC.
                removePairCallback(deviceInfo2.getMacAddress());
                this.setStatus(ManagerStatus.FREE, "unbind request failed");
                return false;
            }
        } else {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "repeat the pairing error...", 1));
            this.setStatus(ManagerStatus.FREE, "unbind request failed");
            callback.onUnbindResults(null, -1);
            return false;
        }
        return true;
    }


    /**
     * A null deviceInfo or callback returns false with no callback, since both are checked
     * together.
     */
    public boolean configDevice(LsDeviceInfo deviceInfo, PairCallback callback) {
        if (callback == null || deviceInfo == null) {
            return false;
        }
        if (deviceInfo.getMacAddress() == null || deviceInfo.getDeviceType() == null) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "info error", 1));
            // Failures report code 0 to the callback that matches the request: clearing records
            // wins over a unit update, and a request with neither gets no callback.
            if (deviceInfo.isClearUserRecords()) {
                callback.onClearUserRecordsStateChange(deviceInfo.getMacAddress(), 0);
            } else if (deviceInfo.getDeviceUnit() != null && deviceInfo.getDeviceUnit().length() > 0) {
                callback.onDeviceUnitUpdateStateChange(deviceInfo.getMacAddress(), 0);
            }
            return false;
        }
        if (this.getStatus() != ManagerStatus.FREE) {
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "status error >> " + this.getStatus(), 1));
            if (deviceInfo.isClearUserRecords()) {
                callback.onClearUserRecordsStateChange(deviceInfo.getMacAddress(), 0);
            } else if (deviceInfo.getDeviceUnit() != null && deviceInfo.getDeviceUnit().length() > 0) {
                callback.onDeviceUnitUpdateStateChange(deviceInfo.getMacAddress(), 0);
            }
            return false;
        }
        this.setStatus(ManagerStatus.DEVICE_PAIR, "pairing ble device");
        initWorkerThread();
        Queue operationQue = null;
        // Same precedence as the error path; with neither flag set, the queue stays null and is
        // passed to connect as null.
        if (deviceInfo.isClearUserRecords()) {
            operationQue = ProtocolMapper.createClearRecordsQueue();
        } else if (deviceInfo.getDeviceUnit() != null && deviceInfo.getDeviceUnit().length() > 0) {
            operationQue = ProtocolMapper.createUnitUpdateQueue();
        }
        ProtocolHandler worker = getWorker(deviceInfo.getMacAddress());
        if (worker == null) {
            putPairCallback(deviceInfo.getMacAddress(), callback);
            worker = new PairingHandler(deviceInfo.getMacAddress(), deviceInfo, context);
            putWorker(deviceInfo.getMacAddress(), worker);
            worker.setCallback(defaultCallback);
            worker.connect(deviceInfo.getMacAddress(), operationQue, OperationType.PAIRING);
        } else {
            // A repeat request sets the status to FREE and returns false without calling the
            // callback.
            printLogMessage(getPrintLogInfo("failed to send pairing device request" + "," + "repeat the pairing error...", 1));
            this.setStatus(ManagerStatus.FREE, "config request failed");
            return false;
        }
        return true;
    }


    /**
     * Works only when the running worker for this MAC is a PairingHandler, which configDevice
     * creates; otherwise it logs and returns false.
     */
    public boolean bindUser(String macAddress, int regCode, String accessToken) {
        ProtocolHandler worker = getWorker(macAddress);
        if (worker != null && worker instanceof PairingHandler) {
            return ((PairingHandler) worker).bindUser(regCode, accessToken);
        } else {
            printLogMessage(getGeneralLogInfo(null, "failed to binding " + "device user" + "," + "no worker...", LogType.Warning_Message, null, false));
        }
        return false;
    }

    /**
     * Returns 3 when no BleConnector worker exists for the MAC, 6 when it is not connected, and
     * otherwise whatever sendRandomNumber returns.
     */
    public int inputRandomNumber(String mac, VPRandomNum randomNum) {
        ProtocolHandler worker = getWorker(mac);
        if (worker != null && worker instanceof BleConnector) {
            if (worker.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                printLogMessage(getGeneralLogInfo(mac, "connect status error, status=" + worker.getConnectState(), LogType.Warning_Message, "", true));
                return 6;
            }
            // The CONNECTED_SUCCESS check above makes sure the number is sent only over an
            // established link.
            return ((BleConnector) worker).sendRandomNumber(randomNum);
        }
        printLogMessage(getGeneralLogInfo(mac, "pairWorker error", LogType.Warning_Message, "", true));
        return 3;
    }

    /**
     * Same checks and return codes as inputRandomNumber, sending a code string instead.
     */
    public int inputRandomCode(String mac, String randomCode) {
        ProtocolHandler worker = getWorker(mac);
        if (worker != null && worker instanceof BleConnector) {
            if (worker.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                printLogMessage(getGeneralLogInfo(mac, "connect status error, status=" + worker.getConnectState(), LogType.Warning_Message, "", true));
                return 6;
            }
            return ((BleConnector) worker).sendRandomCode(randomCode);
        }
        printLogMessage(getGeneralLogInfo(mac, "pairWorker error", LogType.Warning_Message, "", true));
        return 3;
    }

    /**
     * Nothing is returned; every refusal (no worker, not connected, unsupported handler) is only
     * logged.
     */
    public void registerDevice(String mac, String appUserReferenceId, DeviceRegisterState state) {
        ProtocolHandler worker = getWorker(mac);
        if (worker != null) {
            if (worker.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                printLogMessage(getGeneralLogInfo(mac, "connect status error, status=" + worker.getConnectState(), LogType.Warning_Message, "", true));
            } else {
                // Only the two A6 handler types that unbindDevice creates support registration.
                if (worker instanceof PairingDeviceHandler) {
                    ((PairingDeviceHandler) worker).registerDevice(appUserReferenceId, state);
                } else if (worker instanceof DeviceConnectController) {
                    ((DeviceConnectController) worker).registerDevice(appUserReferenceId, state);
                } else {
                    printLogMessage(getGeneralLogInfo(mac, "failed to register for device" + "," + "unsupported.", LogType.Warning_Message, "", true));
                }
            }
        } else {
            printLogMessage(getGeneralLogInfo(mac, "failed to register for device" + "," + "not connected.", LogType.Warning_Message, "", true));
        }
    }


    /**
     * The first matching type wins, so a worker that is a BleConnector gets only a success flag
     * and checkMsg is not passed on.
     */
    public void confirmPairing(String mac, int checkMsg, PairedConfirmState confirmState) {
        ProtocolHandler worker = getWorker(mac);
        if (worker != null) {
            if (worker.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                printLogMessage(getGeneralLogInfo(mac, "connect status error, status=" + worker.getConnectState(), LogType.Warning_Message, "", true));
            } else {
                if (worker instanceof BleConnector) {
                    ((BleConnector) worker).setPairedResult(confirmState == PairedConfirmState.PAIRING_SUCCESS);
                } else if (worker instanceof DeviceConnectController) {
                    ((DeviceConnectController) worker).confirmPairing(checkMsg, confirmState);
                } else if (worker instanceof PairingDeviceHandler) {
                    ((PairingDeviceHandler) worker).confirmPairing(checkMsg, confirmState);
                } else {
                    printLogMessage(getGeneralLogInfo(mac, "failed to confirm " + "device" + " pairing" + "," + "unsupported", LogType.Warning_Message, "", true));
                }
            }
        } else {
            printLogMessage(getGeneralLogInfo(mac, "failed to confirm " + "device" + " pairing" + "," + "not connected.", LogType.Warning_Message, "", true));
        }
    }

    /**
     * The outer check requires a DeviceConnectController, so the PairingDeviceHandler branch is
     * reached only by a worker of both types.
     */
    public void confirmPairState(String mac, boolean isPairing) {
        ProtocolHandler worker = getWorker(mac);
        if (worker != null && worker instanceof DeviceConnectController) {
            if (worker.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                printLogMessage(getGeneralLogInfo(mac, "connect status error, status=" + worker.getConnectState(), LogType.Warning_Message, "", true));
            } else {
                if (worker instanceof PairingDeviceHandler) {
                    ((PairingDeviceHandler) worker).confirmUnbind(isPairing);
                } else {
                    ((DeviceConnectController) worker).setPairedResult(isPairing);
                }
            }
        } else {
            printLogMessage(getGeneralLogInfo(mac, "pairWorker work error,no setting pair state", LogType.Warning_Message, "", true));
        }
    }

    public ManagerStatus getStatus() {
        return status;
    }

    /**
     * Synchronized so log and assignment happen as one step; getStatus reads the field without
     * locking.
     */
    private synchronized void setStatus(ManagerStatus status, String action) {
        printLogMessage(getPrintLogInfo("set manager status in device pair centre >> " + action, 3));
        this.status = status;
        // Listeners hear nothing until initWorkerThread has made both maps, and nothing between
        // init and the next request, since init clears callbacks.
        if (statusListener != null && callbacks != null && workers != null) {
            statusListener.onManagerStatusChanged(this, status);
        }
    }


    /**
     * Returns null for a null address, for one that fails the platform's address check after
     * normalizing, or when nothing is stored.
     */
    private ProtocolHandler getWorker(String address) {
        String macAddress = AddressUtils.normalize(address);
        // Lookup and validity check both use the normalized address.
        if (macAddress != null && BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            if (workers != null && workers.size() != 0) {
                if (workers.containsKey(macAddress)) {
                    return (ProtocolHandler) workers.get(macAddress);
                }
            }
        }
        return null;
    }

    /**
     * Does nothing if the maps were never created; an entry already under this address is
     * disconnected before being replaced.
     */
    private void putWorker(String mac, ProtocolHandler worker) {
        String macAddress = AddressUtils.normalize(mac);
        if (macAddress != null && worker != null) {
            if (workers == null) {
                return;
            } else {
                // putWorker skips the address check that getWorker makes, so an entry can exist
                // that getWorker never finds; replacing it here disconnects it first.
                if (workers.containsKey(macAddress)) {
                    ((ProtocolHandler) workers.get(macAddress)).disconnect();
                    workers.remove(macAddress);
                }
                workers.put(macAddress, worker);
            }
        }

    }


    /**
     * Returns null for a null address, missing map or unknown device; the address is normalized
     * the same way as on store.
     */
    private PairCallback getPairCallbackByMac(String address) {
        String macAddress = AddressUtils.normalize(address);
        if (macAddress != null) {
            if (callbacks == null || callbacks.size() == 0) {
                return null;
            } else {
                if (callbacks.containsKey(macAddress)) {
                    return (PairCallback) callbacks.get(macAddress);
                }
            }
        }
        return null;
    }

    /**
     * Silently stores nothing when the map does not exist; otherwise any earlier callback for the
     * device is replaced.
     */
    private void putPairCallback(String pairName, PairCallback pairCallback) {
        String macAddress = AddressUtils.normalize(pairName);
        if (macAddress != null) {
            if (callbacks == null) {
                return;
            } else {
                if (callbacks.containsKey(macAddress)) {
                    callbacks.remove(macAddress);
                }
                callbacks.put(macAddress, pairCallback);
            }
        }

    }

    /**
     * A missing map or unknown address is ignored.
     */
    private void removePairCallback(String pairName) {
        String macAddress = AddressUtils.normalize(pairName);
        if (macAddress != null) {
            if (callbacks != null) {
                if (callbacks.containsKey(macAddress)) {
                    callbacks.remove(macAddress);
                }
            }
        }

    }

    /**
     * The status becomes FREE even when there are no workers; stored callbacks are left in place.
     */
    public void cancelAllPairing() {
        setStatus(ManagerStatus.FREE, "cancel all pairing process");
        if (workers == null || workers.size() == 0) {
            return;
        }
        Set keys = workers.keySet();
        // Workers are disconnected and dropped from the map, so a later request for the same
        // device is not refused as a repeat.
        for (Object key : keys) {
            // Removing while iterating the key set works because a ConcurrentSkipListMap iterator
            // is weakly consistent and does not throw ConcurrentModificationException.
            ProtocolHandler worker = (ProtocolHandler) workers.get(key);
            worker.disconnect();
            workers.remove(key);
        }
    }

    /**
     * The status is set to FREE even when no worker exists for the address, which also frees the
     * manager for requests to other devices.
     */
    public void cancelPairing(String mac) {
        printLogMessage(getGeneralLogInfo(mac, "cancel pairing process, mac=" + mac, LogType.Warning_Message, null, true));
        setStatus(ManagerStatus.FREE, "cancel pairing process with address");
        ProtocolHandler worker = getWorker(mac);
        if (worker != null) {
            worker.disconnect();
            // Removed under the normalized form, matching the key putWorker used.
            workers.remove(AddressUtils.normalize(mac));
        }
    }

    /**
     * Returns at once if no request has ever created the maps; any exception is printed and
     * swallowed so shutdown does not throw.
     */
    @SuppressLint("NewApi")
    public void destroy() {
        try {
            if (this.workers == null && callbacks == null) {
                return;
            }
            cancelAllPairing();
            if (workerThread != null) {
                // quitSafely lets messages already due on the worker thread run before its looper
                // stops.
                workerThread.quitSafely();
                this.workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run before any request, since requests build workers with the context that the parent
     * init receives.
     */
    @Override
    public void init(Context context, ManagerCallback callback) {
        super.init(context, callback);
        // This runs before statusListener is replaced, so only a previous listener, with both maps
        // present, can hear this FREE change.
        this.setStatus(ManagerStatus.FREE, "init device centre");
        // quit drops pending messages; the thread field is cleared so the next request starts a
        // new worker thread.
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
        this.workerThread = null;
        // Clearing callbacks stops status events until the next request recreates the map; the
        // workers map is kept.
        this.callbacks = null;
        this.statusListener = callback;
    }
}
