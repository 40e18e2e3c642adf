/*
 * Singleton controller for LE scans. The platform ScanCallback copies each result into a
 * BleScanResults and passes it to a ScanResultCallback built with this controller. Stopping after
 * the scan time and restarting after the pause run as messages and a task on the ScanHandler
 * thread. In search mode onResult builds an LSDeviceInfo and caches it by normalized address, so
 * onDeviceFound fires once per device; in sync mode it passes on only target devices. callback,
 * mScanMode and scanning are shared between the synchronized start and stop calls and that thread.
 */
package com.calrovia.plugin.ble.device.logic;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.plugin.ble.data.other.BroadcastType;
import com.calrovia.plugin.ble.data.other.ScanMode;
import com.calrovia.plugin.ble.link.BleScanCallback;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Runs the LE scans of the plugin. A search reports every device; a sync scan reports only the
 * devices added for syncing. Scans run for scanTime and pause for pausesTime, and restart until
 * stopped; each scan's end is reported as complete.
 */
public final class LSScanController extends BaseManager {

    /**
     * The handler dispatches on msg.arg1, so each of these codes must be put in arg1.
     */
    private static final int MSG_RESTART = 1;
    private static final int MSG_RESULT = 3;
    private static final int MSG_COMPLETE = 4;
    private static final int MSG_STOP_SCAN = 5;

    private static LSScanController instance;

    /**
     * Package-private, so the task and callback classes in this package can reach them; mScanMode
     * is null until the first startScan.
     */
    Handler mScanHandler;
    ScanMode mScanMode;
    private BleScanCallback callback;
    private final BleScanCallback resultCallback = new ScanResultCallback(this);
    private final Runnable restartTask = new ScanRestartTask(this);
    /**
     * Keyed by the address with colons removed and in upper case; a key's presence keeps
     * onDeviceFound from firing twice for one device.
     */
    private final Map<String, LSDeviceInfo> scanCache = new ConcurrentHashMap<>();
    /**
     * Only its keys are read, by containsKey, during sync scans; null drops every sync result.
     */
    private ConcurrentSkipListMap targetDevices;
    private BroadcastType broadcastType = BroadcastType.ALL;
    private List deviceTypes = new ArrayList();
    private LSScanIntervalConfig intervalConfig;
    private boolean scanning;

