/*
 * Runnable that marks the manager as having no operation in progress and then asks it to send the
 * next request, in that order.
 */
package app.ble;

public final class ConnectStateResetter implements Runnable {
	public final BleGattManager manager;

	@Override
	public final void run() {
		BleGattManager manager = this.manager;
		manager.operationInProgress = false;
		manager.sendNext();
	}

	public ConnectStateResetter(BleGattManager manager) {
		this.manager = manager;
	}
}
