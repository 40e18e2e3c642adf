/*
 * Implements the legacy LE scan callback with a handler that drops every scan result.
 */
package app.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class NoOpLeScanCallback implements BluetoothAdapter.LeScanCallback{


        /**
         * Empty on purpose: device, signal strength and scan record go unused.
         */
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {

        }
    }
