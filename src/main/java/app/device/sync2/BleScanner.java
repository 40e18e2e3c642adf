/*
 * Runs a timed Bluetooth LE scan and reports the watches it finds. startScan stops any earlier
 * scan, clears the list and schedules a 5000 ms timeout before it starts the adapter scan. Each
 * scan result becomes an HbBleDevice in the scan callback and is handed to the main-thread handler
 * as a message, so the device list is changed only on the main looper. The handler adds new
 * devices, sorts the list and reports it. The timeout stops the scan, removes repeated IW4 and IW1
 * Lite addresses and reports the final list. One shared instance and one shared adapter are kept
 * in static fields.
 */
package app.device.sync2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.clockdial.ZhDeviceManager;
import app.util.AppUtils;
import device.callback.BleScanCallback;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BleScanner {

    public static BleScanner instance;

    public static BluetoothAdapter adapter;

    public BleScanCallback listener;

    /**
     * Devices found in the current scan; each startScan clears it, and only main-looper code (the
     * handler and the timeout task) changes it.
     */
    public List<HbBleDevice> devices = new ArrayList<>();

    @SuppressLint("NewApi")
    public BluetoothAdapter.LeScanCallback scanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Results with a null device or an empty name are dropped, and nothing is
                    // posted for them.
                    HbBleDevice hbleDevice= null;
                    if (device != null && !TextUtils.isEmpty(device.getName())) {
                            hbleDevice=new HbBleDevice();
                            hbleDevice.setDeviceAddress(device.getAddress());
                            hbleDevice.setDeviceId("");
                            hbleDevice.version = DeviceCache.getBindDeviceVersion(device.getAddress());
                            // Names are matched in this order, so a name containing IW4 is
                            // labelled IW4 even if it also contains another key; for example, a
                            // name ending in "IW4 01" gets name and type IW4. N07 must be a
                            // prefix, and any other name is kept as it is.
                            if (device.getName().contains("IW4")) {
                                hbleDevice.setDeviceName("IW4");
                                hbleDevice.setDeviceType("IW4");
                            } else if(device.getName().contains("IW1 Lite")){
                                hbleDevice.setDeviceName("IW1 Lite");
                                hbleDevice.setDeviceType("IW1 Lite");
                            } else if(device.getName().contains("TW2")){
                                hbleDevice.setDeviceName("TW2");
                                hbleDevice.setDeviceType("TW2");
                            }else if (device.getName().startsWith("N07")) {
                                hbleDevice.setDeviceName("N07");
                                hbleDevice.setDeviceType("N07");
                            } else {
                                hbleDevice.setDeviceName(device.getName());
                                hbleDevice.setDeviceType(device.getName());
                            }
                            hbleDevice.setInDfuMode(false);
                            hbleDevice.setRssi(rssi);
                    }
                    if (hbleDevice != null) {
                        // Code 1000 is the only message code the handler acts on.
                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = hbleDevice;
                        handler.sendMessage(msg);
                    }
                }
            };

    public static BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    /**
     * If the adapter exists but is switched off, constructing the scanner asks it to turn on.
     */
    public BleScanner() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
            adapter.getBluetoothLeScanner();
        }
    }

    public void startScan(BleScanCallback scanCallback) {
        ZhDeviceManager.logInfo("开始扫描设备---");
        // With no bound device or a failed connection, the bracelet service is told to disconnect
        // before the new scan begins.
        if (DeviceCache.getBindDevice() == null || ConnectCache.isConnectFail()) {
            ZhDeviceManager.logDebug("【提示】当前用户没有绑定设备或者连接失败，则主动断开连接...");
            if (ZhDeviceManager.getInstance().braceletService != null) {
                ZhDeviceManager.getInstance().braceletService.disconnectDevice2();
            }
        }
        stopScan();
        this.listener = scanCallback;
        devices.clear();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("扫描计时-------到时间了-----------").append(devices.size()).toString());
                stopScan();
                if (listener != null) {
                    Iterator<HbBleDevice> iterator = devices.iterator();
                    List<String> addressStr = new ArrayList<>();
                    while (iterator.hasNext()) {
                        HbBleDevice device = iterator.next();
                        // Only IW4 and IW1 Lite entries are checked here; the first entry for an
                        // address is kept and later ones are removed whatever their type, so an
                        // address seen as both IW4 and IW1 Lite keeps only the entry that comes
                        // first in the list.
                        if ("IW4".equalsIgnoreCase(device.deviceType) || (device.deviceType.startsWith("IW1 Lite"))) {
                            if (addressStr.contains(device.deviceAddress)) {
                                iterator.remove();
                            } else {
                                addressStr.add(device.deviceAddress);
                            }
                        }
                    }
                    listener.onDevicesFound(devices);
                }
            }
        }, 5000);
        if (scanCallback != null) {
            scanCallback.onScanFinished();
        }
        adapter.startLeScan(this.scanCallback);
    }

    public void stopScan() {
        // This also drops every pending handler message and the scan timeout, so results that are
        // queued but not yet handled are discarded and a stopped scan does not report
        // onDevicesFound.
        adapter.stopLeScan(scanCallback);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                if (msg.obj != null) {
                    ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("扫描到设备---").append(((HbBleDevice) msg.obj).deviceAddress).toString());
                    HbBleDevice bleDevice = (HbBleDevice) msg.obj;
                    // A device counts as new unless one with the same type and address is already
                    // listed; the same address under a different type is added again.
                    boolean isAdd = true;
                    if (bleDevice != null) {
                        for (HbBleDevice dev : devices) {
                            if (dev.deviceType.equals(bleDevice.deviceType)) {
                                if (dev.deviceAddress.equals(bleDevice.deviceAddress)) {
                                    isAdd = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (isAdd) {
                        devices.add(bleDevice);
                    }
                    // Sorting relies on HbBleDevice's natural order; if it fails, the error is
                    // printed and the unsorted list is still reported.
                    try {
                        Collections.sort(devices);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onDevicesUpdated(devices);
                    }
                }
            }
        }
    };
}
