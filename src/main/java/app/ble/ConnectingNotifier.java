/*
 * Runnable that reports a failed connection to every listener in the manager's bleListeners,
 * passing the bound address when one is stored and the manager's connectingAddress otherwise.
 */
package app.ble;

import android.text.TextUtils;

import ble.ota.BleConstants;
import app.ble.core.callback.BleListener;
import app.ble.log.Logger;
import app.sport.SportTypeUtils;

import java.util.Iterator;

public final class ConnectingNotifier implements Runnable {
	public final BleGattManager manager;

	@Override
	public final void run() {
		BleGattManager manager = this.manager;
		     Iterator<BleListener> iterator = manager.bleListeners.iterator();

		     while(iterator.hasNext()) {
		        BleListener listener = iterator.next();
		        Logger.toFile(listener == null?"null":listener.toString(), BleConstants.BLE_LOG_PATH);
		        // Each entry is written to the BLE log first, as "null" when absent, and null
		        // entries are then skipped.
		        if(listener != null) {
		           listener.onBLEConnectFail(TextUtils.isEmpty(SportTypeUtils.getBoundAddress())?manager.connectingAddress:SportTypeUtils.getBoundAddress());
		        }
		     }

	}

	public ConnectingNotifier(BleGattManager manager) {
		this.manager = manager;
	}
}
