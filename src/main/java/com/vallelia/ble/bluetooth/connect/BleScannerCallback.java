/*
 * Receives each Bluetooth LE scan result and wraps the device, signal strength and advertisement
 * bytes in a ScanRunnable, which runs on the scanner's executor so filtering and handling happen
 * as an executor task rather than inside onLeScan.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleScannerCallback implements BluetoothAdapter.LeScanCallback {

    public final BleScanner scanner;

    public BleScannerCallback(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] advertisementData) {
        BleScanner.getExecutor(scanner).execute(new ScanRunnable(this, advertisementData, device, rssi));
    }


}
