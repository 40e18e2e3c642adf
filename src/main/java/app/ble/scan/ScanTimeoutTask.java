/*
 * Runs when a scan's time is up: it reports the final device list and shuts the scan down. With a
 * listener present, it rebuilds scannedDevices from a copy. It keeps only devices whose type
 * equals a target name ignoring case, and only the first device per address, then calls
 * onDevicesFound. Whether or not there is a listener, it then nulls the listener, clears the scan
 * handler's callbacks and stops the LE scan.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;

import com.hb.devices.bo.HbBleDevice;

import app.log.AppLogger;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanTimeoutTask implements Runnable {

    @Override
    public void run() {
        AppLogger.logInfo(
            AppUtils.newBuilderFromString("扫描计时-------到时间了-----------")
                .append(BleScanner.scannedDevices.size())
                .toString(),
            false
        );
        // 转存一下列表
        if (BleScanner.scanListener != null) {
            // The copy is needed because scannedDevices is cleared and refilled while the copy is
            // walked.
            List<HbBleDevice> hbBleDevices = new ArrayList<>();
            hbBleDevices.addAll(BleScanner.scannedDevices);

            BleScanner.scannedDevices.clear();

            Iterator<HbBleDevice> list = hbBleDevices.iterator();
            ArrayList<String> deviceNames = new ArrayList<>();
            while (list.hasNext()){
                HbBleDevice scannedItem = list.next();
                for (String n : BleScanner.targetNames){
                    // This match is exact and ignores case, unlike the case-sensitive prefix match
                    // used when devices arrive. A target "B1" keeps "b1" but drops "B12".
                    if (n.equalsIgnoreCase(scannedItem.deviceType)){
                        // deviceNames holds addresses; the first device per address in list order
                        // is the one kept.
                        if (!deviceNames.contains(scannedItem.deviceAddress)){
                            deviceNames.add(scannedItem.deviceAddress);
                            BleScanner.scannedDevices.add(scannedItem);
                        }

                    }
                }
            }
            BleScanner.scanListener.onDevicesFound(BleScanner.scannedDevices);
        }

        // Nulling the listener stops any further updates from the message handler, and happens
        // even when no listener was set.
        BleScanner.scanListener = null;
        if (BleScanner.scanHandler != null) {
            // 取消所有的rannable
            BleScanner.scanHandler.removeCallbacksAndMessages(null);
        }
        if (BleScanner.bluetoothAdapter != null) {
            // 停止扫描
            BleScanner.bluetoothAdapter.stopLeScan(BleScanner.leScanCallback);
        }

    }

}
