/*
 * Runnable that calls onBLEConnectTimeOut on every listener in the manager's bleListeners in
 * iteration order; ReconnectManager posts it on the main handler after too many connect failures.
 */
package app.ble;

import app.ble.core.callback.BleListener;

import java.util.Iterator;

public final class TimeOutNotifier implements Runnable {
	public final BleGattManager manager;

	@Override
	public final void run() {
		Iterator<BleListener> iterator = manager.bleListeners.iterator();

		while (iterator.hasNext()) {
			BleListener listener = iterator.next();
			listener.onBLEConnectTimeOut();
		}

	}

	public TimeOutNotifier(BleGattManager manager) {
		this.manager = manager;
	}
}
