/*
 * Runnable that calls onBLEConnecting on every listener in the manager's bleListeners, passing the
 * bound address when one is stored and the manager's connectingAddress otherwise.
 */
package app.ble;

import android.text.TextUtils;

import app.ble.core.callback.BleListener;
import app.sport.SportTypeUtils;

import java.util.Iterator;

public final class ConnectedNotifier implements Runnable {
	public final BleGattManager manager;

	@Override
	public final void run() {
		BleGattManager manager = this.manager;
		     Iterator<BleListener> iterator = manager.bleListeners.iterator();

		     while(iterator.hasNext()) {
		        BleListener listener = iterator.next();
		        // TextUtils.isEmpty treats null and empty alike, so either falls back to
		        // connectingAddress.
		        listener.onBLEConnecting(TextUtils.isEmpty(SportTypeUtils.getBoundAddress())?manager.connectingAddress:SportTypeUtils.getBoundAddress());
		     }

	}

	public ConnectedNotifier(BleGattManager manager) {
		this.manager = manager;
	}
}
