/*
 * Runs a fixed 5-second BLE scan and delivers the collected devices to one BleScanCallback. Found
 * devices are converted, added to a shared list that is re-sorted on each addition, and passed to
 * onDevicesUpdated as they arrive. When the timer fires, scanning stops, unsupported device types
 * are removed and the list goes to onDevicesFound. Starting a new scan stops the previous one and
 * replaces its callback, so only the latest caller gets final results.
 */
package app.device.bind;

import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.BLESpecialAPI;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ScanCallBack;

import app.device.dial.AppHelper;
import app.device.setting.DialManager;
import app.util.AppUtils;
import device.callback.BleScanCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceScanner {
    public static DeviceScanner instance;
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, and the 5 s
     * timer runs there.
     */
    public Handler handler;
    /**
     * Cleared at each start and handed to callbacks as the same list object, so receivers see any
     * later changes to it.
     */
    public List<HbBleDevice> devices;
    public BleScanCallback scanCallback;

    public ScanCallBack.ICallBack bleScanCallback = new ScanCallBack.ICallBack() {
        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            DialManager.logInfo(AppUtils.newBuilderFromString("扫描到设备---").append(bleDevice.toString()).toString());
            devices.add(AppHelper.toHbBleDevice(bleDevice));
            // Uses HbBleDevice's natural order. A comparison failure is only printed, and the list
            // keeps whatever order it has.
            try {
                Collections.sort(devices);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (scanCallback != null) {
                scanCallback.onDevicesUpdated(devices);
            }
        }

        @Override
        public void onScanFinished() {
            DialManager.logInfo("扫描设备---完成");
        }

        @Override
        public void onStart() {
            DialManager.logInfo("开始扫描设备--开始-");
            devices.clear();
            if (scanCallback != null) {
                scanCallback.onScanFinished();
            }
        }
    };

    public DeviceScanner() {
        handler = new Handler();
        devices = new ArrayList<>();
    }

    public static DeviceScanner getInstance() {
        if (instance == null) {
            instance = new DeviceScanner();
        }
        return instance;
    }

    public void startScan(BleScanCallback callback) {
        DialManager.logInfo("开始扫描设备---");
        // With no bound device or a failed connection, any live link is dropped before scanning.
        if (DeviceCache.getBindDevice() == null || ConnectCache.isConnectFail()) {
            DialManager.logDebug("【提示】当前用户没有绑定设备或者连接失败，则主动断开连接...");
            if (BLEManager.isConnected()) {
                BLEManager.disConnect();
            }
        }

        // Stopping first cancels the earlier timer and listener, so the replaced callback never
        // receives final results.
        stopScan();
        scanCallback = callback;
        devices.clear();
        handler.removeCallbacksAndMessages(null);

        // Results are delivered after 5000 ms; calling stopScan sooner cancels this timer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder scanMsg = AppUtils.newBuilderFromString("扫描计时-------");
                scanMsg.append("到时间了-----------");
                scanMsg.append(devices.size());
                DialManager.logInfo(scanMsg.toString());

                stopScan();
                if (scanCallback != null) {
                    Iterator<HbBleDevice> iterator = devices.iterator();
                    while (iterator.hasNext()) {
                        // Filtering happens only at delivery, so onDevicesUpdated may list devices
                        // that onDevicesFound later drops.
                        if (!SelroVikType.isSupport(iterator.next().deviceType)) {
                            iterator.remove();
                        }
                    }

                    scanCallback.onDevicesFound(devices);
                }
            }
        }, 5000L);

        if (callback != null) {
            callback.onScanFinished();
        }

        BLESpecialAPI.statScanStatus(true);
        BLEManager.startScanDevices();
        BLEManager.registerScanCallBack(bleScanCallback);
    }

    public void stopScan() {
        // SDK calls are skipped before the SDK is initialized, but the timer is still cancelled.
        if (DialManager.getInstance().sdkInitialized) {
            BLESpecialAPI.statScanStatus(false);
            BLEManager.stopScanDevices();
            BLEManager.unregisterScanCallBack(bleScanCallback);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