    private final ScanCallback leCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleScanResults results = new BleScanResults();
            results.setDevice(result.getDevice());
            results.setAddress(result.getDevice().getAddress());
            ScanRecord record = result.getScanRecord();
            // The advertised name comes first; the name the platform already knows for the device
            // is used when the record has none.
            results.setName(record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName());
            results.setRssi(result.getRssi());
            // The raw advertisement bytes, or null when the result had no record.
            results.setScanRecord(record == null ? null : record.getBytes());
            resultCallback.onScanResult(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan counts as the end of a scan, so the listener still gets onComplete.
            resultCallback.onComplete();
        }
    };

    private LSScanController() {
        HandlerThread thread = new HandlerThread("ScanHandler");
        thread.start();
        mScanHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleScanMessage(msg);
            }
        };
    }

    public static synchronized LSScanController getInstance() {
        if (instance == null) {
            instance = new LSScanController();
        }
        return instance;
    }

    public void setScanFilter(BroadcastType type, List types) {
        this.broadcastType = type == null ? BroadcastType.ALL : type;
        this.deviceTypes = types == null ? new ArrayList() : types;
    }

    public void setScanTargetDevices(ConcurrentSkipListMap devices) {
        this.targetDevices = devices;
    }

    public void setIntervalConfig(LSScanIntervalConfig config) {
        this.intervalConfig = config;
    }

    public boolean isScanWorking() {
        return scanning;
    }

    /**
     * Milliseconds a sync scan pauses before it scans again.
     */
    public long getPausesTime() {
        // Falls back to 5000 ms when there is no config or its value is not positive; a configured
        // pause of 0 gives 5000.
        return intervalConfig != null && intervalConfig.getPausesTime() > 0 ? intervalConfig.getPausesTime() : 5000L;
    }

    private long getScanTime() {
        // Falls back to 15000 ms in the same way.
        return intervalConfig != null && intervalConfig.getScanTime() > 0 ? intervalConfig.getScanTime() : 15000L;
    }

    public synchronized boolean startScan(ScanMode mode, BleScanCallback scanCallback) {
        if (mode == ScanMode.BluetoothSearch) {
            // each search reports every device it sees, those of an earlier search too
            scanCache.clear();
        }
        this.mScanMode = mode;
        this.callback = scanCallback;
        // Cancels the pending restart and stop of an earlier cycle, so they cannot cut short or
        // restart this scan.
        mScanHandler.removeCallbacks(restartTask);
        mScanHandler.removeMessages(MSG_STOP_SCAN);
        // Stops first, so a scan already running is replaced rather than run alongside a new one.
        BluetoothAdapterHelper.getInstance().stopScan();
        scanning = BluetoothAdapterHelper.getInstance().startScan(leCallback);
        printLogMessage(getGeneralLogInfo(null, "start scan,mode=" + mode + ", working=" + scanning, LogCategory.Start_Scan, null, true));
        if (scanning) {
            Message stop = mScanHandler.obtainMessage(MSG_STOP_SCAN);
            // arg1 is set because the handler reads the code from arg1.
            stop.arg1 = MSG_STOP_SCAN;
            mScanHandler.sendMessageDelayed(stop, getScanTime());
        } else if (scanCallback != null) {
            scanCallback.onComplete();
        }
        return scanning;
    }

    public synchronized boolean stopScan() {
        // Clearing callback makes late results and restart messages do nothing: onResult and
        // MSG_RESTART both need a callback. Returns whether a scan was running.
        mScanHandler.removeCallbacks(restartTask);
        mScanHandler.removeMessages(MSG_STOP_SCAN);
        boolean wasScanning = scanning;
        scanning = false;
        callback = null;
        BluetoothAdapterHelper.getInstance().stopScan();
        return wasScanning;
    }

    public void removeScanCaching(String mac) {
        if (mac != null) {
            // Uses the same key form as onResult; once removed, the device is reported through
            // onDeviceFound again.
            scanCache.remove(mac.replace(":", "").toUpperCase());
        }
    }

    public void clearScanCache() {
        scanCache.clear();
    }

    private void handleScanMessage(Message msg) {
        if (msg.arg1 == MSG_RESTART) {
            // Only sync scans restart; a search ends after one round.
            if (callback != null && mScanMode == ScanMode.DeviceSync) {
                startScan(mScanMode, callback);
            }
        } else if (msg.arg1 == MSG_RESULT && msg.obj instanceof BleScanResults) {
            onResult((BleScanResults) msg.obj);
        } else if (msg.arg1 == MSG_STOP_SCAN || msg.arg1 == MSG_COMPLETE) {
            // Captured before onComplete, because the listener may call startScan or stopScan from
            // inside it. The restart is scheduled only if the callback is still the same one, so a
            // stop or a new start made inside onComplete is not followed by a stale restart.
            BleScanCallback current = callback;
            BluetoothAdapterHelper.getInstance().stopScan();
            scanning = false;
            if (current != null) {
                current.onComplete();
                if (mScanMode == ScanMode.DeviceSync && callback == current) {
                    mScanHandler.postDelayed(restartTask, getPausesTime());
                }
            }
        }
    }

    private void onResult(BleScanResults results) {
        BleScanCallback current = callback;
        // Nothing is reported without a listener or an address.
        if (current == null || results.getAddress() == null) {
            return;
        }
        // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        String key = results.getAddress().replace(":", "").toUpperCase();
        if (mScanMode == ScanMode.DeviceSync) {
            // Sync results skip the cache and LSDeviceInfo and go out only when a target key
            // contains the address.
            if (targetDevices == null || !containsKey(key)) {
                return;
            }
            current.onScanResult(results);
            return;
        }
        LSDeviceInfo device = new LSDeviceInfo();
        device.setMacAddress(results.getAddress().toUpperCase());
        device.setBroadcastID(key);
        device.setDeviceName(results.getName());
        device.setRssi(results.getRssi());
        if (advertisesService(results.getScanRecord(), 0xA600)) {
            // A6 scales advertise their service; they are weight scales unless they say fat scale.
            device.setProtocolType(LSProtocolType.A6.toString());
            device.setDeviceType(LSDeviceType.WeightScale.getValue());
        } else {
            // Any other advertisement is reported as an A5 activity tracker.
            device.setProtocolType(LSProtocolType.A5.toString());
            device.setDeviceType(LSDeviceType.ActivityTracker.toString());
        }
        // The whole scan record goes in as hex, not only its manufacturer field.
        device.setManufactureData(results.getScanRecord() == null ? null : ByteUtils.toHexString(results.getScanRecord()));
        // Checked before the put, so onScanResult fires for every result but onDeviceFound only
        // for the first one since the cache was last cleared.
        boolean known = scanCache.containsKey(key);
        scanCache.put(key, device);
        current.onScanResult(results);
        if (!known) {
            current.onDeviceFound(device.getMacAddress(), device);
        }
    }

    /**
     * Whether the advertisement lists the 16-bit service UUID (AD types 0x02 and 0x03, UUIDs
     * little-endian).
     */
    static boolean advertisesService(byte[] scanRecord, int uuid16) {
        // Walks AD structures of the form length byte, type byte, then length - 1 bytes. For the
        // record 03 03 00 A6: i = 0, length 3, type 0x03, and j = 2 reads 0x00 | 0xA6 << 8 =
        // 0xA600, which matches 0xA600.
        if (scanRecord == null) {
            return false;
        }
        int i = 0;
        while (i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            // A zero length, as in trailing padding, ends the walk; so does a structure whose last
            // byte, at index i + length, lies past the end of the array.
            if (length == 0 || i + length >= scanRecord.length + 1) {
                return false;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x02 || type == 0x03) {
                // Steps through two-byte UUIDs that lie inside both the structure and the array.
                for (int j = i + 2; j + 1 <= i + length && j + 1 < scanRecord.length; j += 2) {
                    int value = (scanRecord[j] & 0xFF) | ((scanRecord[j + 1] & 0xFF) << 8);
                    if (value == uuid16) {
                        return true;
                    }
                }
            }
            // Moves past the length byte and the length bytes that follow it.
            i += length + 1;
        }
        return false;
    }

    /**
     * Matches when an upper-cased target key contains the address, so a key that embeds
     * "AABBCCDDEEFF" in longer text also matches.
     */
    private boolean containsKey(String broadcastId) {
        for (Object key : targetDevices.keySet()) {
            if (String.valueOf(key).toUpperCase().contains(broadcastId)) {
                return true;
            }
        }
        return false;
    }
}
