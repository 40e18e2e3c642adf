/*
 * Runs one 5-second scan cycle when the timer fires. It stops any running search, empties the
 * shared device list and starts a new search. It later reports only the devices whose type is IW1.
 */
package app.device.sync;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.common.bean.SelroVikType;
import com.calrovia.plugin.ble.LSBluetoothManager;

import app.log.AppLogger;
import device.callback.BleScanCallback;

import java.util.Iterator;
import java.util.TimerTask;

/**
 * Scan-timeout task that stops scanning and reports the final device list.
 */
public class ScanTimeoutTask extends TimerTask {
    public final BleScanner scanner;
    public final BleScanCallback callback;

    public ScanTimeoutTask(BleScanner scanner, BleScanCallback bleScanCallback) {
        this.scanner = scanner;
        this.callback = bleScanCallback;
    }

    @Override
    public void run() {
        scanner.stopSearch2();
        scanner.devices.clear();
        AppLogger.logTagInfo("IW1---", "-----开始去扫描设备----> "
                + LSBluetoothManager.getInstance().searchDevice(scanner.getSupportedDeviceTypes(), scanner.searchListener), false);
        // Clears earlier queued reports, so only the one posted next is pending.
        scanner.handler.removeCallbacksAndMessages(null);
        // Stop scanning after 5 seconds and report only IW1 devices.
        scanner.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopSearch2();
                if (callback != null) {
                    // Filtering removes entries in place from the shared list, and the callback
                    // receives that same list. Without a callback, the search still stops but the
                    // list is left unfiltered.
                    Iterator<HbBleDevice> iterator = scanner.devices.iterator();
                    while (iterator.hasNext()) {
                        HbBleDevice device = iterator.next();
                        if (!SelroVikType.isIW1Device(device.deviceType)) {
                            iterator.remove();
                        }
                    }
                    callback.onDevicesFound(scanner.devices);
                }
            }
        }, 5000L);
    }
}
