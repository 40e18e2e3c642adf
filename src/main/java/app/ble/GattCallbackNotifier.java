/*
 * Runnable that passes a connected BluetoothGatt to onBLEConnected on each listener held by the
 * manager. Every entry is written to the BLE log path first, and null entries are logged as "null"
 * and skipped.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import ble.ota.BleConstants;
import app.ble.core.callback.BleListener;
import app.ble.log.Logger;

import java.util.Iterator;

public final class GattCallbackNotifier implements Runnable {
	public final BleGattManager manager;
	public final BluetoothGatt gatt;

	@Override
	public final void run() {
		BleGattManager manager = this.manager;
		     BluetoothGatt gatt = this.gatt;
		     Iterator<BleListener> iterator = manager.bleListeners.iterator();

		     while(iterator.hasNext()) {
		        BleListener listener = iterator.next();
		        Logger.toFile(listener == null?"null":listener.toString(), BleConstants.BLE_LOG_PATH);
		        if(listener != null) {
		           listener.onBLEConnected(gatt);
		        }
		     }

	}

	public GattCallbackNotifier(BleGattManager manager, BluetoothGatt gatt) {
		this.manager = manager;
		this.gatt = gatt;
	}
}
