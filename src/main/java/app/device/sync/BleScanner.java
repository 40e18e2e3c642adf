/*
 * Collects devices found by the Calrovia BLE search, plus devices the system reports as bonded,
 * into one shared list of HbBleDevice entries. The listener skips entries without an address and
 * any address already listed, comparing case-insensitively. It folds names starting with IW1 into
 * the fixed names IW1 or IW1 Pro, with type IW1. ScanTimeoutTask starts each search with this
 * listener and the supported types, then filters and reports the list after 5 seconds through the
 * main-thread handler kept here; stopSearch2 empties that handler's queue.
 */
package app.device.sync;

import app.ble.scan.DeviceHelper;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnSearchingListener;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;

import app.log.AppLogger;
import app.device6.StringUtils;
import app.device.enums.DialMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner wrapper around the Calrovia plugin's BLE scanner.
 */
public class BleScanner {
    public static BleScanner instance;

    /**
     * Both result callbacks only append, so the list grows until ScanTimeoutTask clears it before
     * the next search.
     */
    public OnSearchingListener searchListener = new OnSearchingListener() {
        @Override
        public void onSearchResults(LSDeviceInfo lsDeviceInfo) {
            DeviceHelper.logObject("IW1---扫描---onSearchResults", lsDeviceInfo, false);
            if (StringUtils.isEmpty(lsDeviceInfo.getMacAddress())) {
                return;
            }
            // A later result for a MAC already listed, in any letter case, is dropped, so the
            // first result's RSSI is the one kept.
            for (HbBleDevice device : BleScanner.this.devices) {
                if (lsDeviceInfo.getMacAddress().equalsIgnoreCase(device.getDeviceAddress())) {
                    return;
                }
            }
            HbBleDevice hbBleDevice = new HbBleDevice();
            if (!StringUtils.isEmpty(lsDeviceInfo.getDeviceName())) {
                hbBleDevice.setDeviceAddress(lsDeviceInfo.getMacAddress());
                // Example: a raw name "IW1 Pro?" gets name IW1 Pro, type IW1 and isNameAbnormal
                // set, because it begins with "IW1 Pro" and contains a question mark.
                if (StringUtils.isNotEmpty(lsDeviceInfo.getDeviceName()) && lsDeviceInfo.getDeviceName().startsWith("IW1")) {
                    if (lsDeviceInfo.getDeviceName().contains("?") || lsDeviceInfo.getDeviceName().contains(".")) {
                        hbBleDevice.isNameAbnormal = true;
                    }
                    hbBleDevice.setDeviceName("IW1");
                    if (lsDeviceInfo.getDeviceName().startsWith("IW1 Pro")) {
                        hbBleDevice.setDeviceName("IW1 Pro");
                    }
                    hbBleDevice.setDeviceType("IW1");
                } else {
                    // Other names fill both name and type, and ScanTimeoutTask keeps such entries
                    // only if SelroVikType.isIW1Device accepts that type.
                    hbBleDevice.setDeviceName(lsDeviceInfo.getDeviceName());
                    hbBleDevice.setDeviceType(lsDeviceInfo.getDeviceName());
                }
                hbBleDevice.setDeviceId(lsDeviceInfo.getDeviceId());
                hbBleDevice.setRssi(lsDeviceInfo.getRssi());
                hbBleDevice.setModeEnum(DialMode.HAND_MODE);
            }
            BleScanner.this.devices.add(hbBleDevice);
        }

        // Same conversion for system-bonded devices, except that the device id is fixed at "0" and
        // no RSSI is set.
        @Override
        public void onSystemBondDevice(BluetoothDevice bluetoothDevice) {
            DeviceHelper.logObject("IW1---扫描---onSystemBondDevice", bluetoothDevice, false);
            if (StringUtils.isEmpty(bluetoothDevice.getAddress())) {
                return;
            }
            for (HbBleDevice device : BleScanner.this.devices) {
                if (bluetoothDevice.getAddress().equalsIgnoreCase(device.getDeviceAddress())) {
                    return;
                }
            }
            HbBleDevice hbBleDevice = new HbBleDevice();
            if (!StringUtils.isEmpty(bluetoothDevice.getName())) {
                hbBleDevice.setDeviceAddress(bluetoothDevice.getAddress());
                if (StringUtils.isNotEmpty(bluetoothDevice.getName()) && bluetoothDevice.getName().startsWith("IW1")) {
                    if (bluetoothDevice.getName().contains("?") || bluetoothDevice.getName().contains(".")) {
                        hbBleDevice.isNameAbnormal = true;
                    }
                    hbBleDevice.setDeviceName("IW1");
                    if (bluetoothDevice.getName().startsWith("IW1 Pro")) {
                        hbBleDevice.setDeviceName("IW1 Pro");
                    }
                    hbBleDevice.setDeviceType("IW1");
                } else {
                    hbBleDevice.setDeviceName(bluetoothDevice.getName());
                    hbBleDevice.setDeviceType(bluetoothDevice.getName());
                }
                hbBleDevice.setDeviceId("0");
                hbBleDevice.setModeEnum(DialMode.HAND_MODE);
            }
            BleScanner.this.devices.add(hbBleDevice);
        }

        // Only logs; devices connected at the system level are not added to the list.
        @Override
        public void onSystemConnectedDevice(String deviceName, String macAddress) {
            DeviceHelper.logObject("IW1---扫描---onSystemConnectedDevice", deviceName + " --- " + macAddress, false);
        }
    };

    public Handler handler = new Handler(Looper.getMainLooper());

    public List<HbBleDevice> devices = new ArrayList<>();

    public static BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    /**
     * These are the Calrovia device types passed to searchDevice.
     */
    public List<LSDeviceType> getSupportedDeviceTypes() {
        // A new list is built on each call, so a caller may change it without affecting later
        // searches.
        ArrayList<LSDeviceType> arrayList = new ArrayList<>();
        arrayList.add(LSDeviceType.BloodPressureMeter);
        arrayList.add(LSDeviceType.FatScale);
        arrayList.add(LSDeviceType.WeightScale);
        arrayList.add(LSDeviceType.HeightMeter);
        arrayList.add(LSDeviceType.ActivityTracker);
        arrayList.add(LSDeviceType.KitchenScale);
        return arrayList;
    }

    public void stopSearch2() {
        AppLogger.logTagInfo("IW1---", "-----停止扫描----> " + LSBluetoothManager.getInstance().stopSearch(), false);
        Handler handler = this.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message, so calling this from
            // outside ScanTimeoutTask also cancels its queued 5-second report.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
