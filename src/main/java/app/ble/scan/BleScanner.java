/*
 * Runs a Bluetooth LE device scan through the legacy BluetoothAdapter.startLeScan API and turns
 * each advertisement into an HbBleDevice. startScan resets the shared static state, fetches the
 * default adapter, starts the scan and posts a ScanTimeoutTask that runs scanDurationMillis later.
 * leScanCallback passes each found device through parseDevice, which drops unnamed devices and
 * maps known name patterns to a fixed model name and type. It forwards the rest as messages with
 * what 1000 to scanHandler, which runs on the main looper. All state is static, so a new startScan
 * call replaces the previous listener and stops the previous scan callback.
 */
package app.ble.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.common.CommonUtil;
import device.callback.BleScanCallback;
import app.log.AppLogger;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class BleScanner {
    /**
     * Filled from the names passed to startScan and cleared on each call, so names from an earlier
     * scan do not carry over.
     */
    public static List<String> targetNames = new ArrayList<>();
    /**
     * Delay in milliseconds before the timeout task posted by startScan runs; it is read on each
     * startScan call, so a change applies from the next scan.
     */
    public static int scanDurationMillis = 5000;

    public static BleScanCallback scanListener;
    /**
     * Created once on the main looper and then reused; startScan empties its queue so timeout
     * tasks and device messages left from a previous scan are dropped.
     */
    public static Handler scanHandler;
    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Replaced by a new empty list on every startScan call.
     */
    public static List<HbBleDevice> scannedDevices;


    @SuppressWarnings("deprecation")
    public static BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // startScan creates scanHandler before any startLeScan call, so the handler exists
            // when results arrive; posting to it moves device handling onto the main looper.
            HbBleDevice hbBleDevice = parseDevice(device, rssi);
            if (null != hbBleDevice) {
                Message message = new Message();
                message.what = 1000;
                message.obj = hbBleDevice;
                scanHandler.sendMessage(message);
            }
        }
    };

    static {
        new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                AppLogger.logInfo("onBatchScanResults results:" + results, false);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                AppLogger.logInfo("onScanResult ScanResult:" + result, false);
                // Null results are ignored; others take the same parse-and-post path as
                // leScanCallback.
                if (result != null) {
                    HbBleDevice hbBleDevice = parseDevice(result.getDevice(), result.getRssi());
                    if (null != hbBleDevice) {
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = hbBleDevice;
                        scanHandler.sendMessage(message);
                    }
                }
            }
        };
    }

    @SuppressLint("NewApi")
    public static HbBleDevice parseDevice(BluetoothDevice device, int rssi) {

        // Devices that report no name, null or empty, are dropped, so only named advertisers reach
        // the handler.
        if (device == null || TextUtils.isEmpty(device.getName())) return null;
        HbBleDevice hbBleDevice = new HbBleDevice();
        hbBleDevice.setDeviceAddress(device.getAddress());
        hbBleDevice.setDeviceId("");
        hbBleDevice.version = DeviceCache.getBindDeviceVersion();
        String name = device.getName();
        // Order matters: more specific names come first, because "IW1 Lite" also matches "IW1 Lite
        // P", "EW1" matches "EW1 P", and "IW2" matches "IW2 L" and "IW2 P". Only the first and
        // last checks use startsWith; the rest match anywhere. Example: "My IW2 P-01" becomes IW2
        // P, while "X IW1 Lite P" falls to IW1 Lite.
        if ((name).startsWith("IW1 Lite P")) {
            hbBleDevice.setDeviceName("IW1 Lite P");
            hbBleDevice.setDeviceType("IW1 Lite P");
        } else if ((name).contains("IW1 Lite")) {
            hbBleDevice.setDeviceName("IW1 Lite");
            hbBleDevice.setDeviceType("IW1 Lite");
        } else if ((name).contains("EW1 P")) {
            hbBleDevice.setDeviceName("EW1 P");
            hbBleDevice.setDeviceType("EW1 P");
        } else if ((name).contains("EW1")) {
            hbBleDevice.setDeviceName("EW1");
            hbBleDevice.setDeviceType("EW1");
        } else if ((name).contains("IW2 L")) {
            hbBleDevice.setDeviceName("IW2 L");
            hbBleDevice.setDeviceType("IW2 L");
        } else if ((name).contains("IW2 P")) {
            hbBleDevice.setDeviceName("IW2 P");
            hbBleDevice.setDeviceType("IW2 P");
        } else if ((name).contains("IW2")) {
            hbBleDevice.setDeviceName("IW2");
            hbBleDevice.setDeviceType("IW2");
        } else if ((name).startsWith("E22")) {
            hbBleDevice.setDeviceName("E22");
            hbBleDevice.setDeviceType("E22");
        } else {
            hbBleDevice.setDeviceName(device.getName());
            hbBleDevice.setDeviceType(device.getName());
        }
        hbBleDevice.setInDfuMode(false);
        hbBleDevice.setRssi(rssi);
        return hbBleDevice;
    }


    public static void startScan(BleScanCallback bleScanCallback, String... names) {
        // The previous scan is wound down before the new listener is set: pending handler messages
        // and timeout tasks are removed, and the old adapter's callback is stopped.
        scanListener = null;
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        scanListener = bleScanCallback;
        targetNames.clear();
        for (String name : names) {
            targetNames.add(name);
        }
        if (scanHandler == null) {
            scanHandler = new DeviceScanHandler(Looper.getMainLooper());
        }
        scannedDevices = new ArrayList<>();
        // The adapter is looked up again on each call. If it is null, no scan starts, but the
        // timeout task is still posted.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Adapter is off: without BLUETOOTH_CONNECT scan right away, otherwise turn it on first
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            if (ContextCompat.checkSelfPermission(CommonUtil.application, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // This path starts scanning and returns early; the timeout task still bounds the
                // scan.
                bluetoothAdapter.startLeScan(leScanCallback);
                scanHandler.postDelayed(new ScanTimeoutTask(), scanDurationMillis);
                return;
            }
            // enable() only requests the change, so the adapter may still be off when startLeScan
            // runs below.
            bluetoothAdapter.enable();
            bluetoothAdapter.getBluetoothLeScanner();
        }
        // On this path the timeout is posted before the scan starts, and it is posted even when
        // the adapter is missing.
        scanHandler.postDelayed(new ScanTimeoutTask(), scanDurationMillis);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }
}
